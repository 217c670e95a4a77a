/*
 * Looks up the detail screen's avatar image, three text views and image grid by view id, and sets
 * the activity's fields back to null on unbind.
 */
package net.dalretec.parents.view.recipe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.NineGrid.NineGridRecycleView;

public class TodayFoodDetailActivity_ViewBinding implements Unbinder {
  private TodayFoodDetailActivity target;

  @UiThread
  public TodayFoodDetailActivity_ViewBinding(TodayFoodDetailActivity target) {
    // The decor view is the search root, so the activity must call bind after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayFoodDetailActivity_ViewBinding(TodayFoodDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // contain all five views with these types.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvFood = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'mRvFood'", NineGridRecycleView.class);
  }

  @Override
  public void unbind() {
    TodayFoodDetailActivity target = this.target;
    // Calling unbind twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mRvFood = null;
  }
}
