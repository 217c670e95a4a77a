/*
 * Lists students who need medicine, with portrait and formatted name. An entry of type
 * TYPE_ALL_STUDENT stands for the whole class and shows only the second name line. A single
 * student shows the name with the time span for feeding.
 */
package net.dalretec.parents.adapter.medine_feeding;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.medineFeeding.FeetStudentEntity;

/**
 * 【喂药学生列表】 Adapter
 */

public class FeetStudentListAdapter extends CommonAdapter<FeetStudentEntity.DataBean> {

    public FeetStudentListAdapter(Context context, List datas) {
        super(context, R.layout.view_item_feet_student_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FeetStudentEntity.DataBean dataBean, int position) {
        //头像
        GlideLoader.load(mContext, (ImageView) holder.getView(R.id.iv_feet_student_list_header), R.mipmap.ico_touxiang, dataBean.getPortrait());
        //名字
        String CHILDREN_NAME = String.format(mContext.getString(R.string.name_), dataBean.getStudentName());
        // The type is compared against a fixed string, not a constant, so the producer of the
        // entries must use this exact text.
        if (TextUtils.equals(dataBean.getType(), "TYPE_ALL_STUDENT")) {//全班学生
            holder.setVisible(R.id.tv_feet_student_list_name, false);
            holder.setVisible(R.id.tv_feet_student_list_time, false);
            holder.setVisible(R.id.tv_feet_student_list_name2, true);
            holder.setText(R.id.tv_feet_student_list_name2, CHILDREN_NAME);

        } else {//班级某个学生
            holder.setText(R.id.tv_feet_student_list_name, CHILDREN_NAME);
            // Start and end stamps are formatted the same way, but the end keeps only the part
            // after the first space. So the span reads as full start then end time only, and a
            // formatted end stamp without a space would throw here.
            holder.setText(R.id.tv_feet_student_list_time,
                    String.format(mContext.getString(R.string.need_feet_time),
                            Utils.stampToDate(dataBean.getStartTime()),
                            Utils.stampToDate(dataBean.getEndTime()).split(" ")[1]));
        }

    }
}
