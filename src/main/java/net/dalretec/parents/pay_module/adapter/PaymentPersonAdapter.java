/*
 * Turns a list of payment entries into rows showing a title, a status word and a start time. Each
 * row reuses a holder stored in its view tag. ButterKnife binds the holder's fields once, when the
 * row is first inflated. getCount and getView both read mList from the base adapter.
 */
package net.dalretec.parents.pay_module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.pay_module.bean.PaymentPersonBean;

public class PaymentPersonAdapter extends MyBaseAdapter<PaymentPersonBean.DataBean> {
    public PaymentPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound only when no recycled view is given; otherwise the
        // tagged holder is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_payment_person, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PaymentPersonBean.DataBean bean = mList.get(position);

        viewHolder.mTvName.setText(bean.getTitle());
        // Status 2 shows "否"; every other value, including codes not seen before, shows "是".
        viewHolder.mTvStatus.setText(bean.getStatus() == 2 ? "否" : "是");
        viewHolder.mTvStartTime.setText(bean.getStart_time());
        return convertView;
    }

    @Override
    public PaymentPersonBean.DataBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not called before data is set.
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvStatus;
        TextView mTvStartTime;
        TextView mTvCheck;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
