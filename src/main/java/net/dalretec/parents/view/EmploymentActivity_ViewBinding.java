/*
 * Looks up the eleven views the recruitment form needs, casts each to its field type and stores it
 * in the activity. Three text views, for the two options and commit, also get debounced click
 * listeners that forward to myOnClick. Those views are kept so unbind can detach them. The
 * one-argument constructor searches the window's decor view. unbind nulls every field and listener
 * and throws if it is called twice.
 */
package net.dalretec.parents.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.NestRadioGroup;

public class EmploymentActivity_ViewBinding implements Unbinder {
  private EmploymentActivity target;

  /**
   * These references are held only for unbind.
   */
  private View tvEmployView;
  private View tvEducationView;
  private View tvCommitView;

  public EmploymentActivity_ViewBinding(EmploymentActivity target) {
    // Searches the whole window, so the content view must already be set. The activity calls bind
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EmploymentActivity_ViewBinding(final EmploymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name when the id is missing or the view is of
    // another type.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mIvMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'mIvMan'", ImageView.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mIvWomen = Utils.findRequiredViewAsType(source, R.id.iv_women, "field 'mIvWomen'", ImageView.class);
    target.mRbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'mRbWomen'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", NestRadioGroup.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // For clickable views, the lookup and the cast are split so the plain View can receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_employ, "field 'mTvEmploy' and method 'myOnClick'");
    target.mTvEmploy = Utils.castView(view, R.id.tv_employ, "field 'mTvEmploy'", TextView.class);
    tvEmployView = view;
    // The debounced listener ignores a second tap before the next frame, so a fast double tap on
    // commit opens the success screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'mTvEducation' and method 'myOnClick'");
    target.mTvEducation = Utils.castView(view, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    tvEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // tv_1 is bound only as a field and has no click handler.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'myOnClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmploymentActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mIvMan = null;
    target.mRbMan = null;
    target.mIvWomen = null;
    target.mRbWomen = null;
    target.mRadioGroup = null;
    target.mEtPhone = null;
    target.mTvEmploy = null;
    target.mTvEducation = null;
    target.mTv1 = null;
    target.mTvCommit = null;

    // Listeners are removed before the view references are dropped, so the views keep no link back
    // to the activity.
    tvEmployView.setOnClickListener(null);
    tvEmployView = null;
    tvEducationView.setOnClickListener(null);
    tvEducationView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
