/*
 * Binds type entries for a selection list whose layout the caller supplies; each entry's
 * isSelect() flag sets the label's selected state and switches its text between green and dark
 * colors.
 */
package net.dalretec.parents.adapter.onlineCourse;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.CurriculumIndex;

/**
 * 在线课程
 */
public class OnlineCoursePopAdapter extends CommonAdapter<CurriculumIndex.ResultBean.TypeListBean> {

    public OnlineCoursePopAdapter(Context context, int layoutId, List<CurriculumIndex.ResultBean.TypeListBean> typeList) {
        super(context, layoutId, typeList);
    }

    @Override
    protected void convert(ViewHolder holder, CurriculumIndex.ResultBean.TypeListBean typeListBean, int position) {

        // The caller's layout must contain tv_select_type; otherwise findViewById gives null and
        // the following calls throw.
        TextView tvSelectType = (TextView) holder.itemView.findViewById(R.id.tv_select_type);
        // Both branches set the selected state and the color, so a recycled row never keeps the
        // previous entry's highlight.
        if (typeListBean.isSelect() == true) {
            tvSelectType.setSelected(true);
            tvSelectType.setTextColor(holder.getmContext().getResources().getColor(R.color.color_green_58A841));
        } else {
            tvSelectType.setSelected(false);
            tvSelectType.setTextColor(holder.getmContext().getResources().getColor(R.color.color_black_33));
        }
        tvSelectType.setText(typeListBean.getName());

    }
}
