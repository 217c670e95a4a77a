/*
 * Connects ForgetPasswordActivity's seven view fields to their layout ids and routes clicks on
 * tv_authcode and tv_commit to viewsOnClick. Views are looked up in the window's decor view unless
 * a source is given. unbind nulls every field, detaches both click listeners and throws if it is
 * called twice.
 */
package net.dalretec.parents.frame_module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {

    private ForgetPasswordActivity target;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;
        target.mEtPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'mEtPhonenumber'", EditText.class);
        // findRequiredView fails at bind time if the layout lacks the id; the same view is then
        // cast and stored both in the field and in tvAuthcodeView.
        View view = Utils.findRequiredView(source, R.id.tv_authcode, "field 'mTvAuthcode' and method 'viewsOnClick'");
        target.mTvAuthcode = Utils.castView(view, R.id.tv_authcode, "field 'mTvAuthcode'", TextView.class);
        // Kept in this binding so unbind can still detach the listener after the target's field
        // has been cleared.
        tvAuthcodeView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before
        // viewsOnClick runs, and viewsOnClick then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewsOnClick(v);
            }
        });
        target.mEtAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'mEtAuthcode'", EditText.class);
        target.mTvTipsInfo = Utils.findRequiredViewAsType(source, R.id.tv_tipsInfo, "field 'mTvTipsInfo'", TextView.class);
        target.mEtPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwdNew, "field 'mEtPwdNew'", EditText.class);
        target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwdAgain, "field 'mEtPwdAgain'", EditText.class);
        // Reuses the local view for the submit button, which is handled the same way.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'viewsOnClick'");
        target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewsOnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhonenumber = null;
        target.mTvAuthcode = null;
        target.mEtAuthcode = null;
        target.mTvTipsInfo = null;
        target.mEtPwdNew = null;
        target.mEtPwdAgain = null;
        target.mTvCommit = null;

        // Removing the listeners drops the references to the activity that the anonymous classes
        // captured.
        tvAuthcodeView.setOnClickListener(null);
        tvAuthcodeView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
    /**
     * Set only in the constructor and cleared in unbind.
     */
    private View tvAuthcodeView;
    private View tvCommitView;

}
