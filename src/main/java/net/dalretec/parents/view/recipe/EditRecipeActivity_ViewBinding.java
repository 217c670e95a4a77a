/*
 * Looks up the edit screen's two tab buttons and its pager by view id and writes them into the
 * activity's fields, then sets them back to null on unbind.
 */
package net.dalretec.parents.view.recipe;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class EditRecipeActivity_ViewBinding implements Unbinder {
  private EditRecipeActivity target;

  @UiThread
  public EditRecipeActivity_ViewBinding(EditRecipeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this runs, as onCreate does by calling bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRecipeActivity_ViewBinding(EditRecipeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.mBtnWeekRecipe = Utils.findRequiredViewAsType(source, R.id.btn_week_recipe, "field 'mBtnWeekRecipe'", Button.class);
    target.mBtnTodayFood = Utils.findRequiredViewAsType(source, R.id.btn_today_food, "field 'mBtnTodayFood'", Button.class);
    target.mVpFood = Utils.findRequiredViewAsType(source, R.id.vp_food, "field 'mVpFood'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EditRecipeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnWeekRecipe = null;
    target.mBtnTodayFood = null;
    target.mVpFood = null;
  }
}
