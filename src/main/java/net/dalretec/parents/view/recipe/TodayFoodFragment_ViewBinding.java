/*
 * Binds the fragment's swipe list and no-data text within a root view passed in by the caller, and
 * clears both fields on unbind. There is no single-argument constructor, so a root view is always
 * required.
 */
package net.dalretec.parents.view.recipe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class TodayFoodFragment_ViewBinding implements Unbinder {
  private TodayFoodFragment target;

  @UiThread
  public TodayFoodFragment_ViewBinding(TodayFoodFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has another type, naming the field in the message.
    target.mSvTodayFood = Utils.findRequiredViewAsType(source, R.id.sv_today_food, "field 'mSvTodayFood'", SwipeView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayFoodFragment target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvTodayFood = null;
    target.mTvNoData = null;
  }
}
