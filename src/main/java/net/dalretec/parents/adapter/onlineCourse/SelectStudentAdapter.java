/*
 * Lists the user's students with name, class and school, and lets the user pick only those whose
 * isIsAuthority() flag is true. Authorized rows show a select icon whose selected state mirrors
 * isSelect(); the others show the not-supported block and an extra view instead. A tap on the
 * message area goes to the OnSelectListener. The adapter never changes isSelect() itself, so the
 * caller must update the entity and rebind for the icon to change.
 */
package net.dalretec.parents.adapter.onlineCourse;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.ParentUserStudentListEntity;

/**
 * 学生选择页面  选择学生
 */
public class SelectStudentAdapter extends CommonAdapter<ParentUserStudentListEntity.ResultBean> {


    /**
     * Null until setOnSelectListener is called; taps are ignored until then.
     */
    private OnSelectListener mOnSelectListener;

    public SelectStudentAdapter(Context context, List<ParentUserStudentListEntity.ResultBean> resultBeans) {
        super(context, R.layout.view_item_select_student, resultBeans);

    }

    @Override
    protected void convert(ViewHolder holder, ParentUserStudentListEntity.ResultBean resultBean, final int position) {
        holder.setText(R.id.tv_item_select_student_name, resultBean.getName());
        holder.setText(R.id.tv_item_select_student_className, resultBean.getClassName());
        holder.setText(R.id.tv_item_select_student_schoolName, resultBean.getSchoolName());
        // The next three calls work as opposites: the two not-supported views are visible exactly
        // when the select icon is hidden.
        holder.setVisible(R.id.cl_item_select_student_not_support, !resultBean.isIsAuthority()); //未绑定协议
        holder.setVisible(R.id.view_item_select_student, !resultBean.isIsAuthority());
        holder.setVisible(R.id.iv_item_select_student_select, resultBean.isIsAuthority());
        holder.getView(R.id.iv_item_select_student_select).setSelected(resultBean.isSelect());
        holder.setOnClickListener(R.id.cl_item_select_student_msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Authority is checked again here, so tapping an unauthorized row does nothing
                // even when a listener is set; position is the value captured at bind time.
                if (resultBean.isIsAuthority() && mOnSelectListener != null)
                    mOnSelectListener.select(position, resultBean);
            }
        });
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void select(int position, ParentUserStudentListEntity.ResultBean resultBean);
    }


}
