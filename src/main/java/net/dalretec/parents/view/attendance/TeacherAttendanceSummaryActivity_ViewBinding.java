/*
 * Connects the summary activity's view fields to the views of its layout and clears them again.
 * The constructor looks up each view by id and stores it in the matching field of the activity,
 * and unbind nulls those same fields. Unbind may run only once per binding, because it clears the
 * stored target and a second call throws.
 */
package net.dalretec.parents.view.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class TeacherAttendanceSummaryActivity_ViewBinding implements Unbinder {
  private TeacherAttendanceSummaryActivity target;

  @UiThread
  public TeacherAttendanceSummaryActivity_ViewBinding(
      TeacherAttendanceSummaryActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAttendanceSummaryActivity_ViewBinding(TeacherAttendanceSummaryActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name is used in that error message.
    target.mRvAttendanceVacation = Utils.findRequiredViewAsType(source, R.id.rv_attendance_vacation, "field 'mRvAttendanceVacation'", RecyclerView.class);
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
    target.mTvAttendanceDay = Utils.findRequiredViewAsType(source, R.id.tv_attendance_day, "field 'mTvAttendanceDay'", TextView.class);
    target.mTvSickDay = Utils.findRequiredViewAsType(source, R.id.tv_sick_day, "field 'mTvSickDay'", TextView.class);
    target.mTvLeaveDay = Utils.findRequiredViewAsType(source, R.id.tv_leave_day, "field 'mTvLeaveDay'", TextView.class);
    target.mTvAbsenceDay = Utils.findRequiredViewAsType(source, R.id.tv_absence_day, "field 'mTvAbsenceDay'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mLlAttendanceVacation = Utils.findRequiredViewAsType(source, R.id.ll_attendance_vacation, "field 'mLlAttendanceVacation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAttendanceSummaryActivity target = this.target;
    // Guards against a second unbind. The target is cleared before the fields, so every later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAttendanceVacation = null;
    target.mIvSign = null;
    target.mTvAttendanceDay = null;
    target.mTvSickDay = null;
    target.mTvLeaveDay = null;
    target.mTvAbsenceDay = null;
    target.mTvName = null;
    target.mTvClass = null;
    target.mTvDateTime = null;
    target.mTvRemark = null;
    target.mLlRemark = null;
    target.mTvSign = null;
    target.mLlAttendanceVacation = null;
  }
}
