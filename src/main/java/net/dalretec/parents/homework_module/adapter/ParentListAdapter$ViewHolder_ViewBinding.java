/*
 * Fills ParentListAdapter.ViewHolder's portrait, name and phone fields from a row view, with each
 * lookup required and type-checked. unbind nulls all three fields. After the first unbind, a
 * further call throws IllegalStateException instead of clearing again.
 */
package net.dalretec.parents.homework_module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ParentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ParentListAdapter.ViewHolder target;

    public ParentListAdapter$ViewHolder_ViewBinding(ParentListAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing iv_head_img id, or a view there that is not an ImageView, throws with this
        // field named.
        target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        ParentListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeadImg = null;
        target.mTvName = null;
        target.mTvPhone = null;
    }
}
