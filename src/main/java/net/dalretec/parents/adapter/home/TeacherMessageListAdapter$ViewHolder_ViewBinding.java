/*
 * Binds the three text views of a teacher message row to its view holder and later clears them.
 * The constructor looks each view up by id in the given row. unbind drops the holder's references
 * and may run only once.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class TeacherMessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TeacherMessageListAdapter.ViewHolder target;

    public TeacherMessageListAdapter$ViewHolder_ViewBinding(TeacherMessageListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherMessageListAdapter.ViewHolder target = this.target;
        // The first unbind nulls target, so a second call fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvDate = null;
        target.mTvReadCount = null;
    }
}
