/*
 * Shows the account-management screen with three tappable rows for password, phone and account
 * cancellation. The password and phone rows open other activities. The cancellation row requests
 * app directions through DataLoader, and the reply comes back through onApiResult, which opens a
 * web view with the returned name and content. Views are bound in onCreate after setContentView,
 * so the click handler depends on that order.
 */
package net.dalretec.parents.frame_module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppDirections;
import net.dalretec.parents.view.WebViewActivity;

public class AccountManagementActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    @BindView(R.id.group_pwd)
    RelativeLayout mRlPwd;
    @BindView(R.id.group_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.group_account_cancellation)
    RelativeLayout mRlAccountCancellation;

    /**
     * Starts this screen from any context without passing extras.
     */
    public static void StartAct(Context context) {
        context.startActivity(new Intent(context, AccountManagementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        ButterKnife.bind(this);
        setNavbarTitle(this.getString(R.string.account_management));
    }

    @OnClick({R.id.group_pwd, R.id.group_phone,R.id.group_account_cancellation})
    public void viewsOnClick(View view) {
        switch (view.getId()) {
            case R.id.group_pwd:
                // The literal "1" is passed as the second argument to ForgetPasswordActivity,
                // which decides what it means.
                ForgetPasswordActivity.startTargetActivity(this, "1");
                break;
            case R.id.group_phone:
                ModifyPhoneActivity.startTargetActivity(this);
                break;
            case R.id.group_account_cancellation:
                // The subscriber registers this activity as its listener and tags the request
                // appDirections, so the reply reaches the matching case in onApiResult.
                mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.appDirections, null);
                DataLoader.getInstance(mContext).appDirections(mSubscriber,"https://api.school-app.example/public/app_directions?name=zxzh");
                break;
        }
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object extra) {
        switch (type){
            case appDirections:
                // The cast assumes the appDirections request yields an AppDirections object; its
                // name and content are handed to WebViewActivity.
                AppDirections appDirections = (AppDirections) data;
                WebViewActivity.startTargetActivity(mContext,appDirections.name,null,appDirections.content);
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {

    }
}
