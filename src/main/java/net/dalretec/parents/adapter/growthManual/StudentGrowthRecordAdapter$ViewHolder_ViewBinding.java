/*
 * Binds StudentGrowthRecordAdapter.ViewHolder to its row. The constructor finds the content,
 * teacher-status and parent-status TextViews by id and assigns them, and unbind sets them back to
 * null.
 */
package net.dalretec.parents.adapter.growthManual;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class StudentGrowthRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind nulls it first, so a second call throws IllegalStateException.
     */
    private StudentGrowthRecordAdapter.ViewHolder target;

    public StudentGrowthRecordAdapter$ViewHolder_ViewBinding(StudentGrowthRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup requires its view, so a missing id or a wrong type fails here rather than at
        // first use.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvTeacherFinishStatus = Utils.findRequiredViewAsType(source, R.id.tv_teacher_finish_status, "field 'mTvTeacherFinishStatus'", TextView.class);
        target.mTvParentFinishStatus = Utils.findRequiredViewAsType(source, R.id.tv_parent_finish_status, "field 'mTvParentFinishStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentGrowthRecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mTvTeacherFinishStatus = null;
        target.mTvParentFinishStatus = null;
    }
}
