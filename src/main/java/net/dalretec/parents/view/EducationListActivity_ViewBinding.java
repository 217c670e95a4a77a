/*
 * Binds the swipe list and the no-data text into the list activity's fields by id and sets them
 * back to null on unbind. Both views are required, so a layout missing either id fails at bind
 * time rather than later.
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

public class EducationListActivity_ViewBinding implements Unbinder {
  private EducationListActivity target;

  @UiThread
  public EducationListActivity_ViewBinding(EducationListActivity target) {
    // The activity's window decor view serves as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationListActivity_ViewBinding(EducationListActivity target, View source) {
    this.target = target;

    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipview, "field 'mSwipeView'", SwipeView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationListActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
    target.mTvNoData = null;
  }
}
