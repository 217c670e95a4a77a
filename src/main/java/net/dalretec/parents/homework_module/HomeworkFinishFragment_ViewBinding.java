/*
 * Assigns HomeworkFinishFragment's swipe list and empty-state layout from the inflated view,
 * throwing if either id is missing or of the wrong type. unbind nulls both fields and throws if
 * called again, since target is cleared on the first call.
 */
package net.dalretec.parents.homework_module;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class HomeworkFinishFragment_ViewBinding implements Unbinder {
  private HomeworkFinishFragment target;

  public HomeworkFinishFragment_ViewBinding(HomeworkFinishFragment target, View source) {
    this.target = target;

    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
    target.llEmpty = null;
  }
}
