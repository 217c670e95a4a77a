/*
 * Binds HomeworkProgressFragment's swipeView to the content_sv_id view of the given root and
 * clears it again on unbind; a second unbind throws IllegalStateException.
 */
package net.dalretec.parents.homework_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class HomeworkProgressFragment_ViewBinding implements Unbinder {
  private HomeworkProgressFragment target;

  @UiThread
  public HomeworkProgressFragment_ViewBinding(HomeworkProgressFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a SwipeView, so a wrong
    // layout fails here rather than at first use.
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.content_sv_id, "field 'swipeView'", SwipeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeView = null;
  }
}
