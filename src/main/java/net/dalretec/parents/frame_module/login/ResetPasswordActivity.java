/*
 * Sets a new password for the account identified by the phone number and authorization code that
 * startTargetActivity passes in. On commit, both password fields must be non-empty and equal; the
 * new password is then MD5-hashed and sent with the phone and code through
 * DataLoader.updatePassword. The reply reaches onApiResult, which shows the server message, posts
 * a reset-password event on the default EventBus and closes the screen.
 */
package net.dalretec.parents.frame_module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prirario.MD5;
import com.prirario.Utils;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Title:修改密码
 */
public class ResetPasswordActivity extends NavigationBarActivity  implements SubscriberOnNextListener {


    /**
     * These fields are filled by ResetPasswordActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    EditText mEtPwdNew;
    EditText mEtPwdAgain;
    TextView mTvCommit;

    //手机号码和验证码的参数键名
    private static String sPhone;
    /**
     * Both keys are static and are assigned in startTargetActivity, then read back in viewsOnClick
     * to fetch the extras from getIntent().
     */
    private static String sAuthcode;

    /**
     * Replaced on each commit, with this activity as its result listener.
     */
    private ProgressSubscriber mSubscriber;

    /**
     * Sets the key names before storing the extras, so the launch and the later getStringExtra
     * calls use the same keys.
     */
    public static void startTargetActivity(Activity activity, String phone, String authcode) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        sPhone = "phone";
        intent.putExtra(ResetPasswordActivity.sPhone, phone);

        sAuthcode = "authcode";
        intent.putExtra(ResetPasswordActivity.sAuthcode, authcode);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);

        setNavbarTitle(getString(R.string.reset_password));

        // Hides the parent's right-hand navigation image.
        setRightImage(null, View.GONE);
    }

    public void viewsOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit: {

                String newpwd = mEtPwdNew.getText().toString();
                // Unlike registration, neither field is trimmed or length-checked; only emptiness
                // and exact equality are tested.
                if (Utils.isTextEmpty(newpwd)) {
                    Toast.makeText(this, getResources().getString(R.string.input_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                String pwdagain = mEtPwdAgain.getText().toString();
                if (Utils.isTextEmpty(pwdagain)) {
                    Toast.makeText(this, getResources().getString(R.string.input_password), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!TextUtils.equals(newpwd, pwdagain)){
                    Toast.makeText(this, getResources().getString(R.string.input_password_incorrect), Toast.LENGTH_SHORT).show();
                    return;
                }

                mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.UpdatePassword, null);
                try {
                    // When hashing succeeds, the hash replaces the typed text before the request
                    // is sent.
                    newpwd = MD5.getStringMD5String(newpwd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The second argument is passed as null, and the phone and authcode come from the
                // launching Intent.
                DataLoader.getInstance(mContext).updatePassword(mSubscriber, null, getIntent().getStringExtra(sPhone), getIntent().getStringExtra(sAuthcode), newpwd);
                break;
            }
        }
    }


    @Override
    public void onApiResult(Object obj, ApiType apiType, Object paramObject) {
        switch (apiType) {
            case UpdatePassword:

                // A BaseBean reply counts as success: its message is shown, the reset event is
                // posted and the screen closes. Any other payload is only shown as text, and the
                // screen stays open.
                if (obj instanceof BaseBean) {
                    BaseBean bean = (BaseBean)obj;
                    showToast(bean.message);
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_ResetPwd));

                    finish();
                } else {
                    showToast(obj.toString());
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object paramObject) {
        // Adds nothing to the parent's error handling.
        super.onApiError(apiResult, apiType, paramObject);
    }
}
