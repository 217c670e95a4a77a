/*
 * Binds HomeworkActivity's five views into its fields and wires the publish text view to viewClick
 * through a debouncing listener. unbind nulls the fields, then removes that listener using the
 * view reference kept for the purpose.
 */
package net.dalretec.parents.homework_module;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class HomeworkActivity_ViewBinding implements Unbinder {
  private HomeworkActivity target;

  /**
   * Holds the publish view so unbind can detach its click listener after the target's field has
   * been nulled.
   */
  private View view2131297518;

  @UiThread
  public HomeworkActivity_ViewBinding(HomeworkActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkActivity_ViewBinding(final HomeworkActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    target.mLlPublishHomework = Utils.findRequiredViewAsType(source, R.id.ll_publish_homework, "field 'mLlPublishHomework'", LinearLayout.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    // This lookup is split from the cast because the same view serves both a field and a click
    // method. The message names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_publish_homework, "field 'mTvPublishHomework' and method 'viewClick'");
    target.mTvPublishHomework = Utils.castView(view, R.id.tv_publish_homework, "field 'mTvPublishHomework'", TextView.class);
    view2131297518 = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a double tap does not open the publish screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mLlPlaceholder = Utils.findRequiredViewAsType(source, R.id.placeholder_view_id, "field 'mLlPlaceholder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkActivity target = this.target;
    // Unbinding is allowed once. A second call throws before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
    target.mLlPublishHomework = null;
    target.mTvClass = null;
    target.mTvPublishHomework = null;
    target.mLlPlaceholder = null;

    // Clearing the listener drops its captured reference to the activity.
    view2131297518.setOnClickListener(null);
    view2131297518 = null;
  }
}
