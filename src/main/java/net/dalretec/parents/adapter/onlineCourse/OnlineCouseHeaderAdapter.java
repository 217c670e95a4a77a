/*
 * Binds course type names as header chips: the chip at position 5 gets the light green background
 * and green text, and all others get the grey background and dark text.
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
public class OnlineCouseHeaderAdapter extends CommonAdapter<CurriculumIndex.ResultBean.TypeListBean> {

    public OnlineCouseHeaderAdapter(Context context, List<CurriculumIndex.ResultBean.TypeListBean> typeList) {
        super(context, R.layout.view_item_online_couse_header, typeList);
    }

    @Override
    protected void convert(ViewHolder holder, CurriculumIndex.ResultBean.TypeListBean typeListBean, int position) {
        TextView typeTextView = (TextView) holder.getView(R.id.tv_item_online_couse_type);
        // Only the index is tested, not the entry, so whichever type sits sixth in the list gets
        // the highlight; both branches reset background and color, so a recycled chip takes the
        // style of its new position.
        if (position == 5) {
            typeTextView.setBackgroundResource(R.drawable.bg_shape_f2f8f0_4);
            typeTextView.setTextColor(mContext.getResources().getColor(R.color.color_green_58A841));
        } else {
            typeTextView.setBackgroundResource(R.drawable.bg_shape_f5f5f5_4);
            typeTextView.setTextColor(mContext.getResources().getColor(R.color.color_black_33));
        }
        holder.setText(R.id.tv_item_online_couse_type, typeListBean.getName());
    }

}
