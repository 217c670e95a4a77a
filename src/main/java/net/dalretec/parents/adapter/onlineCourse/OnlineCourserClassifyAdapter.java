/*
 * Binds one course result per row in a layout the caller supplies: title, recommendation text,
 * teacher name, a formatted reading count, and a logo image loaded from its URL.
 */
package net.dalretec.parents.adapter.onlineCourse;

import android.content.Context;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.CurriculumListEntity;

public class OnlineCourserClassifyAdapter extends CommonAdapter<CurriculumListEntity.ResultBean> {

    /**
     * layoutId must contain every view id that convert sets.
     */
    public OnlineCourserClassifyAdapter(Context context, int layoutId, List<CurriculumListEntity.ResultBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, CurriculumListEntity.ResultBean resultBean, int position) {

        holder.setText(R.id.tv_online_course_title, resultBean.getName());
        holder.setText(R.id.tv_online_course_content,resultBean.getRecommendContent());
        holder.setText(R.id.tv_teacher_name,resultBean.getRealName());
        // The reading count is passed through the service_reading_count_format resource, whose
        // placeholder must accept the type that getReadingCount() returns.
        holder.setText(R.id.tv_reading_count,
                String.format(holder.getmContext().getResources()
                        .getString(R.string.service_reading_count_format),resultBean.getReadingCount()));
        holder.setImageUrl(R.id.iv_online_courser_logo,resultBean.getImage());
    }
}
