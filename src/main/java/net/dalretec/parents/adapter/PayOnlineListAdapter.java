/*
 * Lists online payment items in a ListView, with two display modes chosen by setType. In mode "1"
 * the middle text shows the pay time and the right text shows the amount. In any other mode the
 * middle text shows the amount and the right text shows a colored status. addList appends a page,
 * or replaces the list on refresh.
 */
package net.dalretec.parents.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.PayOnlineList;

public class PayOnlineListAdapter extends MyBaseAdapter<PayOnlineList.PayOnlineBean> {

    /**
     * Defaults to "1" and is compared case-insensitively. setType does not notify the list, so
     * rows already drawn keep the old mode until they are bound again.
     */
    private String type = "1";

    public void addList(ArrayList<PayOnlineList.PayOnlineBean> list, boolean isReFresh) {
        // Creates the backing list on first use so that addAll has a target.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // On refresh the old items are cleared first, so the new page replaces them instead of
        // being appended.
        if (isReFresh) {
            clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public PayOnlineListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_pay_online_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayOnlineList.PayOnlineBean payOnlineBean = mList.get(position);
        holder.tvTime.setText(payOnlineBean.title);

        if (type.equalsIgnoreCase("1")) {
            holder.tvMoney.setText(payOnlineBean.pay_time);
            // The sum gets two decimals, so 8 becomes "8.00", and the currency unit string is
            // appended.
            holder.tvStatus.setText(new DecimalFormat("0.00").format(payOnlineBean.sum) + mContext.getString(R.string.money_danwei));
        } else {
            holder.tvMoney.setText(new DecimalFormat("0.00").format(payOnlineBean.sum) + mContext.getString(R.string.money_danwei));
            // Statuses 1 and 2 show gray and statuses 3 and 4 show red; any other status sets
            // neither text nor color.
            switch (payOnlineBean.status) {
                case 1:
                    holder.tvStatus.setText(R.string.not_start);
                    holder.tvStatus.setTextColor(Color.parseColor("#999999"));
                    break;
                case 2:
                    holder.tvStatus.setText(R.string.out_of_date);
                    holder.tvStatus.setTextColor(Color.parseColor("#999999"));
                    break;
                case 3:
                    holder.tvStatus.setText(R.string.wait_pay);
                    holder.tvStatus.setTextColor(Color.parseColor("#ff4e4e"));
                    break;
                case 4:
                    holder.tvStatus.setText(R.string.pay_finish);
                    holder.tvStatus.setTextColor(Color.parseColor("#ff4e4e"));
                    break;
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_headimg)
        ImageView ivHeadimg;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setType(String type) {
        this.type = type;
    }
}
