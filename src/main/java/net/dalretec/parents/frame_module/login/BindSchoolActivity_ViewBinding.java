/*
 * Binds BindSchoolActivity to its layout. It looks up four display and input views by id and
 * assigns them to the activity, and the school row and bind button both forward clicks to OnClick
 * through debouncing listeners. unbind undoes this once, nulling the fields and detaching the two
 * listeners.
 */
package net.dalretec.parents.frame_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class BindSchoolActivity_ViewBinding implements Unbinder {
    private BindSchoolActivity target;

    /**
     * Only the two clickable views are kept, because unbind must detach their listeners; the other
     * four need nothing beyond nulling.
     */
    private View rlBingSchoolView;
    private View btnBindView;

    @UiThread
    public BindSchoolActivity_ViewBinding(BindSchoolActivity target) {
        // Searches from the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindSchoolActivity_ViewBinding(final BindSchoolActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name if the id is missing or belongs to another
        // view type.
        target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
        target.mEtParentName = Utils.findRequiredViewAsType(source, R.id.et_parent_name, "field 'mEtParentName'", EditText.class);
        target.mEtParentId = Utils.findRequiredViewAsType(source, R.id.et_parent_id, "field 'mEtParentId'", EditText.class);
        target.mEtChildAccount = Utils.findRequiredViewAsType(source, R.id.et_child_account, "field 'mEtChildAccount'", EditText.class);
        // This view is not stored in an activity field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.rl_bing_school, "method 'OnClick'");
        rlBingSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "method 'OnClick'");
        btnBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindSchoolActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the already-nulled listener
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvSchoolName = null;
        target.mEtParentName = null;
        target.mEtParentId = null;
        target.mEtChildAccount = null;

        rlBingSchoolView.setOnClickListener(null);
        rlBingSchoolView = null;
        btnBindView.setOnClickListener(null);
        btnBindView = null;
    }
}
