/*
 * Connects ChangeActivity.mRecycleview to the view with id R.id.recycleview, looked up in the
 * window's decor view unless a source view is given, and clears that field again on unbind.
 */
package net.dalretec.parents.frame_module.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

/**
 * 切换宝贝界面
 */

public class ChangeActivity_ViewBinding implements Unbinder{

    private ChangeActivity target;

    public ChangeActivity_ViewBinding(ChangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeActivity_ViewBinding(ChangeActivity target, View source) {
        this.target = target;
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    }


    @Override
    public void unbind() {
        ChangeActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleview = null;
    }
}
