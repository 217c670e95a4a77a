/*
 * Binds GrowthRecordHeader's title field to its tv_title view and nulls it on unbind. In the
 * one-argument constructor the header is both the target and the search root, since its layout is
 * inflated into itself. A second unbind throws IllegalStateException.
 */
package net.dalretec.parents.view.growthManual;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class GrowthRecordHeader_ViewBinding implements Unbinder {
    private GrowthRecordHeader target;

    @UiThread
    public GrowthRecordHeader_ViewBinding(GrowthRecordHeader target) {
        this(target, target);
    }

    @UiThread
    public GrowthRecordHeader_ViewBinding(GrowthRecordHeader target, View source) {
        this.target = target;

        target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvSchoolName'", TextView.class);
    }

    @Override
    public void unbind() {
        GrowthRecordHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSchoolName = null;
    }
}
