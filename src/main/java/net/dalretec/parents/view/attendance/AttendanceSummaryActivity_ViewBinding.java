/*
 * Looks up fourteen views of an AttendanceSummaryActivity by resource id and stores them in that
 * activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches from the activity window's decor view, while the two-argument one takes any root view.
 * Each instance can be unbound once; after that the activity's view fields are null.
 */
package net.dalretec.parents.view.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class AttendanceSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null means the bindings were already cleared.
   */
  private AttendanceSummaryActivity target;

  @UiThread
  public AttendanceSummaryActivity_ViewBinding(AttendanceSummaryActivity target) {
    // Searching from the decor view means the activity's content view must already be set, or the
    // lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceSummaryActivity_ViewBinding(AttendanceSummaryActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class. A layout change that drops or retypes any of these views
    // therefore breaks construction.
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mRvAttendanceVacation = Utils.findRequiredViewAsType(source, R.id.rv_attendance_vacation, "field 'mRvAttendanceVacation'", RecyclerView.class);
    target.mTvAttendanceDay = Utils.findRequiredViewAsType(source, R.id.tv_attendance_day, "field 'mTvAttendanceDay'", TextView.class);
    target.mTvSickDay = Utils.findRequiredViewAsType(source, R.id.tv_sick_day, "field 'mTvSickDay'", TextView.class);
    target.mTvLeaveDay = Utils.findRequiredViewAsType(source, R.id.tv_leave_day, "field 'mTvLeaveDay'", TextView.class);
    target.mTvAbsenceDay = Utils.findRequiredViewAsType(source, R.id.tv_absence_day, "field 'mTvAbsenceDay'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mLlAttendanceVacation = Utils.findRequiredViewAsType(source, R.id.ll_attendance_vacation, "field 'mLlAttendanceVacation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceSummaryActivity target = this.target;
    // A second call throws instead of doing nothing, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSign = null;
    target.mIvSign = null;
    target.mBtnSubmit = null;
    target.mRvAttendanceVacation = null;
    target.mTvAttendanceDay = null;
    target.mTvSickDay = null;
    target.mTvLeaveDay = null;
    target.mTvAbsenceDay = null;
    target.mTvName = null;
    target.mTvClass = null;
    target.mTvDateTime = null;
    target.mTvRemark = null;
    target.mLlRemark = null;
    target.mLlAttendanceVacation = null;
  }
}
