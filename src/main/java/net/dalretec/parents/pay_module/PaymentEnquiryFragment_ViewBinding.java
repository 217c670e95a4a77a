/*
 * Connects the list view and the no-data label of PaymentEnquiryFragment to views inside the
 * inflated fragment layout. Both lookups fail with an exception if an id is missing. unbind sets
 * the fields to null, and it may be called only once.
 */
package net.dalretec.parents.pay_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class PaymentEnquiryFragment_ViewBinding implements Unbinder {
  private PaymentEnquiryFragment target;

  @UiThread
  public PaymentEnquiryFragment_ViewBinding(PaymentEnquiryFragment target, View source) {
    this.target = target;

    target.mSvPayment = Utils.findRequiredViewAsType(source, R.id.sv_payment, "field 'mSvPayment'", SwipeView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentEnquiryFragment target = this.target;
    // Throws on a second call, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvPayment = null;
    target.mTvNodata = null;
  }
}
