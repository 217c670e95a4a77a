/*
 * Binds the three TextViews of a PaymentAdapter row holder from an inflated item view, and later
 * clears them. The constructor looks up each view by its id. It throws if a view is missing or is
 * not a TextView, and the error message names the field. unbind can run only once.
 */
package net.dalretec.parents.pay_module.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class PaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentAdapter.ViewHolder target;

  public PaymentAdapter$ViewHolder_ViewBinding(PaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvUnpaidCount = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_count, "field 'mTvUnpaidCount'", TextView.class);
    target.mTvLeastUnpaid = Utils.findRequiredViewAsType(source, R.id.tv_least_unpaid, "field 'mTvLeastUnpaid'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvUnpaidCount = null;
    target.mTvLeastUnpaid = null;
  }
}
