/*
 * Binds the roll-call row's three views by id and nulls them in unbind, which may run only once.
 * When no source is given, the row itself is the search root.
 */
package net.dalretec.parents.view.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class TeacherRollCallView_ViewBinding implements Unbinder {
  private TeacherRollCallView target;

  @UiThread
  public TeacherRollCallView_ViewBinding(TeacherRollCallView target) {
    this(target, target);
  }

  @UiThread
  public TeacherRollCallView_ViewBinding(TeacherRollCallView target, View source) {
    this.target = target;

    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    // Throws if the row layout has no ImageView with this id.
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherRollCallView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTvClassName = null;
    target.mTvTotalAmount = null;
    target.mIvSign = null;
  }
}
