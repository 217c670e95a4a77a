/*
 * Renders each activity-application entry as a list row showing title, price, date range, teacher
 * and a coloured status badge. getView inflates a row only when there is no view to reuse, and
 * keeps a ViewHolder in the row's tag. The holder's ButterKnife.bind call fills its fields through
 * the matching ViewBinding class. Entries come from the list held by MyBaseAdapter and are cast to
 * ActivityApplyInfo.
 */
package net.dalretec.parents.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.find.ActivityApplyBean;

public class ActivityApplyAdapter extends MyBaseAdapter {

    public ActivityApplyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row stores its holder in the tag so that later calls can take the else branch and
        // skip both inflation and view lookups.
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_activity_apply_list, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The cast happens before the null check, so an element of another type throws here. A
        // null entry skips every setText call, so a recycled row keeps the texts it showed before.
        ActivityApplyBean.ActivityApplyInfo info = (ActivityApplyBean.ActivityApplyInfo) mList.get(position);

        if (info != null && info instanceof ActivityApplyBean.ActivityApplyInfo) {

            vh.mTvTitle.setText(info.title);
            // Two decimals with a yen sign, e.g. a price of 12.5 shows as "¥ 12.50".
            vh.mTvPrice.setText(String.format("¥ %.2f", info.price));
            vh.mTvDate.setText(String.format("%s-%s  %s", info.begein_time, info.end_time, info.specific_time));
            vh.mTvTeacher.setText(info.teacher_name);

            // Status defaults to not-started with a gray badge. A value of 1 switches to
            // processing with the red badge, 2 to finished with gray, and any other value keeps
            // the default.
            int res = R.string.notstart;
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_circle_gray);
            if (info.activity_status == 1) {
                res = R.string.processing;
                drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_circule_red2);
            } else if (info.activity_status == 2) {
                res = R.string.finished;
                drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_circle_gray);
            }
            vh.mTvState.setText(res);
            vh.mTvState.setBackground(drawable);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvState;
        TextView mTvPrice;
        TextView mTvDate;
        TextView mTvTeacher;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
