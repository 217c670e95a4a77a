/*
 * Turns a list of payment records into list rows, each showing a student name, an unpaid count and
 * a title. Each row is recycled together with a holder stored in its view tag. ButterKnife fills
 * the holder's fields once, when the row is first inflated.
 */
package net.dalretec.parents.pay_module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.pay_module.bean.PaymentRecord;

public class PaymentAdapter extends MyBaseAdapter<PaymentRecord.DataBean> {
    public PaymentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and bound only when no recycled view is offered; otherwise the holder
        // kept in its tag is reused, which avoids repeating the view lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_payment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PaymentRecord.DataBean bean = mList.get(position);

        viewHolder.mTvName.setText(bean.getStu_name());
        // The count is turned into a string first, because setText given an int would look up a
        // string resource instead.
        viewHolder.mTvUnpaidCount.setText(String.valueOf(bean.getUn_pay_num()));
        viewHolder.mTvLeastUnpaid.setText(bean.getTitle());
        return convertView;
    }

    @Override
    public PaymentRecord.DataBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        // Reports zero rows while the list is null, so an adapter with no data yet renders empty.
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvUnpaidCount;
        TextView mTvLeastUnpaid;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
