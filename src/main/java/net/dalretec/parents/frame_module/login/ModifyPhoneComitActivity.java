/*
 * Changes the user's phone number through chained server requests. Tapping the code button
 * validates the number, fetches the server time, signs it and asks the server to send a
 * verification code; a 60-second countdown then locks the button. Tapping commit validates the
 * number and code and sends them with the same signature. On success the activity returns the new
 * number to its caller with RESULT_OK and closes. Every request reports back through onApiResult
 * or onApiError, keyed by ApiType, so those callbacks chain the steps rather than direct calls.
 */
package net.dalretec.parents.frame_module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prirario.JsonUtil;
import com.prirario.Utils;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.GetServerDate;
import net.utils.Base64Util;
import net.utils.RSAUtil;

public class ModifyPhoneComitActivity extends NavigationBarActivity implements SubscriberOnNextListener {
    EditText mEtPhone;
    TextView mTvAuthcode;
    EditText mEtAuthcode;
    TextView mTvCOmit;
    private CountDownTimer mCountDownTimer;
    /**
     * Filled only from the getServerDate reply; sendPhoneCode does nothing while it is empty.
     */
    private String mServerTime;
    /**
     * Produced by sendPhoneCode and reused by commitMessage, so a commit made without any earlier
     * code request sends null here.
     */
    private String mXPSSmssign;
    /**
     * Countdown length in seconds; createTimer turns it into 60 * 1000 = 60000 ms.
     */
    private int seconds = 60;
    /**
     * Passed unchanged as the last argument of getAutoCode.
     */
    private String mType = "3";

    public static void startTargetActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ModifyPhoneComitActivity.class));
    }

    public static void startTargetActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ModifyPhoneComitActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_comit);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.modify_phonenumber));
        setRightImageStaus(View.GONE);
    }

    public void viewsOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_authcode:
                String phone = mEtPhone.getText().toString();
                if (Utils.isTextEmpty(phone)) {
                    Toast
                            .makeText(ModifyPhoneComitActivity.this, getResources().getString(R.string.phonenumber_empty), Toast.LENGTH_SHORT)
                            .show();

                    return;
                }
                if (!Utils.isMobileNO(phone)) {
                    Toast
                            .makeText(ModifyPhoneComitActivity.this, getResources().getString(R.string.phonenumber_increcte), Toast.LENGTH_SHORT)
                            .show();

                    return;
                }
                // Only the server time is fetched here; onApiResult requests the code itself once
                // the time arrives.
                mSubscriber = new ProgressSubscriber<GetServerDate>(this, mContext, true,
                        ApiType.getServerDate, null);
                DataLoader.getInstance(mContext).getServerDate(mSubscriber);

                break;
            case R.id.tv_comit:
                commitMessage();
                break;
        }
    }


    private void commitMessage() {
        // Checks run in order and stop at the first failure, so only one toast shows: empty
        // number, then bad number, then empty code.
        String phone = mEtPhone.getText().toString();
        String authCode = mEtAuthcode.getText().toString();
        if (Utils.isTextEmpty(phone)) {
            Toast
                    .makeText(ModifyPhoneComitActivity.this, getResources().getString(R.string.phonenumber_empty), Toast.LENGTH_SHORT)
                    .show();

            return;
        }
        if (!Utils.isMobileNO(phone)) {
            Toast
                    .makeText(ModifyPhoneComitActivity.this, getResources().getString(R.string.phonenumber_increcte), Toast.LENGTH_SHORT)
                    .show();

            return;
        }
        if (Utils.isTextEmpty(authCode)) {
            Toast
                    .makeText(ModifyPhoneComitActivity.this, getResources().getString(R.string.authcode_empty), Toast.LENGTH_SHORT)
                    .show();

            return;
        }
        if (!Utils.isMobileNO(phone)) {
            Toast
                    .makeText(ModifyPhoneComitActivity.this, getResources().getString(R.string.phonenumber_increcte), Toast.LENGTH_SHORT)
                    .show();

            return;
        }
        mSubscriber = new ProgressSubscriber<BaseBean>(this, mContext, true,
                ApiType.UpdatePhone, null);
        // Uses the signature from the latest code request rather than making a new one.
        DataLoader.getInstance(mContext).updatePhone(mSubscriber, mXPSSmssign, phone, authCode);
    }

    public void startTimer() {
        // Does nothing until createTimer has run, so callers must create the timer first.
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    public void createTimer() {
        // The timer is built once and reused on every later code request.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvAuthcode.setEnabled(false);
                    // Shows whole seconds left, truncated: 42500 ms remaining shows "42s".
                    mTvAuthcode.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    mTvAuthcode.setEnabled(true);
                    mTvAuthcode.setText(getResources().getString(R.string.reget_authcode));
                }
            };
        }
    }

    private void sendPhoneCode() {
        // The number is read again here, when the server date arrives, not when the button was
        // tapped.
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(mServerTime)) {
            return;
        }
        // Cleared first so that, if encryption throws, the empty check below stops the request
        // instead of reusing an old signature.
        mXPSSmssign = null;
        // The SMS signature is the server time, RSA-encrypted and Base64-encoded
        try {
            byte[] encryptByte = RSAUtil.encrypt(RSAUtil.loadPublicKeyByStr("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxXmjzqQE54EIQ5kxGaxjNR3hW6O6MCqkhgAeLDGO3tfaF2k1BMTxrQkmP850+Irvl1zhIdImmjwAtC6r16swZMYJCnNW4rBf6J7ZrNzbXe7/zjxUDSUvL3tAFog3+oshFhWI12CdMu4Jhu02CvW6ubTpwcNDMXEl1QhNp33XMrwIDAQAB"),
                    mServerTime.getBytes());
            mXPSSmssign = Base64Util.getInstance().encodeToString(encryptByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Utils.isTextEmpty(mXPSSmssign)) {
            return;
        }
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.GetAutoCode,
                null);
        DataLoader.getInstance(mContext).getAutoCode(mSubscriber, mXPSSmssign, phone, mType);

    }


    @Override
    public void onApiResult(Object result, ApiType apiType, Object tag) {
        switch (apiType) {
            case GetAutoCode:
                if (result instanceof BaseBean) {
                    showToast(((BaseBean) result).message);
                } else {
                    showToast(result.toString());
                }
                // The countdown starts after any GetAutoCode reply delivered here, whatever
                // message it carries.
                createTimer();
                startTimer();
                break;
            case getServerDate:
                if (result instanceof GetServerDate) {
                    mServerTime = ((GetServerDate) result).servertime;
                    sendPhoneCode();
                }
                break;
            case UpdatePhone:
                // The number sent back is re-read from the input, and ModifyPhoneActivity reads it
                // under the "phone" key.
                showToast(((BaseBean) result).message);
                Intent intent = new Intent();
                intent.putExtra("phone",mEtPhone.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        try {
            // The error's message is parsed as JSON for an ApiResult; if parsing fails, only a
            // stack trace is printed and no dialog appears.
            ApiResult apiResult = JsonUtil.fromJson(result.error.getMessage(), ApiResult.class);
            showTipsDialog(apiResult.message, getResources().getString(R.string.confirm), null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
