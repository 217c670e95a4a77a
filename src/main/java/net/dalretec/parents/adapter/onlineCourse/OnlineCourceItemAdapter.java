/*
 * Binds one course cell, its cover image and name, for the two-column grid that
 * OnlineCourseListAdapter builds inside each of its rows.
 */
package net.dalretec.parents.adapter.onlineCourse;

import android.content.Context;
import android.widget.ImageView;

import com.prirario.widget.GlideLoader;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.CurriculumIndex;

/**
 * 在线课程分项
 */
public class OnlineCourceItemAdapter extends CommonAdapter<CurriculumIndex.ResultBean.ColumnListBean.CurriculumListBean> {


    public OnlineCourceItemAdapter(Context context, List<CurriculumIndex.ResultBean.ColumnListBean.CurriculumListBean> curriculumListBeans) {
        super(context, R.layout.view_item_online_cource, curriculumListBeans);
    }

    @Override
    protected void convert(ViewHolder holder, CurriculumIndex.ResultBean.ColumnListBean.CurriculumListBean curriculumListBean, int position) {
        // The image context is taken from the row view, not from the context passed to the
        // constructor.
        GlideLoader.load(holder.itemView.getContext(), (ImageView) holder.getView(R.id.iv_item_online_cource), curriculumListBean.getImage());
        holder.setText(R.id.tv_item_online_cource, curriculumListBean.getName());
    }

}
