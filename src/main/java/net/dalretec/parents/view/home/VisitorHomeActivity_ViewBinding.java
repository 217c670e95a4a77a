/*
 * Binds the SwipeView from the activity's layout into mListview and clears it on unbind.
 */
package net.dalretec.parents.view.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class VisitorHomeActivity_ViewBinding implements Unbinder {
  private VisitorHomeActivity target;

  @UiThread
  public VisitorHomeActivity_ViewBinding(VisitorHomeActivity target) {
    // The one-argument form looks the view up from the activity's window decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorHomeActivity_ViewBinding(VisitorHomeActivity target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mListview'", SwipeView.class);
  }

  @Override
  public void unbind() {
    VisitorHomeActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
