/*
 * Fills ActivityApplyActivity's two view fields by looking up their ids in a root view. unbind
 * then nulls those fields and drops the link to the activity.
 */
package net.dalretec.parents.view.outdoor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class ActivityApplyActivity_ViewBinding implements Unbinder {
  private ActivityApplyActivity target;

  @UiThread
  public ActivityApplyActivity_ViewBinding(ActivityApplyActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityApplyActivity_ViewBinding(ActivityApplyActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type fails here at once,
    // rather than as a later null field.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mListview'", SwipeView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityApplyActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mTvNodata = null;
  }
}
