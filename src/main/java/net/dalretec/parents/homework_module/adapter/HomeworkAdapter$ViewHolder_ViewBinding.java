/*
 * Fills HomeworkAdapter.ViewHolder's five TextView fields by looking up each id in a row view and
 * checking its type, and nulls them again in unbind. Every lookup is required, so a row layout
 * missing any of these ids makes construction throw. unbind works once per binding; a second call
 * throws IllegalStateException.
 */
package net.dalretec.parents.homework_module.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class HomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeworkAdapter.ViewHolder target;

    public HomeworkAdapter$ViewHolder_ViewBinding(HomeworkAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each call both finds the view and casts it to TextView, failing with a message that
        // names the field if the id is missing or the type differs.
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tv_update_status, "field 'mTvUpdateStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeworkAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDate = null;
        target.mTvTitle = null;
        target.mTvCount = null;
        target.mTvStatus = null;
        target.mTvUpdateStatus = null;
    }
}
