/*
 * Binds ApplyLeaveActivity to its layout: the constructor looks up four views into the activity's
 * fields and attaches debounced click listeners to four more views, all forwarding to
 * onViewClicked. unbind clears the fields and removes the listeners.
 */
package net.dalretec.parents.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ApplyLeaveActivity_ViewBinding implements Unbinder {
  private ApplyLeaveActivity target;

  private View startTimeView;

  private View endTimeView;

  private View leaveTypeView;

  private View submitView;

  @UiThread
  public ApplyLeaveActivity_ViewBinding(ApplyLeaveActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyLeaveActivity_ViewBinding(final ApplyLeaveActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a layout missing any of these ids fails during binding instead of later on
    // use.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.etLeaveStatement = Utils.findRequiredViewAsType(source, R.id.et_leave_statement, "field 'etLeaveStatement'", EditText.class);
    // The click rows are kept only as listener holders, not as activity fields, so unbind can
    // detach them.
    view = Utils.findRequiredView(source, R.id.ll_leave_apply_start_time, "method 'onViewClicked'");
    startTimeView = view;
    // All four listeners pass the clicked view, and onViewClicked picks the action from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leave_apply_end_time, "method 'onViewClicked'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leave_apply_leave_type, "method 'onViewClicked'");
    leaveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyLeaveActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbinding.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvLeaveType = null;
    target.etLeaveStatement = null;

    // Removing each listener drops the reference the anonymous classes hold to the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    leaveTypeView.setOnClickListener(null);
    leaveTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
