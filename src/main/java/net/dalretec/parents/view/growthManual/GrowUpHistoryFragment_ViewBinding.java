/*
 * Finds the history fragment's swipe list and no-data text by id in the given view and assigns
 * them. unbind sets both back to null and throws IllegalStateException if the bindings were
 * already cleared.
 */
package net.dalretec.parents.view.growthManual;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class GrowUpHistoryFragment_ViewBinding implements Unbinder {
  private GrowUpHistoryFragment target;

  public GrowUpHistoryFragment_ViewBinding(GrowUpHistoryFragment target, View source) {
    this.target = target;

    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    GrowUpHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
    target.mTvNoData = null;
  }
}
