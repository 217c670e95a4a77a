/*
 * Binds the header's two views and sends clicks on both to onViewClicked, which tells them apart
 * by view id. The views are also kept in their own fields, so unbind can remove the click
 * listeners as well as null the header's fields.
 */
package net.dalretec.parents.view.growthManual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class CommentStudentHeader_ViewBinding implements Unbinder {
  private CommentStudentHeader target;

  private View clickToCheckView;
  private View closeView;

  @UiThread
  public CommentStudentHeader_ViewBinding(CommentStudentHeader target) {
    this(target, target);
  }

  @UiThread
  public CommentStudentHeader_ViewBinding(final CommentStudentHeader target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_click_to_check, "field 'mTvClickToCheck' and method 'onViewClicked'");
    target.mTvClickToCheck = Utils.castView(view, R.id.tv_click_to_check, "field 'mTvClickToCheck'", TextView.class);
    clickToCheckView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable step has
    // run on the main thread. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentStudentHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClickToCheck = null;
    target.mIvClose = null;

    // Removing the listeners drops their reference to the header, so the views no longer call into
    // it after unbind.
    clickToCheckView.setOnClickListener(null);
    clickToCheckView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
