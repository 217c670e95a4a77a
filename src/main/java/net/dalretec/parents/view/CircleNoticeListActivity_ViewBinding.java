/*
 * Binds the swipe list and the no-data text from a root view into the activity's fields, and
 * clears both fields on unbind. Each lookup is required, so a layout without either id fails when
 * binding.
 */
package net.dalretec.parents.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class CircleNoticeListActivity_ViewBinding implements Unbinder {
  private CircleNoticeListActivity target;

  @UiThread
  public CircleNoticeListActivity_ViewBinding(CircleNoticeListActivity target) {
    // With only the activity given, its window decor view is the root that the ids are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleNoticeListActivity_ViewBinding(CircleNoticeListActivity target, View source) {
    this.target = target;

    target.mSwipeview = Utils.findRequiredViewAsType(source, R.id.swipview, "field 'mSwipeview'", SwipeView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleNoticeListActivity target = this.target;
    // A second unbind is rejected because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeview = null;
    target.mTvNodata = null;
  }
}
