/*
 * Registers an account by phone number: the user requests an SMS code, enters a password twice and
 * submits. Requesting a code starts a 60-second countdown on the button and first fetches the
 * server time. When that reply reaches onApiResult, sendPhoneCode RSA-encrypts the time with an
 * embedded public key, Base64-encodes it into mXPSSmssign and then asks for the code. The register
 * button validates the fields locally and sends mXPSSmssign again with the phone, both passwords
 * and the code, so a code request must succeed first to fill it. Every API reply is dispatched by
 * ApiType in onApiResult or onApiError.
 */
package net.dalretec.parents.frame_module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.prirario.Utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.GetServerDate;
import net.utils.Base64Util;
import net.utils.RSAUtil;
import net.utils.ToastUtils;
import net.zalrefen.CommonCloseDialog;

/**
 * Acts as its own SubscriberOnNextListener, so every ProgressSubscriber created here reports back
 * to onApiResult or onApiError in this class.
 */
public class RegisteredAccountActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    /**
     * These fields are filled by RegisteredAccountActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and set back to null by unbind.
     */
    EditText mEtPhone;
    EditText mEtVerificationCode;
    Button mBtnGetVerificationCode;
    EditText mEtPwd;
    ImageView mIvSeePwd;
    EditText mEtConfirmPwd;
    ImageView mIvSeeConfirmPwd;
    Button mBtnRegister;

    /**
     * Sent unchanged as the last argument of each verification-code request.
     */
    private String mType = "4";

    /**
     * Holds the running countdown so it can be disposed when it completes or in onDestroy; each
     * call to countDown replaces it.
     */
    private Disposable mDisposable;

    /**
     * Launches the screen with no extras, since nothing here reads Intent data.
     */
    public static void StartAct(Context context){
        Intent intent = new Intent(context,RegisteredAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_account);
        // Must follow setContentView so the binder can find the views, and must precede init,
        // which uses them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setNavbarTitle(mContext.getString(R.string.account_register));
        setLeftText();
        // The selected state doubles as the visibility flag for each password field, and both
        // fields start hidden.
        mIvSeePwd.setSelected(false);
        mIvSeeConfirmPwd.setSelected(false);
    }

    private void countDown() {
        // intervalRange(0, 61, ...) emits 0 through 60, one second apart and starting at once. The
        // label therefore counts from 60s at tick 0 down to 0s at tick 60, and completion follows
        // that last tick.
        mDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)// 设置0延迟，每隔一秒发送一条数据
                .observeOn(AndroidSchedulers.mainThread())                       // 切换到UI线程
                .doOnNext(aLong -> {
                    // Re-applied on every tick, so the button stays disabled and cannot start
                    // another request until the countdown completes.
                    mBtnGetVerificationCode.setEnabled(false);
                    mBtnGetVerificationCode.setText("倒计时" + (60 - aLong)+"s");
                })
                .doOnComplete(() -> {
                    mBtnGetVerificationCode.setEnabled(true);
                    mBtnGetVerificationCode.setText(R.string.get_verification_code);
                    // Releases the finished subscription; onDestroy also disposes it if the screen
                    // closes mid-countdown.
                    mDisposable.dispose();
                })
                .subscribe();
    }


    /**
     * Called only from the getServerDate reply, after mServerTime is set. Any exception from key
     * parsing or encryption, including a null mServerTime, is printed and swallowed, which leaves
     * mXPSSmssign unchanged.
     */
    private void sendPhoneCode() {
        String phone = mEtPhone.getText().toString();
        try {
            // The public key as a Base64 string, parsed by RSAUtil.loadPublicKeyByStr.
            String pubStr="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxXmjzqQE54EIQ5kxGaxjNR3hW6O6MCqkhgAeLDGO3tfaF2k1BMTxrQkmP850+Irvl1zhIdImmjwAtC6r16swZMYJCnNW4rBf6J7ZrNzbXe7/zjxUDSUvL3tAFog3+oshFhWI12CdMu4Jhu02CvW6ubTpwcNDMXEl1QhNp33XMrwIDAQAB";
            byte[] xpssmssignByte=RSAUtil.encrypt(RSAUtil.loadPublicKeyByStr(pubStr),mServerTime.getBytes());
            mXPSSmssign = Base64Util.getInstance().encodeToString(xpssmssignByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a signature the request is skipped with no message, and the countdown started in
        // OnClick keeps running.
        if (Utils.isTextEmpty(mXPSSmssign)){
            return;
        }
        mSubscriber = new ProgressSubscriber<>(this,mContext,true, ApiType.phoneVerificationCode,null);
        // The reply comes back to onApiResult as phoneVerificationCode, which only shows a toast.
        DataLoader.getInstance(mContext).phoneVerificationCode(mSubscriber,mXPSSmssign,phone,mType);
    }

    /**
     * The single click handler the view binding attaches to every button and icon. The view id
     * picks the branch, and any id not matched here falls to default and does nothing.
     */
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.btn_get_verification_code: //获取手机验证码
                // Requires at least 11 characters after trimming. For example, a 10-digit entry
                // gets the toast and no request; longer input also passes.
                if (!TextUtils.isEmpty(mEtPhone.getText().toString().trim()) && mEtPhone.getText().toString().trim().length() >= 11) {
                     // The countdown starts before the server round trip, so the button locks even
                     // if the request later fails.
                     countDown();
                    // First step of the code request: the server time returns to onApiResult,
                    // which then calls sendPhoneCode.
                    mSubscriber = new ProgressSubscriber<>(this,mContext,true, ApiType.getServerDate,null);
                    DataLoader.getInstance(mContext).getServerDate(mSubscriber);
                } else {
                    ToastUtils.show("请输入正确手机号码");
                }
                break;
            case R.id.iv_see_pwd: //看密码
                // Selected means the text is currently visible; a tap flips the state, the icon
                // and the transformation together.
                if (mIvSeePwd.isSelected()) {
                    mIvSeePwd.setSelected(false);
                    //隐藏
                    mIvSeePwd.setImageResource(R.mipmap.denglu_biyan);
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mIvSeePwd.setSelected(true);
                    //可视
                    mIvSeePwd.setImageResource(R.mipmap.denglu_yanjing);
                    // HideReturnsTransformationMethod shows the characters as plain text.
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_see_confirm_pwd: //看密码
                // The same toggle as above, applied to the confirmation field.
                if (mIvSeeConfirmPwd.isSelected()) {
                    mIvSeeConfirmPwd.setSelected(false);
                    //隐藏
                    mIvSeeConfirmPwd.setImageResource(R.mipmap.denglu_biyan);
                    mEtConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mIvSeeConfirmPwd.setSelected(true);
                    //可视
                    mIvSeeConfirmPwd.setImageResource(R.mipmap.denglu_yanjing);
                    mEtConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_register: //注册
                // All four values are trimmed, so surrounding spaces neither count toward the
                // length limits nor break the equality check. For example, "abc123 " and "abc123"
                // match.
                String phone = mEtPhone.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                String pwdConfirm = mEtConfirmPwd.getText().toString().trim();
                String verificationCode = mEtVerificationCode.getText().toString().trim();
                // The checks run in order and only the first failing one shows a toast. For
                // example, an empty phone together with an empty code reports only the phone.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.please_input_phone_num);
                } else if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.show(R.string.please_input_verification_code);
                } else if (phone.length() < 11){
                    ToastUtils.show("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
                    ToastUtils.show(R.string.please_input_verification_code);
                } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                    ToastUtils.show(R.string.please_input_pwd);
                } else if (TextUtils.isEmpty(pwdConfirm) || pwdConfirm.length() < 6) {
                    ToastUtils.show("请输入6-12位的确认密码");
                }else if (!pwd.equals(pwdConfirm)){
                    ToastUtils.show("两次输入的密码不一致，请重新输入");
                } else {
                    mSubscriber = new ProgressSubscriber<>(this,mContext,true, ApiType.registerUser,null);
                    // mXPSSmssign is the value from the last successful signing in sendPhoneCode
                    // and is sent as is.
                    DataLoader.getInstance(mContext).registerUser(mSubscriber,mXPSSmssign,phone,pwd,pwdConfirm,verificationCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog's button dismisses the dialog and then finishes the activity; if the builder
     * holds no dialog, the tap does nothing.
     */
    private void showRegisterSuccessDialog(){
        CommonCloseDialog.Builder builder = new CommonCloseDialog.Builder(mContext);
        builder.setBtn(view -> {
            if (builder.getDialog()!=null){
                builder.getDialog().dismiss();
                finish();
            }
        });
        builder.setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_register_success,null));
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the interval, so no later tick touches the button once the screen is
        // gone.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * mServerTime is set only by a getServerDate reply; mXPSSmssign is derived from it in
     * sendPhoneCode and reused by registration.
     */
    private String mServerTime,mXPSSmssign;

    @Override
    public void onApiResult(Object obj,ApiType type,Object tag) {
        // Runs for every reply type before the switch.
        removeDialogCustom();
        switch (type){
            case getServerDate:
                // The type check guards the cast; any other payload is ignored and no code is
                // requested.
                if (obj instanceof GetServerDate){
                    mServerTime = ((GetServerDate) obj).servertime;
                    sendPhoneCode();
                }
                break;
            case phoneVerificationCode:
                ToastUtils.show("发送成功");
                break;
            case registerUser: //注册成功
                // Reached only for a registerUser reply delivered as a result; errors go to
                // onApiError instead.
                showRegisterSuccessDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        // Mirrors onApiResult before handing the error to the parent's default handling.
        removeDialogCustom();
        super.onApiError(result, type, tag);
    }
}
