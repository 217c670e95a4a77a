/*
 * Drives the roll-call list. Each student row shows attendance, sick leave, personal leave and
 * absence as circle icons, plus an optional save button. Day values on each DataBean are fractions
 * of a day: 0, 0.5 or 1. convert first reapplies the select-all state through setAllSelect, then
 * chooses icons and enabled states from the leave values. Click handlers on the attendance and
 * absence icons change the bean and rebind that row. setIsEdit must be called before rows bind,
 * because convert reads isEdit as a boolean. Saving is handed to ISaveItemDataCallback.
 */
package net.dalretec.parents.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.attendance.AttendanceRollCallEntity;

/**
 * Description:点名适配器
 */
public class AttendanceRollCallAdapter extends CommonAdapter<AttendanceRollCallEntity.DataBean> {

    /**
     * Last value passed to setIsSelectAll; it decides which branch of setAllSelect runs on every
     * bind.
     */
    private Boolean mIsSelectAll = false;
    private Boolean isEdit;
    /**
     * One flag per row index, filled only by setIsSelectAll. The list is empty until then, which
     * is why the click handlers check its size first. Clicks on the attendance and absence icons
     * update a row's flag.
     */
    private List<Boolean> isSelectList = new ArrayList<>();

    private ISaveItemDataCallback mISaveItemDataCallback;

    public AttendanceRollCallAdapter(Context pContext, List<AttendanceRollCallEntity.DataBean> pDataList) {
        super(pContext, R.layout.view_item_attendance_roll_call, pDataList);
    }

    public void setIsEdit(Boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the flags with one entry per current item, all equal to isSelectAll. It then
     * applies them to every bean at once, so rows that are not on screen also change their data.
     */
    public void setIsSelectAll(Boolean isSelectAll) {
        if (isSelectList.size() > 0) {
            isSelectList.clear();
        }
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            isSelectList.add(isSelectAll);
        }
        this.mIsSelectAll = isSelectAll;
        for (int i = 0; i < size; i++) {
            AttendanceRollCallEntity.DataBean dataBean = mDatas.get(i);
            setAllSelect(dataBean, i);
        }
        notifyDataSetChanged();
    }

    public interface ISaveItemDataCallback {
        void saveItemData(AttendanceRollCallEntity.DataBean pDataBean, int position);
    }

    public void setISaveItemDataCallback(ISaveItemDataCallback pISaveItemDataCallback) {
        mISaveItemDataCallback = pISaveItemDataCallback;
    }

