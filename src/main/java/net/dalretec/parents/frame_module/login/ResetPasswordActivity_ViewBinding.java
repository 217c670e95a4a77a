/*
 * Connects ResetPasswordActivity to its layout: the two password fields and the commit view are
 * looked up by id, and commit clicks are forwarded to viewsOnClick. unbind clears the fields and
 * the listener, and throws if it is called a second time.
 */
package net.dalretec.parents.frame_module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View mTvCommitView;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwdNew, "field 'mEtPwdNew'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwdAgain, "field 'mEtPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'viewsOnClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    mTvCommitView = view;
    // The debouncing listener ignores repeated taps until the main thread re-enables it, so a
    // double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwdNew = null;
    target.mEtPwdAgain = null;
    target.mTvCommit = null;

    mTvCommitView.setOnClickListener(null);
    mTvCommitView = null;
  }
}
