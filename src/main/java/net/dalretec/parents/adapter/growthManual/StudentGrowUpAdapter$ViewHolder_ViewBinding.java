/*
 * Binds a StudentGrowUpAdapter.ViewHolder to its row. The constructor looks up the six required
 * views by id in the source view and assigns them to the holder's fields, and unbind clears those
 * fields again. The quoted field names are what ButterKnife reports when a required view is
 * missing or has the wrong type.
 */
package net.dalretec.parents.adapter.growthManual;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.NineGrid.MyNineGridLayout;

public class StudentGrowUpAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null to mark the bindings as cleared.
     */
    private StudentGrowUpAdapter.ViewHolder target;

    public StudentGrowUpAdapter$ViewHolder_ViewBinding(StudentGrowUpAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'mIvHeadPic'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mGlPic = Utils.findRequiredViewAsType(source, R.id.gl_pic, "field 'mGlPic'", MyNineGridLayout.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        StudentGrowUpAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeadPic = null;
        target.mTvContent = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mGlPic = null;
        target.mIvDelete = null;
    }
}
