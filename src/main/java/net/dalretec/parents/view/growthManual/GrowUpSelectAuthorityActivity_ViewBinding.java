/*
 * Connects GrowUpSelectAuthorityActivity's four view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, so it
 * only works after setContentView. unbind nulls every field and works once; a second call throws
 * IllegalStateException.
 */
package net.dalretec.parents.view.growthManual;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class GrowUpSelectAuthorityActivity_ViewBinding implements Unbinder {
    private GrowUpSelectAuthorityActivity target;

    @UiThread
    public GrowUpSelectAuthorityActivity_ViewBinding(GrowUpSelectAuthorityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrowUpSelectAuthorityActivity_ViewBinding(GrowUpSelectAuthorityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and it
        // names the quoted field in that error.
        target.mLlClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'mLlClass'", LinearLayout.class);
        target.mLlFamily = Utils.findRequiredViewAsType(source, R.id.ll_family, "field 'mLlFamily'", LinearLayout.class);
        target.mIvSelectClass = Utils.findRequiredViewAsType(source, R.id.iv_class_select, "field 'mIvSelectClass'", ImageView.class);
        target.mIvSelectFamily = Utils.findRequiredViewAsType(source, R.id.iv_family_select, "field 'mIvSelectFamily'", ImageView.class);
    }

    @Override
    public void unbind() {
        GrowUpSelectAuthorityActivity target = this.target;
        // target doubles as the "still bound" marker, which is why it is nulled before the fields
        // are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlClass = null;
        target.mLlFamily = null;
        target.mIvSelectClass = null;
        target.mIvSelectFamily = null;
    }
}
