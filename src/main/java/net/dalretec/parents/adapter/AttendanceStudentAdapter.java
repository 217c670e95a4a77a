/*
 * Lists students in the attendance statistics with their parent's name and a signature status. The
 * status is red 未签名 (not signed) when the autograph image string is null or empty, and blue 已签名
 * (signed) otherwise. CommonAdapter inflates item_attendance_detail_student and calls convert for
 * each row.
 */
package net.dalretec.parents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.attendance.ListReportRecordInfoEntity;

/**
 * Description:考勤统计，学生适配器
 */
public class AttendanceStudentAdapter extends CommonAdapter<ListReportRecordInfoEntity.DataBean > {
    public AttendanceStudentAdapter(Context pContext, List<ListReportRecordInfoEntity.DataBean> pDataList) {
        super(pContext, R.layout.item_attendance_detail_student, pDataList);
    }

    @Override
    protected void convert(ViewHolder holder, ListReportRecordInfoEntity.DataBean data, int position) {
        holder.setText(R.id.tv_student_name, data.getStudentName());
        holder.setText(R.id.tv_parent_name, data.getParentName());
        TextView tvStatus = holder.getView(R.id.tv_status);
        // The image field is only checked for presence; it is never loaded here.
        if (TextUtils.isEmpty(data.getAutographImage())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.red_dd504f));
            tvStatus.setText("未签名");
        } else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_01A3FF));
            tvStatus.setText("已签名");
        }
    }
}
