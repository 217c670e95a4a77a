/*
 * Binds each of the user's enrolled courses to a row: title, cover image loaded through
 * GlideLoader, teacher's real name, and one count line whose format depends on whether study has
 * started.
 */
package net.dalretec.parents.adapter.onlineCourse;

import android.content.Context;
import android.widget.ImageView;

import com.prirario.widget.GlideLoader;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.ListAppUserCurriculumEntity;

/**
 * 我的在线课程
 */
public class MyOnlineCourseAdapter extends CommonAdapter<ListAppUserCurriculumEntity.ResultBean> {

    public MyOnlineCourseAdapter(Context context, List<ListAppUserCurriculumEntity.ResultBean> resultBeans) {
        super(context, R.layout.view_item_my_online_course, resultBeans);
    }

    @Override
    protected void convert(ViewHolder holder, ListAppUserCurriculumEntity.ResultBean resultBean, int position) {
        holder.setText(R.id.tv_item_my_online_course_title, resultBean.getName());
        GlideLoader.load(mContext, (ImageView) holder.getView(R.id.iv_item_my_online_course), resultBean.getImage());
        holder.setText(R.id.tv_item_my_online_course_realname, resultBean.getRealName());
        int studyCount = resultBean.getStudyCount();
        // A zero studyCount selects the arrange-code format, which gets only the arrange count;
        // otherwise the progress format gets two arguments, so studyCount 3 and arrangeCount 10
        // are passed as "3" and "10". Both counts are turned into strings first, so the format
        // resources must use %s placeholders.
        if (studyCount == 0) {
            //arrangeCode
            holder.setText(R.id.tv_item_my_online_course_arrangeCount, String.format(mContext.getString(R.string.service_arrangeCode), String.valueOf(resultBean.getArrangeCount())));
        } else {
            //进度
            holder.setText(R.id.tv_item_my_online_course_arrangeCount, String.format(mContext.getString(R.string.service_study_progress), String.valueOf(studyCount), String.valueOf(resultBean.getArrangeCount())));
        }
    }


}
