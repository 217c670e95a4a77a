/*
 * Binds one class student per row through CommonAdapter's convert: portrait, name, student number
 * and two status labels. Each label is red when outstanding and grey when done.
 */
package net.dalretec.parents.adapter.growthManual;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.growthManual.ListClassStudentLifeCycle;

public class TeacherListClassStudentAdapter extends CommonAdapter<ListClassStudentLifeCycle.DataBean> {
    public TeacherListClassStudentAdapter(Context context, List<ListClassStudentLifeCycle.DataBean> datas) {
        super(context, R.layout.item_teacher_list_class_student, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ListClassStudentLifeCycle.DataBean dataBean, int position) {
        holder.setImageUrl(R.id.iv_student_head,  dataBean.getPortrait());
        holder.setText(R.id.tv_student_name,   dataBean.getStudentName());
        holder.setText(R.id.tv_student_no,  "学号： "+ dataBean.getSchoolregid());
        TextView tv_teacher_status = (TextView) holder.getView(R.id.tv_teacher_status);
        // A teacher user id of 0 means the teacher has not filled in the record; any other id
        // counts as filled.
        tv_teacher_status.setText(dataBean.getTeacherUserId() == 0 ? "未填写" : "已填写");
        tv_teacher_status.setTextColor(dataBean.getTeacherUserId() == 0 ? mContext.getResources().getColor(R.color.red_dd504f) : mContext.getResources().getColor(R.color.color_gray_808080));
        TextView tv_parent_status = (TextView) holder.getView(R.id.tv_parent_status);
        // A parentRead of 0 shows in red that the parent has not read it; any other value shows in
        // grey that the parent has read it.
        tv_parent_status.setText(dataBean.getParentRead() == 0 ? "家长未阅" : "家长已阅");
        tv_parent_status.setTextColor(dataBean.getParentRead() == 0 ? mContext.getResources().getColor(R.color.red_dd504f) : mContext.getResources().getColor(R.color.color_gray_808080));
    }
}
