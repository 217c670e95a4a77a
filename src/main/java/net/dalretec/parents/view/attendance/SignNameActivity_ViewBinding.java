/*
 * Fills SignNameActivity's five view fields from a root view and hooks three clickable views to
 * the activity's onClick through debouncing listeners. Each clickable view is also kept in its own
 * field so unbind can detach its listener. unbind nulls the activity's fields, removes the three
 * listeners and throws if called again.
 */
package net.dalretec.parents.view.attendance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.SignView;

public class SignNameActivity_ViewBinding implements Unbinder {
  private SignNameActivity target;

  private View flBackView;

  private View llResignView;

  private View llConfirmView;

  public SignNameActivity_ViewBinding(SignNameActivity target) {
    // The window's decor view is the root, so the lookups cover the whole activity layout;
    // setContentView must already have run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SignNameActivity_ViewBinding(final SignNameActivity target, View source) {
    this.target = target;

    View view;
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // FrameLayout; the description string names the field and method in that exception message.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    flBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until a re-enable posted to the main
    // thread has run, so a fast second tap on any bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resign, "field 'mLlResign' and method 'onClick'");
    target.mLlResign = Utils.castView(view, R.id.ll_resign, "field 'mLlResign'", LinearLayout.class);
    llResignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'mLlConfirm' and method 'onClick'");
    target.mLlConfirm = Utils.castView(view, R.id.ll_confirm, "field 'mLlConfirm'", LinearLayout.class);
    llConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mSignView is bound last; onClick reads it for the resign and confirm cases.
    target.mSignView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'mSignView'", SignView.class);
  }

  @Override
  public void unbind() {
    SignNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the field cleanup means a repeated unbind fails at the check above
    // instead of clearing twice.
    this.target = null;

    target.mLlTop = null;
    target.mFlBack = null;
    target.mLlResign = null;
    target.mLlConfirm = null;
    target.mSignView = null;

    // Each anonymous listener captured target, so removing them drops those references along with
    // the stored views.
    flBackView.setOnClickListener(null);
    flBackView = null;
    llResignView.setOnClickListener(null);
    llResignView = null;
    llConfirmView.setOnClickListener(null);
    llConfirmView = null;
  }
}
