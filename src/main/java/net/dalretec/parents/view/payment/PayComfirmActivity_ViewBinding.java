/*
 * Binds the thirteen view fields of a PayComfirmActivity by id and wires the pay button to
 * onViewClicked, then undoes both on unbind under ButterKnife's contract. Each required lookup
 * throws if its id is missing or has the wrong type, and the message names the field. The pay view
 * is also kept in its own field, so its listener can still be removed after the target's fields
 * are nulled.
 */
package net.dalretec.parents.view.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class PayComfirmActivity_ViewBinding implements Unbinder {
  private PayComfirmActivity target;

  private View tvPayView;

  @UiThread
  public PayComfirmActivity_ViewBinding(PayComfirmActivity target) {
    // Looks in the whole window, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayComfirmActivity_ViewBinding(final PayComfirmActivity target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPaystart = Utils.findRequiredViewAsType(source, R.id.tv_paystart, "field 'tvPaystart'", TextView.class);
    // The field tvPayEnd is bound to the id pay_end, so renaming either side breaks this lookup.
    target.tvPayEnd = Utils.findRequiredViewAsType(source, R.id.pay_end, "field 'tvPayEnd'", TextView.class);
    target.llFeeDetail = Utils.findRequiredViewAsType(source, R.id.ll_fee_detail, "field 'llFeeDetail'", LinearLayout.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    View view;
    // The view is found once and used both for the field, through a typed cast, and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not send two pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llPayWays = Utils.findRequiredViewAsType(source, R.id.ll_pay_ways, "field 'llPayWays'", LinearLayout.class);
    target.tvNeedPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'tvNeedPayMoney'", TextView.class);
    target.llTimeStart = Utils.findRequiredViewAsType(source, R.id.ll_time_start, "field 'llTimeStart'", LinearLayout.class);
    target.llTimeEnd = Utils.findRequiredViewAsType(source, R.id.ll_time_end, "field 'llTimeEnd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayComfirmActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvPaystart = null;
    target.tvPayEnd = null;
    target.llFeeDetail = null;
    target.tvPayWay = null;
    target.tvBeizhu = null;
    target.tvPay = null;
    target.llPayWays = null;
    target.tvNeedPayMoney = null;
    target.llTimeStart = null;
    target.llTimeEnd = null;

    // Detaching the listener drops its reference to the activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