    /**
     * Applies a row's flag to its bean, limited by the leave taken. With select-all on and the
     * flag set: a full day of leave leaves the bean untouched, half a day of leave gives
     * attendance 0.5, no leave gives 1.0, and absence is reset to 0. With select-all off: a
     * flagged row gets 0.5 or 1.0 the same way but keeps its absence, and an unflagged row gets
     * attendance 0. convert calls this on every bind, so these values override earlier edits
     * unless the row's flag was changed.
     */
    private void setAllSelect(final AttendanceRollCallEntity.DataBean data, int position) {
        if (mIsSelectAll) {
            if (isSelectList.get(position)) {
                // 请假为1，全天无需变动
                if (data.getDaySickLeave() + data.getDayThingVacation() == 1) {
                    return;
                } else if (data.getDaySickLeave() + data.getDayThingVacation() == 0.5){
                    data.setDayAttendance(0.5);
                } else {
                    data.setDayAttendance(1.0);
                }
                data.setDayUnAttendance(0.0);
            }
        } else {
            // After setIsSelectAll(false), all flags are false. Only rows tapped to attended
            // afterwards, which sets their flag to true, keep their attendance.
            if (isSelectList.size() > 0 && isSelectList.get(position)) {
                if (data.getDaySickLeave() + data.getDayThingVacation() == 0.5) {
                    data.setDayAttendance(0.5);
                } else {
                    data.setDayAttendance(1.0);
                }
            } else if (isSelectList.size() > 0) {
                // The size check leaves beans untouched when setIsSelectAll has never been called.
                data.setDayAttendance(0.0);
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, final AttendanceRollCallEntity.DataBean data, final int position) {
        holder.setText(R.id.tv_student_name, data.getName());
        final ImageView ivAttendance = holder.getView(R.id.iv_attendance);
        final ImageView ivSickLeave = holder.getView(R.id.iv_sick_leave);
        final ImageView ivLeaveAbsence = holder.getView(R.id.iv_leave_of_absence);
        final ImageView ivAbsence = holder.getView(R.id.iv_absence);
        final ImageView ivSave = holder.getView(R.id.iv_save);

        // Runs before the icons are chosen, so the icons show the select-all result. It writes
        // into the bean, so a rebind alone can change the data.
        setAllSelect(data, position);

        // Branches on sick leave: none, a full day, half sick plus half personal, and any other
        // value, which is drawn as half a day of sick leave. A full day of either kind of leave
        // disables the attendance and absence icons and grays out save.
        if (data.getDaySickLeave() == 0.0) {
            if (data.getDayThingVacation() == 1) {
                // 事假一天
                ivLeaveAbsence.setImageResource(R.mipmap.ic_blue_circle2);
                ivAttendance.setImageResource(R.mipmap.ic_gray_circle2);
                ivAttendance.setEnabled(false);
                ivAbsence.setImageResource(R.mipmap.ic_gray_circle2);
                ivAbsence.setEnabled(false);
                if (isEdit) {
                    ivSave.setVisibility(View.VISIBLE);
                    ivSave.setImageResource(R.mipmap.ic_save_gray);
                    ivSave.setEnabled(false);
                } else {
                    ivSave.setVisibility(View.GONE);
                }
            } else {
                if (data.getDayThingVacation() == 0.5) {
                    // 事假半天
                    ivLeaveAbsence.setImageResource(R.mipmap.ic_half_circle2);
                } else {
                    // 事假0天
                    ivLeaveAbsence.setImageResource(R.mipmap.ic_gray_circle2);
                }

                if (data.getDayAttendance() == 0.5) {
                    // 出勤半天
                    ivAttendance.setImageResource(R.mipmap.ic_half_circle);
                } else if (data.getDayAttendance() == 1){
                    // 出勤一天
                    ivAttendance.setImageResource(R.mipmap.ic_blue_circle);
                } else {
                    // 出勤0天
                    ivAttendance.setImageResource(R.mipmap.ic_gray_circle);
                }

                if (data.getDayUnAttendance() == 0.5) {
                    // 缺勤半天
                    ivAbsence.setImageResource(R.mipmap.ic_half_circle);
                } else if (data.getDayUnAttendance() == 1) {
                    // 缺勤一天
                    ivAbsence.setImageResource(R.mipmap.ic_blue_circle);
                } else {
                    // 缺勤0天
                    ivAbsence.setImageResource(R.mipmap.ic_gray_circle);
                }

                // Save is enabled only after a tap has marked the bean edited through
                // setEdit(true).
                if (isEdit) {
                    ivSave.setVisibility(View.VISIBLE);
                    if (data.isEdit()) {
                        ivSave.setImageResource(R.mipmap.ic_save);
                        ivSave.setEnabled(true);
                    } else {
                        ivSave.setImageResource(R.mipmap.ic_save2);
                        ivSave.setEnabled(false);
                    }
                }
                // Re-enabling is needed because a recycled view may have been disabled while it
                // showed a full-leave row.
                ivAttendance.setEnabled(true);
                ivAbsence.setEnabled(true);
            }
            // 病假无
            ivSickLeave.setImageResource(R.mipmap.ic_gray_circle2);
        } else if (data.getDaySickLeave() == 1.0){
            // 病假一天
            ivSickLeave.setImageResource(R.mipmap.ic_blue_circle2);
            ivLeaveAbsence.setImageResource(R.mipmap.ic_gray_circle2);
            ivAttendance.setImageResource(R.mipmap.ic_gray_circle2);
            ivAttendance.setEnabled(false);
            ivAbsence.setImageResource(R.mipmap.ic_gray_circle2);
            ivAbsence.setEnabled(false);
            if (isEdit) {
                ivSave.setVisibility(View.VISIBLE);
                ivSave.setImageResource(R.mipmap.ic_save_gray);
                ivSave.setEnabled(false);
            } else {
                ivSave.setVisibility(View.GONE);
            }
        }else if (data.getDaySickLeave() == 0.5 && data.getDayThingVacation() == 0.5) {
            // 病假半天，事假半天
            ivSickLeave.setImageResource(R.mipmap.ic_half_circle2);
            ivLeaveAbsence.setImageResource(R.mipmap.ic_half_circle2);
            ivAttendance.setImageResource(R.mipmap.ic_gray_circle2);
            ivAttendance.setEnabled(false);
            ivAbsence.setImageResource(R.mipmap.ic_gray_circle2);
            ivAbsence.setEnabled(false);
            if (isEdit) {
                ivSave.setVisibility(View.VISIBLE);
                ivSave.setImageResource(R.mipmap.ic_save_gray);
                ivSave.setEnabled(false);
            } else {
                ivSave.setVisibility(View.GONE);
            }
        } else {
            // 病假半天
            ivSickLeave.setImageResource(R.mipmap.ic_half_circle2);
            ivLeaveAbsence.setImageResource(R.mipmap.ic_gray_circle2);

            // With half a day of sick leave, any positive attendance or absence is drawn as a half
            // circle.
            if (data.getDayAttendance() > 0 ) {
                // 出勤半天
                ivAttendance.setImageResource(R.mipmap.ic_half_circle);
            } else {
                // 出勤0天
                ivAttendance.setImageResource(R.mipmap.ic_gray_circle);
            }
            ivAttendance.setEnabled(true);

            if (data.getDayUnAttendance() > 0) {
                // 缺勤半天
                ivAbsence.setImageResource(R.mipmap.ic_half_circle);
            } else {
                // 缺勤0天
                ivAbsence.setImageResource(R.mipmap.ic_gray_circle);
            }
            ivAbsence.setEnabled(true);

            if (isEdit) {
                ivSave.setVisibility(View.VISIBLE);
                if (data.isEdit()) {
                    ivSave.setImageResource(R.mipmap.ic_save);
                    ivSave.setEnabled(true);
                } else {
                    ivSave.setImageResource(R.mipmap.ic_save2);
                    ivSave.setEnabled(false);
                }
            }
        }

        // 出勤个数
        ivAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An attended row ignores further taps; tapping the absence icon is the way to
                // switch it.
                if (data.getDayAttendance() > 0) {
                    return;
                }
                // Half a day of either kind of leave limits attendance to 0.5. For example,
                // personal leave 0.5 gives attendance 0.5, and no leave gives 1.0.
                if (data.getDaySickLeave() == 0.5 || data.getDayThingVacation() == 0.5) {
                    ivAttendance.setImageResource(R.mipmap.ic_half_circle);
                    data.setDayAttendance(0.5);
                } else {
                    ivAttendance.setImageResource(R.mipmap.ic_blue_circle);
                    data.setDayAttendance(1.0);
                }
                data.setDayUnAttendance(0.0);
                ivAbsence.setImageResource(R.mipmap.ic_gray_circle);
                // Marking the bean edited enables save on the rebind. Setting the flag to true
                // keeps the row attended when setAllSelect runs during that rebind.
                data.setEdit(true);
                if (isSelectList.size() > 0) {
                    isSelectList.set(position, true);
                }
                // notifyItemChanged runs convert again for this position, which redraws every icon
                // from the bean.
                notifyItemChanged(position);
            }
        });

        // 缺勤个数
        ivAbsence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getDayUnAttendance() > 0) {
                    return;
                }
                if (data.getDaySickLeave() == 0.5 || data.getDayThingVacation() == 0.5) {
                    ivAbsence.setImageResource(R.mipmap.ic_half_circle);
                    data.setDayUnAttendance(0.5);
                } else {
                    ivAbsence.setImageResource(R.mipmap.ic_blue_circle);
                    data.setDayUnAttendance(1.0);
                }
                // Attendance and absence exclude each other: setting one clears the other.
                data.setDayAttendance(0.0);
                ivAttendance.setImageResource(R.mipmap.ic_gray_circle);
                data.setEdit(true);
                // The flag is cleared so the select-all pass on rebind does
                // not turn the row back to attended.
                if (isSelectList.size() > 0) {
                    isSelectList.set(position, false);
                }
                notifyItemChanged(position);
            }
        });

        // The position captured at bind time is passed to the callback together with the bean; the
        // adapter itself saves nothing.
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mISaveItemDataCallback != null) {
                    mISaveItemDataCallback.saveItemData(data, position);
                }
            }
        });
    }

}
