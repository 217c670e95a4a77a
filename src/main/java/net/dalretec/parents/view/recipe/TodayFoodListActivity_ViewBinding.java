/*
 * Binds the list activity's swipe list and no-data text by view id, and sets both fields back to
 * null on unbind.
 */
package net.dalretec.parents.view.recipe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class TodayFoodListActivity_ViewBinding implements Unbinder {
  private TodayFoodListActivity target;

  @UiThread
  public TodayFoodListActivity_ViewBinding(TodayFoodListActivity target) {
    // Searches from the window's decor view, so setContentView must run first, as onCreate does
    // before bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayFoodListActivity_ViewBinding(TodayFoodListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, using the quoted field in the
    // message.
    target.mSvTodayFood = Utils.findRequiredViewAsType(source, R.id.sv_today_food, "field 'mSvTodayFood'", SwipeView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayFoodListActivity target = this.target;
    // A repeated unbind throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvTodayFood = null;
    target.mTvNoData = null;
  }
}
