/*
 * Binds TeamIntroductionActivity's swipe view field from the activity's view tree and clears it on
 * unbind. The one-argument constructor searches the window's decor view. unbind clears its target
 * reference first, so a second call throws instead of running twice.
 */
package net.dalretec.parents.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class TeamIntroductionActivity_ViewBinding implements Unbinder {
  private TeamIntroductionActivity target;

  @UiThread
  public TeamIntroductionActivity_ViewBinding(TeamIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamIntroductionActivity_ViewBinding(TeamIntroductionActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view is not a SwipeView.
    target.mSwipeView =
        Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'",
            SwipeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
  }
}
