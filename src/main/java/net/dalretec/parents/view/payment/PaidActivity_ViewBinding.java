/*
 * Binds the ten view fields of a PaidActivity to their views by id and clears them again on
 * unbind, following ButterKnife's binding contract. Each lookup throws if its id is missing or has
 * the wrong type, and the quoted field description goes into that message.
 */
package net.dalretec.parents.view.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class PaidActivity_ViewBinding implements Unbinder {
  private PaidActivity target;

  @UiThread
  public PaidActivity_ViewBinding(PaidActivity target) {
    // Searches the activity's whole window, so this must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaidActivity_ViewBinding(PaidActivity target, View source) {
    this.target = target;

    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mTvStudentName'", TextView.class);
    target.mTvFeeName = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'mTvFeeName'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlPayItem = Utils.findRequiredViewAsType(source, R.id.ll_pay_item, "field 'mLlPayItem'", LinearLayout.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidActivity target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released; any use of them after unbind sees
    // null.
    target.mTvAmount = null;
    target.mTvSchoolName = null;
    target.mTvStudentName = null;
    target.mTvFeeName = null;
    target.mTvStartTime = null;
    target.mTvPayTime = null;
    target.mTvPayType = null;
    target.mTvRemark = null;
    target.mLlPayItem = null;
    target.mTvTotalAmount = null;
  }
}
