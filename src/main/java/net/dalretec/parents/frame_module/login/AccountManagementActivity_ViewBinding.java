/*
 * Connects AccountManagementActivity to its inflated layout. It looks up the three row views by
 * id, stores them in the activity's fields and routes each row's clicks to viewsOnClick through a
 * debouncing listener. unbind reverses this by clearing the fields and listeners, so neither the
 * activity nor the views stay referenced; it may be called only once.
 */
package net.dalretec.parents.frame_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class AccountManagementActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private AccountManagementActivity target;

    /**
     * The row views are kept separately so unbind can detach their click listeners after the
     * activity fields are nulled.
     */
    private View groupPwdView;
    private View groupPhoneView;
    private View groupAccountCancellationView;

    @UiThread
    public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountManagementActivity_ViewBinding(final AccountManagementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent, so it never
        // returns null.
        view = Utils.findRequiredView(source, R.id.group_pwd, "field 'mRlPwd' and method 'viewsOnClick'");
        target.mRlPwd = Utils.castView(view, R.id.group_pwd, "field 'mRlPwd'", RelativeLayout.class);
        groupPwdView = view;
        // All three rows share viewsOnClick, which tells them apart by view id; the debouncing
        // listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_phone, "field 'mRlPhone' and method 'viewsOnClick'");
        target.mRlPhone = Utils.castView(view, R.id.group_phone, "field 'mRlPhone'", RelativeLayout.class);
        groupPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_account_cancellation, "field 'mRlAccountCancellation' and method 'viewsOnClick'");
        target.mRlAccountCancellation = Utils.castView(view, R.id.group_account_cancellation, "field 'mRlAccountCancellation'", RelativeLayout.class);
        groupAccountCancellationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountManagementActivity target = this.target;
        // A second unbind call fails here instead of dereferencing the already-nulled row views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRlPwd = null;
        target.mRlPhone = null;
        target.mRlAccountCancellation = null;

        groupPwdView.setOnClickListener(null);
        groupPwdView = null;
        groupPhoneView.setOnClickListener(null);
        groupPhoneView = null;
        groupAccountCancellationView.setOnClickListener(null);
        groupAccountCancellationView = null;
    }
}
