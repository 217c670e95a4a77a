/*
 * Resets or changes a password using an SMS code. The "type" extra picks the title and, on submit,
 * whether PasswordPresenter.forgetpwd ("2") or updatepwd (any other value) is called. Requesting a
 * code runs in steps: viewsOnClick checks the phone number and asks the presenter for the server
 * time. setServerTime stores that time and calls sendPhoneCode, which RSA-encrypts it with
 * Constant.PUBLIC_KEY and Base64-encodes it into mXPSSmssign before asking for the code. Submit
 * validates the fields, needs that signature, hashes the new password with MD5 and sends all four
 * values, while the createTimer and startTimer contract callbacks drive a countdown on the code
 * button.
 */
package net.dalretec.parents.frame_module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prirario.MD5;
import com.prirario.Utils;

import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.Constant;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppDirections;
import net.dalretec.parents.presenter.account.PasswordPresenter;
import net.dalretec.parents.viewinterface.account.PasswordContract;
import net.utils.Base64Util;
import net.utils.RSAUtil;

/**
 * 修改密码
 * 设置密码 (忘记密码)
 */

public class ForgetPasswordActivity extends NavigationBarActivity implements PasswordContract.View{

    /**
     * Filled by ForgetPasswordActivity_ViewBinding during ButterKnife.bind in onCreate.
     */
    EditText mEtPhonenumber;
    TextView mTvAuthcode;
    EditText mEtAuthcode;
    TextView mTvTipsInfo;
    EditText mEtPwdNew;
    EditText mEtPwdAgain;
    TextView mTvCommit;

    private static String sType="type";
    private String mType;
    /**
     * Set by setServerTime; sendPhoneCode sends nothing while it is empty.
     */
    private String mServerTime;
    /**
     * Signature shared by the code request and the submit; it is null until a code has been
     * requested and is reset at the start of each request.
     */
    private String mXPSSmssign;

    private PasswordPresenter mPresenter;

    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds, which createTimer turns into 60000 ms with 1000 ms ticks.
     */
    private int seconds =60;

    public static void startTargetActivity(Context context, String type) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra(sType,type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        setRightImage(null,View.GONE);

        // The extra is read with no default, so the intent must carry it; any value other than "1"
        // (case ignored) gets the forgot-password title.
        mType =getIntent().getStringExtra(sType);
        if(mType.equalsIgnoreCase("1")){
            setNavbarTitle(getString(R.string.modify_pwd));
        }else{
            setNavbarTitle(getString(R.string.forget_password));
        }

        createPresenter(mPresenter=new PasswordPresenter(this,this));
        // Loads the tips text that is later shown through appDirectionsSuccess.
        mPresenter.appDirections("mmts");
    }

