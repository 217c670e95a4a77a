/*
 * Binds ParentListActivity's swipe list view by id and clears it on unbind. The one-argument
 * constructor searches the window's decor view. A missing or mistyped view fails at binding, and a
 * second unbind throws.
 */
package net.dalretec.parents.homework_module;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class ParentListActivity_ViewBinding implements Unbinder {
  private ParentListActivity target;

  public ParentListActivity_ViewBinding(ParentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParentListActivity_ViewBinding(ParentListActivity target, View source) {
    this.target = target;

    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
  }

  @Override
  public void unbind() {
    ParentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
  }
}
