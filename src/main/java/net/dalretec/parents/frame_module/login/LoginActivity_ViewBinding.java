/*
 * Connects LoginActivity's fields to the views in its layout and routes their clicks to myOnClick,
 * and unbind undoes all of it. The constructor looks up each id under the given root view, casts
 * the view to the field's type and stores it in the activity. The six clickable views are also
 * kept here so that unbind can detach their listeners. A view missing from the layout makes the
 * required lookup throw, with the description string naming the field and method affected.
 */
package net.dalretec.parents.frame_module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Holds the login button so unbind can remove its listener. The five similar fields below do the
   * same for their views.
   */
  private View view2131296356;

  private View view2131296576;

  private View view2131297532;

  private View view2131296349;

  private View view2131297289;

  private View view2131297288;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so this form
    // works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // A view that is both a field and a click target is looked up once as a View and then cast, so
    // one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'myOnClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131296356 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls myOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_tourist_id, "field 'goto_tourist' and method 'myOnClick'");
    target.goto_tourist = view;
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registered_account, "field 'mTvRegisteredAccount' and method 'myOnClick'");
    target.mTvRegisteredAccount = Utils.castView(view, R.id.tv_registered_account, "field 'mTvRegisteredAccount'", TextView.class);
    view2131297532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pass, "field 'mBtnForgetPass' and method 'myOnClick'");
    target.mBtnForgetPass = Utils.castView(view, R.id.btn_forget_pass, "field 'mBtnForgetPass'", TextView.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvService, "field 'mTvService' and method 'myOnClick'");
    target.mTvService = Utils.castView(view, R.id.tvService, "field 'mTvService'", TextView.class);
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDuty, "field 'mTvDuty' and method 'myOnClick'");
    target.mTvDuty = Utils.castView(view, R.id.tvDuty, "field 'mTvDuty'", TextView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnClick(v);
      }
    });
    // The verification code views have no click handler and are bound as plain fields.
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'mEtVerifyCode'", EditText.class);
    target.mIvVerifyCode = Utils.findRequiredViewAsType(source, R.id.iv_verifyCode, "field 'mIvVerifyCode'", ImageView.class);
    target.mRlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verifyCode, "field 'mRlVerifyCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind must not use
    // them.
    target.mEtUsername = null;
    target.mEtPwd = null;
    target.mBtnLogin = null;
    target.goto_tourist = null;
    target.mTvRegisteredAccount = null;
    target.mBtnForgetPass = null;
    target.mTvService = null;
    target.mTvDuty = null;
    target.mEtVerifyCode = null;
    target.mIvVerifyCode = null;
    target.mRlVerifyCode = null;

    // Removing the listeners cuts the link from each view back to target, which the anonymous
    // listeners hold.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131297532.setOnClickListener(null);
    view2131297532 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
  }
}
