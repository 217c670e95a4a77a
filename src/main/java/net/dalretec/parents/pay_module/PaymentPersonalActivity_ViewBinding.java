/*
 * Connects the list view and the no-data label of PaymentPersonalActivity to its layout. The
 * one-argument constructor searches from the window's decor view. Each lookup fails with an
 * exception if the id is missing or has the wrong type. unbind sets both fields to null and may be
 * called only once.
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

public class PaymentPersonalActivity_ViewBinding implements Unbinder {
  private PaymentPersonalActivity target;

  @UiThread
  public PaymentPersonalActivity_ViewBinding(PaymentPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPersonalActivity_ViewBinding(PaymentPersonalActivity target, View source) {
    this.target = target;

    target.mSvPayment = Utils.findRequiredViewAsType(source, R.id.sv_payment, "field 'mSvPayment'", SwipeView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPersonalActivity target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvPayment = null;
    target.mTvNodata = null;
  }
}
