/*
 * Attaches a LeaveDetailActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by resource id and stores it in the activity's fields.
 * For the certificate image and the disagree, agree and submit buttons it also attaches a
 * debouncing click listener that forwards to the activity's onClick. Those four clickable views
 * are kept in this object's own fields so that unbind can detach their listeners later. unbind
 * nulls every activity field it set and refuses to run twice.
 */
package net.dalretec.parents.view.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.RoundImageView;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private LeaveDetailActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; there is one field per
   * view that has a click handler.
   */
  private View view2131296692;

  private View view2131296348;

  private View view2131296341;

  private View view2131296368;

  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is absent or the
    // view has another type, so a layout change surfaces when binding rather than as a later null.
    target.mTvReviewStatus = Utils.findRequiredViewAsType(source, R.id.tv_review_status, "field 'mTvReviewStatus'", TextView.class);
    target.mIvReviewStatus = Utils.findRequiredViewAsType(source, R.id.iv_review_status, "field 'mIvReviewStatus'", ImageView.class);
    target.mTvApplyPerson = Utils.findRequiredViewAsType(source, R.id.tv_apply_person, "field 'mTvApplyPerson'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
    target.mTvBackSchoolTime = Utils.findRequiredViewAsType(source, R.id.tv_back_school_time, "field 'mTvBackSchoolTime'", TextView.class);
    target.mTvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'mTvLeaveType'", TextView.class);
    target.mTvLeaveRemark = Utils.findRequiredViewAsType(source, R.id.tv_leave_remark, "field 'mTvLeaveRemark'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the same View both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_certificate, "field 'mIvCertificate' and method 'onClick'");
    target.mIvCertificate = Utils.castView(view, R.id.iv_certificate, "field 'mIvCertificate'", RoundImageView.class);
    view2131296692 = view;
    // The debouncing listener drops a click that arrives while a previous click is still pending,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which must tell the views apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_disagree, "field 'mBtnDisagree' and method 'onClick'");
    target.mBtnDisagree = Utils.castView(view, R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'mBtnAgree' and method 'onClick'");
    target.mBtnAgree = Utils.castView(view, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveDetailActivity target = this.target;
    // A second unbind call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReviewStatus = null;
    target.mIvReviewStatus = null;
    target.mTvApplyPerson = null;
    target.mTvApplyTime = null;
    target.mTvBeginTime = null;
    target.mTvBackSchoolTime = null;
    target.mTvLeaveType = null;
    target.mTvLeaveRemark = null;
    target.mIvCertificate = null;
    target.mLlBottom = null;
    target.mBtnDisagree = null;
    target.mBtnAgree = null;
    target.mBtnSubmit = null;
    target.mRlBottom = null;
    target.mTvReason = null;

    // Detaching the listeners stops these views from holding anonymous classes that reference the
    // activity.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
