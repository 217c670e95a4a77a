/*
 * Looks up the two views that MessageListActivity marks with @BindView, assigns them to its
 * fields, and clears them again in unbind. The one-argument constructor searches the activity
 * window's decor view. A lookup fails at once if a view id is missing or the view has the wrong
 * type. unbind can run only once.
 */
package net.dalretec.parents.view.notice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
    target.mSwipeview = Utils.findRequiredViewAsType(source, R.id.swipview, "field 'mSwipeview'", SwipeView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNodata = null;
    target.mSwipeview = null;
  }
}
