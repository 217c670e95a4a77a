/*
 * Looks up GroupStudentView's four view fields by id and wires the header view's clicks to
 * viewClick; unbind undoes both. The one-argument constructor searches the target view itself. The
 * required-view lookups fail with the quoted field description if an id is missing from the
 * layout.
 */
package net.dalretec.parents.homework_module.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class GroupStudentView_ViewBinding implements Unbinder {
    private GroupStudentView target;

    /**
     * The header view is kept so unbind can remove its click listener.
     */
    private View topView;


    @UiThread
    public GroupStudentView_ViewBinding(GroupStudentView target) {
        this(target, target);
    }

    @UiThread
    public GroupStudentView_ViewBinding(final GroupStudentView target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_id, "field 'mTvTitle'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'mTvCount'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.arrow_iv_id, "field 'mIvArrow'", ImageView.class);
        target.mRvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student_view, "field 'mRvStudent'", RecyclerView.class);

        topView = Utils.findRequiredView(source, R.id.top_view_id, "method 'viewClick'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one
        // tap toggles the grid only once.
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });


    }

    @Override
    public void unbind() {
        // The target is cleared on the first unbind, so a second call reaches the exception.
        GroupStudentView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvCount = null;
        target.mIvArrow = null;
        target.mRvStudent = null;

        topView.setOnClickListener(null);
        topView = null;

    }
}
