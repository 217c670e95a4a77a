/*
 * Looks up the no-data text and the swipe view inside the activity's view tree and stores them in
 * its fields. unbind nulls them again and refuses to run twice.
 */
package net.dalretec.parents.view.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
  private NotificationListActivity target;

  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    // Uses the window's decor view as the root, so both ids must be present in the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
    target.mSwipeview = Utils.findRequiredViewAsType(source, R.id.swipview, "field 'mSwipeview'", SwipeView.class);
  }

  @Override
  public void unbind() {
    NotificationListActivity target = this.target;
    // A second unbind throws instead of silently passing, because target was already cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNodata = null;
    target.mSwipeview = null;
  }
}
