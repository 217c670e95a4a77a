/*
 * Binds leave requests into rows of a common recycler adapter built on view_item_leave_review.
 * Each row shows the name with its title, a round portrait with a default icon, the formatted
 * start date, the reason and a status icon. The context is cast to Activity for image loading, so
 * the adapter must be built with one.
 */
package net.dalretec.parents.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.prirario.widget.GlideLoader;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.VacationListBean;

/**
 * 请假 邀请审核
 */

public class LeaveReviewAdapter extends CommonAdapter<VacationListBean.DataBean> {
    public LeaveReviewAdapter(Context context, List<VacationListBean.DataBean> data) {
        super(context, R.layout.view_item_leave_review, data);
    }

    @Override
    protected void convert(ViewHolder holder, VacationListBean.DataBean item, int position) {
        holder.setText(R.id.tv_name, item.name + " (" + item.title + ")");
        GlideLoader.loadRoundImage((Activity) mContext, (ImageView) holder.getView(R.id.iv_head),
                R.mipmap.ico_touxiang, item.portrait);
        holder.setText(R.id.tv_leave_time, String.format(mContext.getResources()
                .getString(R.string.leave_date_format), item.begindate));
        holder.setText(R.id.tv_leave_reason, item.content);
        // Status is a string, and only "0", "1" and "2" set an icon, so a recycled row keeps its
        // old icon for any other value, and a null status throws NullPointerException.
        switch (item.status) {
            case "0":
                holder.setImageResource(R.id.iv_status, R.mipmap.ic_wait_reviewed);
                break;
            case "1":
                holder.setImageResource(R.id.iv_status, R.mipmap.ic_agreed);
                break;
            case "2":
                holder.setImageResource(R.id.iv_status, R.mipmap.ic_rejected);
                break;
        }
    }
}
