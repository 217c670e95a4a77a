/*
 * Renders each course column as a titled row that holds its own two-column grid of courses, plus a
 * "more" link. Each bind creates a new OnlineCourceItemAdapter for the row's nested RecyclerView
 * and fills it with the list returned by Utils.limitArrays(4, ...). Grid taps and the "more" tap
 * both go to the one OnClickListener set on this adapter. Callers learn which column was expanded
 * from its position and which course was tapped from the course object itself.
 */
package net.dalretec.parents.adapter.onlineCourse;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.CurriculumIndex;
import net.utils.Utils;

/**
 * 在线课程
 */
public class OnlineCourseListAdapter extends CommonAdapter<CurriculumIndex.ResultBean.ColumnListBean> {

    /**
     * Shared by every row and every nested grid; it is read when a tap happens, so it may be set
     * after rows are bound.
     */
    private OnClickListener mOnClickListener;

    public OnlineCourseListAdapter(Context context, List<CurriculumIndex.ResultBean.ColumnListBean> curriculumListBeans) {
        super(context, R.layout.view_item_online_course_list, curriculumListBeans);
    }

    @Override
    protected void convert(ViewHolder holder, CurriculumIndex.ResultBean.ColumnListBean curriculumListBean, final int position) {
        List<CurriculumIndex.ResultBean.ColumnListBean.CurriculumListBean> curriculumList = curriculumListBean.getCurriculumList();
        // The more link is visible when Utils.isNotMoreData(list, 5) returns false, while the grid
        // receives Utils.limitArrays(4, list), so the visibility threshold and the grid limit are
        // separate numbers.
        holder.setVisible(R.id.ll_item_online_course_more, !Utils.isNotMoreData(curriculumList, 5));
        holder.setOnClickListener(R.id.ll_item_online_course_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showMore gets the column position captured at bind time, not the course list.
                if (mOnClickListener != null)
                    mOnClickListener.showMore(position);
            }
        });
        holder.setText(R.id.tv_online_course_title, curriculumListBean.getName());
        setRecyclerView(holder, Utils.limitArrays(4, curriculumList));
    }

    private void setRecyclerView(ViewHolder holder, List<CurriculumIndex.ResultBean.ColumnListBean.CurriculumListBean> curriculumList) {

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_item_online_course);
        // A new inner adapter and layout manager are created on every bind, replacing whatever a
        // recycled row held; the grid starts empty and is filled at the end of this method.
        final OnlineCourceItemAdapter onlineCourceItemAdapter = new OnlineCourceItemAdapter(Utils.getContext(), new ArrayList<>());
        recyclerView.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
        recyclerView.setAdapter(onlineCourceItemAdapter);
        onlineCourceItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The inner position indexes the inner adapter's own data, so
                // getDatas().get(position) returns the tapped course rather than anything from the
                // outer list.
                if (mOnClickListener != null)
                    mOnClickListener.showCourseItem((CurriculumIndex.ResultBean.ColumnListBean.CurriculumListBean) onlineCourceItemAdapter.getDatas().get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // A list that Utils.isNotEmpty rejects is replaced with a new empty ArrayList, so the
        // inner adapter is always given a non-null list.
        if (Utils.isNotEmpty(curriculumList)) {
            onlineCourceItemAdapter.setDatas(curriculumList);
        } else {
            onlineCourceItemAdapter.setDatas(new ArrayList<>());
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * showCourseItem receives a course from a nested grid; showMore receives the position of the
     * column whose more link was tapped.
     */
    public interface OnClickListener {

        void showCourseItem(CurriculumIndex.ResultBean.ColumnListBean.CurriculumListBean curriculumItem);

        void showMore(int position);
    }

}
