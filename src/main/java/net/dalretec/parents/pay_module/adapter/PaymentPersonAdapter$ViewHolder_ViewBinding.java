/*
 * Binds the four TextViews of a PaymentPersonAdapter row holder from an item view by their ids,
 * and clears them on unbind. Each lookup throws if its view is missing or is not a TextView, and
 * the message names the field. The target reference is held only until unbind.
 */
package net.dalretec.parents.pay_module.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class PaymentPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentPersonAdapter.ViewHolder target;

  public PaymentPersonAdapter$ViewHolder_ViewBinding(PaymentPersonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'mTvCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentPersonAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once: target is nulled before the fields, so a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvStartTime = null;
    target.mTvCheck = null;
  }
}
