/*
 * Finds the fragment's swipe list and empty label by id and assigns them to its fields, and unbind
 * clears them again.
 */
package net.dalretec.parents.view.recipe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class WeekRecipeFragment_ViewBinding implements Unbinder {
    private WeekRecipeFragment target;

    public WeekRecipeFragment_ViewBinding(WeekRecipeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing or the view has the wrong type.
        target.mSvRecipe = Utils.findRequiredViewAsType(source, R.id.sv_recipe, "field 'mSvRecipe'", SwipeView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        WeekRecipeFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSvRecipe = null;
        target.mTvNoData = null;
    }
}
