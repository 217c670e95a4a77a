/*
 * Builds one summary row per vacation record. Each row names the kinds of leave or absence taken
 * and their day counts, joined with "+". convert checks sick leave, then personal leave, then
 * absence, and shows at most two kinds.
 */
package net.dalretec.parents.adapter;

import android.content.Context;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.attendance.RecordInfoDetailsEntity;

/**
 * Description:考勤总结，考勤适配器
 */
public class AttendanceSummaryAdapter extends CommonAdapter<RecordInfoDetailsEntity.VacationListBean > {

    public AttendanceSummaryAdapter(Context pContext, List<RecordInfoDetailsEntity.VacationListBean> pDataList) {
        super(pContext, R.layout.item_attendance_summary_child, pDataList);
    }

    @Override
    protected void convert(ViewHolder holder, RecordInfoDetailsEntity.VacationListBean data, int position) {
        String attendanceType = "";
        String attendanceTime = "";
        double daySickLeave = data.getDaySickLeave(); // 病假
        double dayThingVacation = data.getDayThingVacation(); // 事假
        double dayUnAttendance = data.getDayUnAttendance(); // 缺勤

        // The order of the checks decides the pair shown. Sick plus personal wins over sick plus
        // absence, so a record with all three shows only sick and personal leave. A record with
        // none of them gets empty type and time texts.
        if (daySickLeave > 0) {
            // 有病假
            if (dayThingVacation > 0) {
                // 有事假
                attendanceType = "病假、事假";
                // The counts use Java's double-to-string form, so sick 1.0 with personal 0.5 reads
                // "1.0+0.5天", never "1天".
                attendanceTime = data.getDaySickLeave() + "+" + data.getDayThingVacation() + "天";
            } else if (dayUnAttendance > 0) {
                attendanceType = "病假、缺勤";
                // For example, sick 0.5 with absence 0.5 and no personal leave gives "病假、缺勤" and
                // "0.5+0.5天".
                attendanceTime = data.getDaySickLeave() + "+" + data.getDayUnAttendance() + "天";
            } else {
                attendanceType = "病假";
                attendanceTime = data.getDaySickLeave() + "天";
            }
        } else if (dayThingVacation > 0) {
            if (dayUnAttendance > 0) {
                attendanceType = "事假、缺勤";
                attendanceTime = data.getDayThingVacation() + "+" + data.getDayUnAttendance() + "天";
            } else {
                // 有事假的情况
                attendanceType = "事假";
                attendanceTime = data.getDayThingVacation() + "天";
            }
        } else if (dayUnAttendance > 0) {
            attendanceType = "缺勤";
            attendanceTime = data.getDayUnAttendance() + "天";
        }
        holder.setText(R.id.tv_attendance_type, attendanceType);
        holder.setText(R.id.tv_attendance_date, data.getRollCallTime());
        holder.setText(R.id.tv_attendance_time, attendanceTime);
    }
}
