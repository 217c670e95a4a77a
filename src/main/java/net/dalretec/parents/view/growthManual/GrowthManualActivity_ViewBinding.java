/*
 * Fills GrowthManualActivity's tab bar and pager fields from views found by id, and nulls them on
 * unbind. With the one-argument constructor the search runs over the window's decor view, so the
 * content view must already be set. A missing view, or a view of the wrong type, throws at bind
 * time.
 */
package net.dalretec.parents.view.growthManual;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.dalretec.parents.moment_module.view.MomentTopBar;

public class GrowthManualActivity_ViewBinding implements Unbinder {
    private GrowthManualActivity target;

    @UiThread
    public GrowthManualActivity_ViewBinding(GrowthManualActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrowthManualActivity_ViewBinding(GrowthManualActivity target, View source) {
        this.target = target;

        target.mTabBarGrowth = Utils.findRequiredViewAsType(source, R.id.tbv_growth_manual, "field 'mTabBarGrowth'", MomentTopBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_growth_manual, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GrowthManualActivity target = this.target;
        // The target reference is cleared by the first unbind, so a second call reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabBarGrowth = null;
        target.mViewPager = null;
    }
}