    public void viewsOnClick(View view){
        switch (view.getId()){
            case R.id.tv_authcode: //（发送手机验证码）
                String phonenumber=mEtPhonenumber.getText().toString();

                if (Utils.isTextEmpty(phonenumber)) {
                    Toast.makeText(this, getResources().getString(R.string.phonenumber_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Utils.isMobileNO(phonenumber)) {
                    Toast.makeText(this, getResources().getString(R.string.phonenumber_increcte), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code itself is requested only once the server time arrives in setServerTime.
                mPresenter.getServerDate();
            break;
            case R.id.tv_commit:   //提交
                String phone =mEtPhonenumber.getText().toString();
                String authCode=mEtAuthcode.getText().toString();
                String pwdNew=mEtPwdNew.getText().toString();
                String pwdAgain=mEtPwdAgain.getText().toString();

                if (Utils.isTextEmpty(phone)) {
                    Toast.makeText(this, getResources().getString(R.string.phonenumber_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Utils.isMobileNO(phone)) {
                    Toast.makeText(this, getResources().getString(R.string.phonenumber_increcte), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Utils.isTextEmpty(authCode)||(!Utils.isMobileNO(phone))) {
                    Toast.makeText(this, getResources().getString(R.string.authcode_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Utils.isTextEmpty(phone)||(!Utils.isMobileNO(phone))) {
                    Toast.makeText(this, getResources().getString(R.string.phonenumber_increcte), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Utils.isTextEmpty(pwdNew)) {
                    Toast.makeText(this, getResources().getString(R.string.input_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Utils.isTextEmpty(pwdAgain)) {
                    Toast.makeText(this, getResources().getString(R.string.input_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.equals(pwdNew,pwdAgain)) {
                    Toast.makeText(this, getResources().getString(R.string.input_password_incorrect), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The rules are checked in order, the first match wins, and each pattern must
                // match the whole string: "abc1234" (7 chars) fails the length rule, "12345678"
                // the digits-only rule, "abcdefgh" the letters-only rule, and "abc12345" passes
                // all four. Anything of 19 or more characters, or anything containing a character
                // outside \w and the listed symbols, ends at the last rule.
                if(pwdNew.matches("\\S{0,7}")){
                    Toast.makeText(this, getResources().getString(R.string.input_password_length_8), Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (pwdNew.matches("\\d{8,18}")){
                    Toast.makeText(this, getResources().getString(R.string.input_password_only_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                else if(pwdNew.matches("[A-Za-z]{8,18}")){
                    Toast.makeText(this, getResources().getString(R.string.input_password_only_Az), Toast.LENGTH_SHORT).show();
                    return;
                }
                else if(!pwdNew.matches("^[\\w\\?!#$%&*@=.+,:;\\-_|~]{8,18}$")){
                    Toast.makeText(this, getResources().getString(R.string.input_password_illegal), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Without a signature (no code requested yet, or encryption failed) submit returns
                // with no message.
                if(Utils.isTextEmpty(mXPSSmssign)){
                    return;
                }

                try {
                    // Only the MD5 hash of the new password is passed on to the presenter.
                    pwdNew= MD5.getStringMD5String(pwdNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Null-checked first; only type "2" (case ignored) uses forgetpwd.
                if(!Utils.isTextEmpty(mType)&&mType.equalsIgnoreCase("2")){
                    mPresenter.forgetpwd(mXPSSmssign,phone, authCode, pwdNew);
                }else{
                    mPresenter.updatepwd(mXPSSmssign,phone,authCode,pwdNew);
                }
            break;
        }
    }

    @Override
    public void setServerTime(String serverTime) {   //保存服务器时间并发送验证码
        // Stored before sendPhoneCode runs, because that method reads the field.
        this.mServerTime=serverTime;
        sendPhoneCode();
    }

    @Override
    public void appDirectionsSuccess(AppDirections appDirections) {
        if(appDirections==null) return;
        try {
            String content= appDirections.content;
            // The content is the display text, then "|", then a substring of that text to turn
            // into a tappable tel: link in colorBlue_46; for "Call 123 now|123" the span covers
            // indices 5 to 8.
            if(!Utils.isTextEmpty(content)&&content.contains("|")){
                String[] strings= content.split("\\|");

                // If strings[1] is not inside strings[0], or the content ends at "|" and splits
                // into one piece, a call below throws and the catch leaves mTvTipsInfo unchanged.
                int indexStart= strings[0].indexOf(strings[1]);
                int indexEnd= indexStart +strings[1].length();

                SpannableString spannableString = new SpannableString(strings[0]);

                int BlueColor =getResources().getColor(R.color.colorBlue_46);
                ForegroundColorSpan blue =new ForegroundColorSpan(BlueColor);

                spannableString.setSpan(blue, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new URLSpan("tel:"+strings[1]), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTvTipsInfo.setText(spannableString);
                // LinkMovementMethod is what makes the URLSpan respond to taps.
                mTvTipsInfo.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    //手机短信验证码
    private void sendPhoneCode(){
        // Reads the number again at send time rather than reusing the value checked on the tap.
        String phonenumber=mEtPhonenumber.getText().toString();

        if(TextUtils.isEmpty(mServerTime)) return;

        // Cleared first so a failed encryption leaves no stale signature for either the request
        // below or a later submit.
        mXPSSmssign=null;

        try {
            //用RSA公钥加密服务器时间作为签名
            byte[] encryptKey = RSAUtil.encrypt(RSAUtil.loadPublicKeyByStr(Constant.PUBLIC_KEY), mServerTime.getBytes());
            mXPSSmssign = Base64Util.getInstance().encodeToString(encryptKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(Utils.isTextEmpty(mXPSSmssign)) return;
        // mType is forwarded so the code request matches the flow chosen at launch.
        mPresenter.getAuthCode(mXPSSmssign,phonenumber,mType);
    }

    @Override
    public void startTimer() {
        // Does nothing unless createTimer ran first; disabling the button blocks new code requests
        // until onFinish enables it again.
        if(mCountDownTimer!=null){
            mCountDownTimer.start();
            mTvAuthcode.setEnabled(false);
        }
    }
    @Override
    public void createTimer() {
        // Creates the timer at most once; later calls reuse it, and start() restarts the same
        // 60-second run.
        if(mCountDownTimer==null){
            mCountDownTimer=new CountDownTimer(seconds*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division of the remaining milliseconds, so 45300 becomes "45s".
                    mTvAuthcode.setText((millisUntilFinished/1000)+"s");
                }

                @Override
                public void onFinish() {
                    mTvAuthcode.setEnabled(true);
                    mTvAuthcode.setText(getResources().getString(R.string.reget_authcode));
                }
            };
        }
    }
}
