/*
 * Connects RegisteredAccountActivity to its layout. It looks up each required view by id and
 * stores it in the activity's package-private fields. It routes clicks from the get-code button,
 * both eye icons, the register button and the two gender icons to the activity's OnClick. The
 * clickable views are also kept here so unbind can detach their listeners. Binding happens once in
 * the constructor; unbind reverses it and works only once.
 */
package net.dalretec.parents.frame_module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class RegisteredAccountActivity_ViewBinding implements Unbinder {
  private RegisteredAccountActivity target;

  private View mBtnGetVerificationCodeView;

  private View mIvSeePwdView;

  private View mIvSeeConfirmPwdView;

  private View mBtnRegisterView;

  /**
   * iv_man and iv_woman get a click listener but no activity field, so they are kept here only to
   * be cleared in unbind.
   */
  private View mIvManView;

  private View mIvWomanView;

  public RegisteredAccountActivity_ViewBinding(RegisteredAccountActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisteredAccountActivity_ViewBinding(final RegisteredAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    // The description string feeds that exception's message; this one view serves as both a field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'mBtnGetVerificationCode' and method 'OnClick'");
    target.mBtnGetVerificationCode = Utils.castView(view, R.id.btn_get_verification_code, "field 'mBtnGetVerificationCode'", Button.class);
    mBtnGetVerificationCodeView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap is forwarded once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see_pwd, "field 'mIvSeePwd' and method 'OnClick'");
    target.mIvSeePwd = Utils.castView(view, R.id.iv_see_pwd, "field 'mIvSeePwd'", ImageView.class);
    mIvSeePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see_confirm_pwd, "field 'mIvSeeConfirmPwd' and method 'OnClick'");
    target.mIvSeeConfirmPwd = Utils.castView(view, R.id.iv_see_confirm_pwd, "field 'mIvSeeConfirmPwd'", ImageView.class);
    mIvSeeConfirmPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'OnClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    mBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only a listener is attached here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_man, "method 'OnClick'");
    mIvManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_woman, "method 'OnClick'");
    mIvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisteredAccountActivity target = this.target;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.mEtPhone = null;
    target.mEtVerificationCode = null;
    target.mBtnGetVerificationCode = null;
    target.mEtPwd = null;
    target.mIvSeePwd = null;
    target.mEtConfirmPwd = null;
    target.mIvSeeConfirmPwd = null;
    target.mBtnRegister = null;

    // Removing each listener breaks the link from the view back to the activity.
    mBtnGetVerificationCodeView.setOnClickListener(null);
    mBtnGetVerificationCodeView = null;
    mIvSeePwdView.setOnClickListener(null);
    mIvSeePwdView = null;
    mIvSeeConfirmPwdView.setOnClickListener(null);
    mIvSeeConfirmPwdView = null;
    mBtnRegisterView.setOnClickListener(null);
    mBtnRegisterView = null;
    mIvManView.setOnClickListener(null);
    mIvManView = null;
    mIvWomanView.setOnClickListener(null);
    mIvWomanView = null;
  }
}
