/*
 * Connects the fields of PaymentEnquiryDetailActivity to the views in its layout and sends clicks
 * on the charge-detail row to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root to search. Each lookup through Utils fails with an exception if the view is
 * missing or has the wrong type, so the layout must contain every listed id. unbind clears the
 * fields and the listener, and it can run only once.
 */
package net.dalretec.parents.pay_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class PaymentEnquiryDetailActivity_ViewBinding implements Unbinder {
  private PaymentEnquiryDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View view2131296853;

  @UiThread
  public PaymentEnquiryDetailActivity_ViewBinding(PaymentEnquiryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentEnquiryDetailActivity_ViewBinding(final PaymentEnquiryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    target.mTvPayer = Utils.findRequiredViewAsType(source, R.id.tv_payer, "field 'mTvPayer'", TextView.class);
    // The view is looked up once, because it serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_charge_detail, "field 'mLlChargeDetail' and method 'onViewClicked'");
    target.mLlChargeDetail = Utils.castView(view, R.id.ll_charge_detail, "field 'mLlChargeDetail'", LinearLayout.class);
    view2131296853 = view;
    // The debouncing listener drops repeated taps that come in quick succession, so a double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPayStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_pay_status_txt, "field 'mTvPayStatusTxt'", TextView.class);
    target.mRlPayBg = Utils.findRequiredViewAsType(source, R.id.rl_pay_bg, "field 'mRlPayBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentEnquiryDetailActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mTvName = null;
    target.mTvStartTime = null;
    target.mTvPayTime = null;
    target.mTvPayStatus = null;
    target.mTvPayer = null;
    target.mLlChargeDetail = null;
    target.mTvPayStatusTxt = null;
    target.mRlPayBg = null;

    // Removing the listener stops the anonymous listener from keeping a reference to the activity.
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
  }
}
