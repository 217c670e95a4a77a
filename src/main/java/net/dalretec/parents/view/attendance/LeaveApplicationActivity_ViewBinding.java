/*
 * Connects a LeaveApplicationActivity to its layout. It finds the activity's twelve view fields by
 * id. For five clickable views (the begin-time, end-time and leave-type rows, the certificate
 * image and the submit button) it installs listeners that forward to the activity's onClick. Each
 * clickable view is also kept in a clickView field so unbind can detach its listener. unbind then
 * nulls the activity's fields and the stored views, and may run only once.
 */
package net.dalretec.parents.view.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class LeaveApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private LeaveApplicationActivity target;

  private View clickView0;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  @UiThread
  public LeaveApplicationActivity_ViewBinding(LeaveApplicationActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveApplicationActivity_ViewBinding(final LeaveApplicationActivity target,
      View source) {
    this.target = target;

    View view;
    // The plain lookup keeps the untyped view for the listener below, and castView checks its type
    // before it is stored in the field. The quoted text names the field and method in any failure
    // message.
    view = Utils.findRequiredView(source, R.id.ll_begin_time, "field 'mLlBeginTime' and method 'onClick'");
    target.mLlBeginTime = Utils.castView(view, R.id.ll_begin_time, "field 'mLlBeginTime'", LinearLayout.class);
    clickView0 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, so one quick
    // double tap does not run the row's action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'mLlEndTime' and method 'onClick'");
    target.mLlEndTime = Utils.castView(view, R.id.ll_end_time, "field 'mLlEndTime'", LinearLayout.class);
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvLeaveDuration = Utils.findRequiredViewAsType(source, R.id.tv_leave_duration, "field 'mTvLeaveDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_leave_type, "field 'mLlLeaveType' and method 'onClick'");
    target.mLlLeaveType = Utils.castView(view, R.id.ll_leave_type, "field 'mLlLeaveType'", LinearLayout.class);
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'mTvLeaveType'", TextView.class);
    target.mTvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'mTvRemarkNum'", TextView.class);
    target.mEtLeaveReason = Utils.findRequiredViewAsType(source, R.id.et_leave_reason, "field 'mEtLeaveReason'", EditText.class);
    target.mTvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'mTvImgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_leave_certificate, "field 'mIvCertificate' and method 'onClick'");
    target.mIvCertificate = Utils.castView(view, R.id.iv_leave_certificate, "field 'mIvCertificate'", ImageView.class);
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBrnSubmit' and method 'onClick'");
    target.mBrnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBrnSubmit'", Button.class);
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBeginTime = null;
    target.mTvBeginTime = null;
    target.mLlEndTime = null;
    target.mTvEndTime = null;
    target.mTvLeaveDuration = null;
    target.mLlLeaveType = null;
    target.mTvLeaveType = null;
    target.mTvRemarkNum = null;
    target.mEtLeaveReason = null;
    target.mTvImgNum = null;
    target.mIvCertificate = null;
    target.mBrnSubmit = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    clickView0.setOnClickListener(null);
    clickView0 = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
  }
}
