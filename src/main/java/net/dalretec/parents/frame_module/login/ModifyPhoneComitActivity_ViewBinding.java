/*
 * Binds the phone and code inputs and the two clickable text views of ModifyPhoneComitActivity
 * into its fields. Debounced clicks on the code and commit views go to viewsOnClick. unbind nulls
 * all four fields, detaches both listeners and throws if called twice.
 */
package net.dalretec.parents.frame_module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ModifyPhoneComitActivity_ViewBinding implements Unbinder {
  private ModifyPhoneComitActivity target;

  /**
   * The two view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131297330;

  private View view2131297349;

  public ModifyPhoneComitActivity_ViewBinding(ModifyPhoneComitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneComitActivity_ViewBinding(final ModifyPhoneComitActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The code view is both a field and a click target, so it is found as a View and then cast to
    // TextView with its own error text.
    view = Utils.findRequiredView(source, R.id.tv_authcode, "field 'mTvAuthcode' and method 'viewsOnClick'");
    target.mTvAuthcode = Utils.castView(view, R.id.tv_authcode, "field 'mTvAuthcode'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Bound between the two click targets, so a missing or wrong-typed view throws here before the
    // commit button is wired.
    target.mEtAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'mEtAuthcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comit, "field 'mTvCOmit' and method 'viewsOnClick'");
    target.mTvCOmit = Utils.castView(view, R.id.tv_comit, "field 'mTvCOmit'", TextView.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneComitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvAuthcode = null;
    target.mEtAuthcode = null;
    target.mTvCOmit = null;

    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
  }
}
