/*
 * Fills HomeworkProgressAdapter.ViewHolder's name text and head image from an item view. Each
 * lookup is required and type-checked, so a layout missing either id throws. unbind nulls both
 * fields and may run only once; a second call throws IllegalStateException.
 */
package net.dalretec.parents.homework_module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class HomeworkProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeworkProgressAdapter.ViewHolder target;

    public HomeworkProgressAdapter$ViewHolder_ViewBinding(HomeworkProgressAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // The field is named IvHead but bound to the iv_head_img id.
        target.IvHead = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'IvHead'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeworkProgressAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.IvHead = null;
    }
}
