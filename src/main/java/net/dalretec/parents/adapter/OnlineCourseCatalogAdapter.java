/*
 * Supplies groups from the list given at construction, plus group and child row views, to
 * BaseExpandableRecyclerViewAdapter, which calls the bind methods here. Group rows show a title
 * and a fold arrow, or a blank placeholder for empty items, and the arrow flips when the holder's
 * expand state changes. Child rows show a lesson title whose color and single state icon follow
 * the watching, purchased, studied and status flags. The group list is held by reference, so the
 * caller's later changes to it show once the adapter is notified.
 */
package net.dalretec.parents.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import net.dalretec.parents.bean.online_course.OnlineCourseCatalogChildBean;
import net.dalretec.parents.bean.online_course.OnlineCourseCatalogGroupBean;

public class OnlineCourseCatalogAdapter extends BaseExpandableRecyclerViewAdapter<OnlineCourseCatalogGroupBean,
        OnlineCourseCatalogChildBean, OnlineCourseCatalogAdapter.GroupVH, OnlineCourseCatalogAdapter.ChildVH> {

    private List<OnlineCourseCatalogGroupBean> mList;

    public OnlineCourseCatalogAdapter(List<OnlineCourseCatalogGroupBean> list) {
        mList = list;
    }


    @Override
    public int getGroupCount() {
        // Group order and count come straight from the held list.
        return mList.size();
    }

    @Override
    public OnlineCourseCatalogGroupBean getGroupItem(int position) {
        return mList.get(position);
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_online_course_catalog_group,
                parent, false);
        return new GroupVH(view);
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_online_course_catalog_child,
                parent, false);
        return new ChildVH(view);
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, OnlineCourseCatalogGroupBean flatItem, boolean isExpand, int position) {
        if (flatItem.isEmptyItem()) {//无章节的的取消效果
            holder.mViewDetails.setVisibility(View.GONE);
            holder.mEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Both views are set in each branch because holders move between empty and real
            // groups.
            holder.mEmptyView.setVisibility(View.GONE);
            holder.mViewDetails.setVisibility(View.VISIBLE);
            holder.nameTv.setText(flatItem.getTitle());
            // Binding always shows the down arrow; the up arrow comes only from
            // onExpandStatusChanged.
            holder.foldIv.setBackgroundResource(R.mipmap.icon_arrow_bottom);
        }
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, OnlineCourseCatalogGroupBean flatItem, OnlineCourseCatalogChildBean onlineCourseCatalogChildBean) {
        holder.tvName.setText(onlineCourseCatalogChildBean.getTitle());
        // All four icons are hidden and the default color is restored first, so a recycled row
        // never keeps another lesson's state; at most one icon is shown after this.
        holder.ivPreviewing.setVisibility(View.GONE);
        holder.ivLock.setVisibility(View.GONE);
        holder.ivPreview.setVisibility(View.GONE);
        holder.ivPlaying.setVisibility(View.GONE);
        holder.tvName.setTextColor(KindergartenApplication.getInstance().getResources().getColor(R.color.color33));
        // Lessons that are purchased and studied are greyed, unless watching sets the green color
        // below.
        if (onlineCourseCatalogChildBean.isPurchased() && onlineCourseCatalogChildBean.isStudy()) {
            holder.tvName.setTextColor(KindergartenApplication.getInstance().getResources().getColor(R.color.text_color_8080));
        }
        if (onlineCourseCatalogChildBean.isWatching()) {//正在播放 优先级最高
            if (onlineCourseCatalogChildBean.isPurchased()) {//购买了 正在播放
                holder.ivPlaying.setVisibility(View.VISIBLE);
            } else {//没有购买 但是正在预览
                holder.ivPreviewing.setVisibility(View.VISIBLE);
            }
            holder.tvName.setTextColor(KindergartenApplication.getInstance().getResources().getColor(R.color.green_72B85F));
        } else {
            // A purchased lesson that is not being watched shows no icon.
            if (!onlineCourseCatalogChildBean.isPurchased()) {//未购买
                // Status 1 shows the preview icon and any other value shows the lock; for example,
                // a lesson that is not purchased, not watched and has status 0 shows only the
                // lock, in the default color.
                if (onlineCourseCatalogChildBean.getStatue() == 1) {
                    holder.ivPreview.setVisibility(View.VISIBLE);
                } else {//也未预览
                    holder.ivLock.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    static class ChildVH extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivPlaying;//正在播放图标
        ImageView ivLock;//被锁图标
        ImageView ivPreviewing;//试看中图标
        ImageView ivPreview;//可以试看图标

        /**
         * Finds all five views once per holder; onBindChildViewHolder switches them on each bind.
         */
        ChildVH(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_child_online_course_catalog_name);
            ivPlaying = (ImageView) view.findViewById(R.id.iv_item_online_course_catalog_playing);
            ivPreviewing = (ImageView) view.findViewById(R.id.iv_item_online_course_catalog_previewing);
            ivPreview = (ImageView) view.findViewById(R.id.iv_item_online_course_catalog_preview);
            ivLock = (ImageView) view.findViewById(R.id.iv_item_online_course_catalog_lock);
        }
    }


    static class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        ImageView foldIv;
        TextView nameTv;
        View mViewDetails;
        View mEmptyView;

        /**
         * Finds the arrow, the title and the two mutually exclusive content views once per holder.
         */
        GroupVH(View view) {
            super(view);
            foldIv = (ImageView) view.findViewById(R.id.iv_online_course_catalog_arrow);
            nameTv = (TextView) view.findViewById(R.id.tv_online_course_catalog_name);
            mViewDetails = view.findViewById(R.id.view_online_course_catalog_detail);
            mEmptyView = view.findViewById(R.id.view_online_course_catalog_empty);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            // Gets the new state, so the arrow points up while the group is expanded and down
            // while it is collapsed.
            foldIv.setBackgroundResource(isExpanding ? R.mipmap.icon_arrow_top : R.mipmap.icon_arrow_bottom);
        }
    }
}
