/*
 * Finds four required TextViews in a source view, stores them in a ParentRollCallView's fields and
 * sets them back to null on unbind. The one-argument constructor searches the target itself, so
 * that target must contain those ids.
 */
package net.dalretec.parents.view.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ParentRollCallView_ViewBinding implements Unbinder {
  private ParentRollCallView target;

  public ParentRollCallView_ViewBinding(ParentRollCallView target) {
    this(target, target);
  }

  public ParentRollCallView_ViewBinding(ParentRollCallView target, View source) {
    this.target = target;

    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_roll_call_status_1, "field 'mTvStatus1'", TextView.class);
    target.mTvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_roll_call_status_2, "field 'mTvStatus2'", TextView.class);
  }

  @Override
  public void unbind() {
    ParentRollCallView target = this.target;
    // Clearing this.target below makes any second unbind hit this check and throw, so unbind may
    // run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClassName = null;
    target.mTvName = null;
    target.mTvStatus1 = null;
    target.mTvStatus2 = null;
  }
}
