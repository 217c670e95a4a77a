/*
 * Finds the swipe view in the activity's layout and stores it in the activity's field, then clears
 * that field again on unbind.
 */
package net.dalretec.parents.frame_module;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class NoticeProgressActivity_ViewBinding implements Unbinder {
  private NoticeProgressActivity target;

  public NoticeProgressActivity_ViewBinding(NoticeProgressActivity target) {
    // With no root given, the search starts at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeProgressActivity_ViewBinding(NoticeProgressActivity target, View source) {
    this.target = target;

    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeView.class);
  }

  @Override
  public void unbind() {
    NoticeProgressActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeView = null;
  }
}
