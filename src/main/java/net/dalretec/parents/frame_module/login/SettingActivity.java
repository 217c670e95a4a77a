/*
 * Settings screen. The eye-protect checkbox is persisted through SharedPreferenceHandler and takes
 * effect at once, while account management and password change open their own screens. Logout runs
 * only after the user confirms: it calls the server and then, on success or error alike, clears
 * saved login state and opens a fresh LoginActivity task.
 */
package net.dalretec.parents.frame_module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prirario.widget.MsgDialog;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;

/**
 * 设置：账号管理、修改密码、护眼模式、退出登录
 */
public class SettingActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    CheckBox mCbEyeProtect;
    TextView mTvLogout;

    public static void startTargetActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setNavbarTitle(getString(R.string.setting));
        setRightImage(null, View.GONE);

        mCbEyeProtect = (CheckBox) findViewById(R.id.cb_eye_protect);
        mTvLogout = (TextView) findViewById(R.id.tv_logout);
        mCbEyeProtect.setText(R.string.eye_protect_mode);
        mTvLogout.setText(R.string.logout);

        setOnClick(R.id.tv_account_management);
        setOnClick(R.id.tv_modify_pwd);
        setOnClick(R.id.tv_logout);

        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write the preference back or reapply the mode.
        mCbEyeProtect.setChecked(SharedPreferenceHandler.isOpenEyeProtect(mContext));
        mCbEyeProtect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceHandler.setIsOpenEyeProtect(mContext, isChecked);
                // 当前页立即生效，其它页面在 onResume 时生效
                initEyeView();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // There is no default branch, so a click on any other view is ignored.
        switch (v.getId()) {
            case R.id.tv_account_management:
                AccountManagementActivity.StartAct(mContext);
                break;
            case R.id.tv_modify_pwd:
                // Reads the phone number from the saved login info, so that info must be present
                // while this screen is open.
                ResetPasswordActivity.startTargetActivity(this, DataLoader.getInstance(mContext).getLoginInfo().phone, null);
                break;
            case R.id.tv_logout:
                showTipsDialog(getString(R.string.logout_confirm), getString(R.string.confirm), getString(R.string.cancel),
                        new MsgDialog.LeftBtnClickListener() {
                            @Override
                            public void onClick() {
                                logout();
                            }
                        },
                        new MsgDialog.RightBtnClickListener() {
                            @Override
                            public void onClick() {
                            }
                        });
                break;
        }
    }

    private void logout() {
        // This activity is passed as the listener and ApiType.UserLoginout as the type, so the
        // outcome comes back through onApiResult or onApiError with that type and a null tag.
        mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.UserLoginout, null);
        DataLoader.getInstance(mContext).userLogout(mSubscriber);
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {
        if (type == ApiType.UserLoginout) {
            // Only the logout type is handled; results for any other type are ignored.
            clearLoginAndRelogin();
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        // 服务端退出失败（如登录已失效）也在本机退出
        if (type == ApiType.UserLoginout) {
            clearLoginAndRelogin();
        }
    }

    /**
     * 清除本机保存的登录信息并回到登录页
     */
    private void clearLoginAndRelogin() {
        // Clears the login info first, then resets the saved timestamp, message info, unread count
        // and school id, so nothing from this account stays on the device.
        DataLoader.getInstance(mContext).setLoginInfo(null);
        SharedPreferenceHandler.saveRcConversationalistCurrentTimeMillis(mContext, 0);
        SharedPreferenceHandler.saveRcReceiverMessageInfo(mContext, null);
        SharedPreferenceHandler.saveUnReadMessageNum(mContext, 0);
        SharedPreferenceHandler.saveSchoolId(mContext, null);

        // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the task before the
        // login screen starts, so the home and settings screens are not left behind it.
        LoginActivity.startTargetActivity(mContext, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
    }
}
