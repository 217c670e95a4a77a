/*
 * Binds HomeworkUnfinishedFragment's swipe list and empty-state layout from a root view and nulls
 * both on unbind; a second unbind throws IllegalStateException.
 */
package net.dalretec.parents.homework_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class HomeworkUnfinishedFragment_ViewBinding implements Unbinder {
  private HomeworkUnfinishedFragment target;

  @UiThread
  public HomeworkUnfinishedFragment_ViewBinding(HomeworkUnfinishedFragment target, View source) {
    this.target = target;

    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    // llEmpty must be a LinearLayout, because showBg reads its children by index; a view of
    // another type makes this lookup throw.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkUnfinishedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
    target.llEmpty = null;
  }
}
