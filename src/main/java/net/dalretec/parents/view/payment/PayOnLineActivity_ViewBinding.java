/*
 * Binds the seven tab and pager views of a PayOnLineActivity by id and clears them on unbind. A
 * missing or mistyped view makes the lookup throw, and the message names the field.
 */
package net.dalretec.parents.view.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class PayOnLineActivity_ViewBinding implements Unbinder {
  private PayOnLineActivity target;

  @UiThread
  public PayOnLineActivity_ViewBinding(PayOnLineActivity target) {
    // Searches the whole window, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOnLineActivity_ViewBinding(PayOnLineActivity target, View source) {
    this.target = target;

    target.mRlWaitPay = Utils.findRequiredViewAsType(source, R.id.rl_wait_pay, "field 'mRlWaitPay'", RelativeLayout.class);
    target.mRlPaid = Utils.findRequiredViewAsType(source, R.id.rl_paid, "field 'mRlPaid'", RelativeLayout.class);
    target.mTvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'mTvWaitPay'", TextView.class);
    target.mTvPaid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'mTvPaid'", TextView.class);
    // The two underline fields are plain Views, so they are found without a type cast.
    target.mLineWaitPay = Utils.findRequiredView(source, R.id.line_wait_pay, "field 'mLineWaitPay'");
    target.mLinePaid = Utils.findRequiredView(source, R.id.line_paid, "field 'mLinePaid'");
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOnLineActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any use of these fields sees null.
    target.mRlWaitPay = null;
    target.mRlPaid = null;
    target.mTvWaitPay = null;
    target.mTvPaid = null;
    target.mLineWaitPay = null;
    target.mLinePaid = null;
    target.mVpContainer = null;
  }
}
