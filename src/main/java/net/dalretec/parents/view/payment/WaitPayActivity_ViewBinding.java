/*
 * Butter Knife binding for WaitPayActivity: it finds eight views by id, casts them and assigns
 * them to the activity's fields. It also finds the pay button and attaches a debounced click
 * listener that forwards to onViewClicked. unbind nulls every field, removes the listener and
 * throws if it is called twice.
 */
package net.dalretec.parents.view.payment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class WaitPayActivity_ViewBinding implements Unbinder {
  private WaitPayActivity target;

  /**
   * The pay button's view is kept here so unbind can detach its click listener after the activity
   * field is cleared.
   */
  private View btnPayView;

  public WaitPayActivity_ViewBinding(WaitPayActivity target) {
    // The activity's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public WaitPayActivity_ViewBinding(final WaitPayActivity target, View source) {
    this.target = target;

    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mTvStudentName'", TextView.class);
    target.mTvFeeName = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'mTvFeeName'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlPayItem = Utils.findRequiredViewAsType(source, R.id.ll_pay_item, "field 'mLlPayItem'", LinearLayout.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mRlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'mRlPay'", RelativeLayout.class);
    View view;
    // The view is found once and then cast, so the field and the listener share the same view
    // object.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // released, which keeps a quick double tap from opening the pay dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WaitPayActivity target = this.target;
    // The target is nulled after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mTvSchoolName = null;
    target.mTvStudentName = null;
    target.mTvFeeName = null;
    target.mTvRemark = null;
    target.mLlPayItem = null;
    target.mTvTotalAmount = null;
    target.mRlPay = null;
    target.mBtnPay = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
