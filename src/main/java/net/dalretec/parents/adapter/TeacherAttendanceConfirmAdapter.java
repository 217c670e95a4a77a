/*
 * Lists attendance confirmations for a teacher. A record with no send time shows dashes and a send
 * button that passes the record to the registered callback. A sent record shows the signed-parent
 * count out of the student count, the send time and a detail view instead of the button.
 */
package net.dalretec.parents.adapter;

import android.content.Context;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.attendance.ListConfirmEntity;
import net.utils.Utils;

public class TeacherAttendanceConfirmAdapter extends CommonAdapter<ListConfirmEntity.DataBean> {

    /**
     * Optional; while it is null, tapping send does nothing.
     */
    private ISendAttendanceCallback mISendAttendanceCallback;

    public TeacherAttendanceConfirmAdapter(Context context, List<ListConfirmEntity.DataBean> datas) {
        super(context, R.layout.item_teacher_attendance_confirm, datas);
    }

    public void setCallback(ISendAttendanceCallback ISendAttendanceCallback) {
        mISendAttendanceCallback = ISendAttendanceCallback;
    }

    @Override
    protected void convert(ViewHolder holder, ListConfirmEntity.DataBean item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());

        // A send time of 0 marks a record not yet sent.
        if (item.getSendTime() == 0) {
            holder.setText(R.id.tv_sign_num_title, "已签名   --");
            holder.setText(R.id.tv_send_time, "发送时间：  --");

            holder.setVisible(R.id.tv_detail, false);
            holder.setVisible(R.id.iv_send_attendance_confirm, true);

            //发送考勤确认
            holder.setOnClickListener(R.id.iv_send_attendance_confirm, v -> {
                if (mISendAttendanceCallback != null) {
                    mISendAttendanceCallback.sendAttendance(item);
                }
            });

        } else {
            // For example, 12 signatures out of 30 students shows "已签名   12/30".
            holder.setText(R.id.tv_sign_num_title, "已签名   " + item.getParentSignCount() + "/" + item.getStudentCount());
            holder.setText(R.id.tv_send_time, "发送时间：  " + Utils.longToDate(item.getSendTime()));

            holder.setVisible(R.id.tv_detail, true);
            holder.setVisible(R.id.iv_send_attendance_confirm, false);
        }
    }

    public interface ISendAttendanceCallback {
        void sendAttendance(ListConfirmEntity.DataBean item);
    }
}
