/*
 * Renders homework rows for either account type from one adapter. The setters store a list and
 * trigger a redraw. getCount and getView each ask KindergartenApplication.isTeacher() on every
 * call to choose the list they read. Rows are inflated once and then reused through a ViewHolder
 * kept in the row's tag.
 */
package net.dalretec.parents.homework_module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.homework_module.bean.HomeworkListItem;
import net.dalretec.parents.homework_module.bean.HomeworkParentsListItem;

/**
 * Serves two lists from one adapter; the account type (teacher or parent) picks which list getView and getCount
 * read, and the two must agree.
 */
public class HomeworkAdapter extends MyBaseAdapter {
    /**
     * Teacher list, read only while isTeacher() is true. getCount treats null as zero rows.
     */
    private List<HomeworkListItem.DataListBean> items;
    /**
     * Parent list, read only while isTeacher() is false. getCount treats null as zero rows.
     */
    private List<HomeworkParentsListItem.DataBean> p_items;

    public HomeworkAdapter(Context context) {
        super(context);
    }

    /**
     * 设置Items
     *
     * @param items
     */
    public void setItems(List<HomeworkListItem.DataListBean> items) {
        this.items = items;
        // Makes the list ask getCount and getView again, so the new items appear at once.
        notifyDataSetChanged();
    }

    /**
     * 设置 家长作业
     *
     * @param p_items
     */
    public void setP_items(List<HomeworkParentsListItem.DataBean> p_items) {
        this.p_items = p_items;
        notifyDataSetChanged();
    }

    public List<HomeworkParentsListItem.DataBean> getP_items() {
        return p_items;
    }

    public List<HomeworkListItem.DataListBean> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets its holder stored in the tag. A recycled row returns the holder stored
        // when that row was first inflated.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_homework, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches fill the same five views. They differ only in which list is read and what
        // the count view shows.
        if (KindergartenApplication.getInstance().isTeacher()) {
            HomeworkListItem.DataListBean item = items.get(position);
            holder.mTvDate.setText(item.getCreate_time());
            holder.mTvTitle.setText(item.getName());
            // An expire value of 1 selects the expired text and the gray oval. Any other value,
            // for example 0, gives the in-progress text and the blue oval.
            holder.mTvStatus.setText(item.getExpire() == 1 ? R.string.homework_expire : R.string.homework_ing);
            holder.mTvStatus.setBackgroundResource(item.getExpire() == 1 ? R.drawable.shape_gray_oval : R.drawable.shape_blue_oval);
            // Shows the read number followed by the homework_read string. For example, read 5
            // gives "5" followed by that text.
            holder.mTvCount.setText(item.getRead() + mContext.getString(R.string.homework_read));
            // The update marker shows only when update_status is exactly 1. GONE also removes the
            // space it would take.
            holder.mTvUpdateStatus.setVisibility(item.getUpdate_status() == 1 ? View.VISIBLE : View.GONE);
        } else {
            HomeworkParentsListItem.DataBean item = p_items.get(position);
            holder.mTvDate.setText(item.getCreate_time());
            holder.mTvTitle.setText(item.getName());
            holder.mTvStatus.setText(item.getExpire() == 1 ? R.string.homework_expire : R.string.homework_ing);
            holder.mTvStatus.setBackgroundResource(item.getExpire() == 1 ? R.drawable.shape_gray_oval : R.drawable.shape_blue_oval);
            // Parents see the homework_read_stop_time text followed by the expire time, not a read
            // count.
            holder.mTvCount.setText(mContext.getString(R.string.homework_read_stop_time) + item.getExpire_time());
            holder.mTvUpdateStatus.setVisibility(item.getUpdate_status() == 1 ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Must use the same isTeacher() test as getView, so the count matches the list that
        // getView indexes.
        if (KindergartenApplication.getInstance().isTeacher()) {
            return items == null ? 0 : items.size();
        } else {
            return p_items == null ? 0 : p_items.size();
        }
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through the matching ViewBinding
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_update_status)
        TextView mTvUpdateStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
