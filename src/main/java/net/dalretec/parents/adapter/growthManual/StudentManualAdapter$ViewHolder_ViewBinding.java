/*
 * Binds StudentManualAdapter.ViewHolder to its row view. The constructor assigns the head image,
 * name and last-time views found by id. unbind clears them, throwing IllegalStateException if the
 * bindings were already cleared.
 */
package net.dalretec.parents.adapter.growthManual;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class StudentManualAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind so that a repeated unbind is detected.
     */
    private StudentManualAdapter.ViewHolder target;

    public StudentManualAdapter$ViewHolder_ViewBinding(StudentManualAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'mTvLastTime'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentManualAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeadImg = null;
        target.mTvName = null;
        target.mTvLastTime = null;
    }
}
