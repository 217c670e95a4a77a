/*
 * Attaches the image, overlay and school-name views of a visitor row to its holder and detaches
 * them again. The overlay is looked up without a type check because the holder keeps it as a plain
 * View. The other two must match their declared widget types.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class VisitorAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VisitorAdapter.ViewHolder target;

    public VisitorAdapter$ViewHolder_ViewBinding(VisitorAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'mIvImg'", ImageView.class);
        target.mMasklayer = Utils.findRequiredView(source, R.id.masklayer, "field 'mMasklayer'");
        target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'mTvSchoolName'", TextView.class);
    }

    @Override
    public void unbind() {
        VisitorAdapter.ViewHolder target = this.target;
        // The first call clears target, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImg = null;
        target.mMasklayer = null;
        target.mTvSchoolName = null;
    }
}
