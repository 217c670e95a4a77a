/*
 * Fills GrowthRecordActivity's single swipe-list field from the view with id swipeView, and nulls
 * it on unbind. The one-argument constructor searches the window's decor view, so the layout must
 * be set first. Unbinding twice throws IllegalStateException.
 */
package net.dalretec.parents.view.growthManual;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class GrowthRecordActivity_ViewBinding implements Unbinder {
    private GrowthRecordActivity target;

    @UiThread
    public GrowthRecordActivity_ViewBinding(GrowthRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrowthRecordActivity_ViewBinding(GrowthRecordActivity target, View source) {
        this.target = target;

        // Throws if no view has that id or if it is not a SwipeView.
        target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    }

    @Override
    public void unbind() {
        GrowthRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeView = null;
    }
}
