/*
 * Binds each teacher-side growth record to a row through CommonAdapter's convert. Each row shows
 * the title and how many teacher and parent answers are recorded out of the class's students.
 */
package net.dalretec.parents.adapter.growthManual;

import android.content.Context;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.growthManual.TeacherListLifecycle;

public class TeacherGrowthRecordAdapter extends CommonAdapter<TeacherListLifecycle.DataBean> {

    public TeacherGrowthRecordAdapter(Context context, List<TeacherListLifecycle.DataBean> datas) {
        super(context, R.layout.item_teacher_growth_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TeacherListLifecycle.DataBean dataBean, int position) {
        holder.setText(R.id.tv_title, dataBean.getTitle());
        // Both counts use the class student count as the denominator; for example, 12 records out
        // of 30 students show 12/30.
        holder.setText(R.id.tv_teacher_count, "教师已填：" + dataBean.getTeacherAnswerRecordCount()
                + "/" + dataBean.getClassStudentCount());
        holder.setText(R.id.tv_parent_count, "家长已填：" + dataBean.getParentAnswerRecordCount()
                + "/" + dataBean.getClassStudentCount());
    }
}
