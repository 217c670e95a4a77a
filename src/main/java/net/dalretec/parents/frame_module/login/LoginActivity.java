/*
 * Login screen: it collects a username, a password and, when the server asks for one, an image
 * verification code, and hands them to LoginPresenter, which answers through the
 * LoginContract.View methods below. ButterKnife fills the view fields and routes their clicks to
 * myOnClick, so bind must run in onCreate before any field is touched. mType carries which
 * document link was tapped from the click to the later appDirectionsSuccess callback. When the
 * password is weak, the presenter can open a warning dialog; its continue button saves the account
 * and school data and sends teachers and parents to different home screens.
 */
package net.dalretec.parents.frame_module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.MsgDialog;

import net.ellazo.bean.ApiResult;
import net.draberex.BaseActivity;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppDirections;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.account.LoginParams;
import net.dalretec.parents.frame_module.HomeActivity;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.frame_module.TouristActivity;
import net.dalretec.parents.presenter.account.LoginPresenter;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.viewinterface.account.LoginContract;
import net.utils.Base64;
import net.zalrefen.CommonDialog;
import net.zalrefen.PrivacyDialog;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {


    EditText mEtUsername;
    EditText mEtPwd;
    Button mBtnLogin;
    View goto_tourist;
    TextView mTvRegisteredAccount;
    TextView mBtnForgetPass;
    TextView mTvService;
    TextView mTvDuty;
    EditText mEtVerifyCode;
    ImageView mIvVerifyCode;
    RelativeLayout mRlVerifyCode;
    /**
     * Code of the last document link tapped, "fwtk" or "mzsm". It stays empty until one is tapped,
     * and appDirectionsSuccess reads it to pick the page title when the response arrives.
     */
    private String mType = "";

    public static void startTargetActivity(Context activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Works like the one-argument form, but setFlags replaces every flag on the intent with the
     * given value, so callers must pass all the flags they need together.
     */
    public static void startTargetActivity(Context activity, int flags) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(flags);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it. Only
        // after bind are fields such as mTvRegisteredAccount non-null.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        createPresenter(new LoginPresenter(this, this));
        // The register link is hidden when the application reports teacher mode and shown
        // otherwise.
        mTvRegisteredAccount.setVisibility(KindergartenApplication.getInstance().isTeacher() ? View.GONE : View.VISIBLE);
        // Started last, once the views are bound and the presenter exists.
        presenter.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one from the exit dialog, plays the bottom pop animation
        // instead of the default transition.
        overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
    }

    @Override
    public void onBackPressed() {

        // Back does not simply close the screen. A dialog asks first, with the confirm text on the
        // left button and cancel on the right.
        showTipsDialog(getString(R.string.message_exit_app),
                getString(R.string.confirm),
                getString(R.string.cancel),
                new MsgDialog.LeftBtnClickListener() {
                    @Override
                    public void onClick() {
                        ((KindergartenApplication) getApplication()).finishActivityList();
                        finish();
                        System.exit(0);
                    }
                },
                new MsgDialog.RightBtnClickListener() {
                    // Cancel does nothing, which keeps the user on the login screen.
                    @Override
                    public void onClick() {
                    }
                });
    }

    public void myOnClick(View v) {
        switch (v.getId()) {
            //登录
            case R.id.btn_login:
                // Username and password are read by id from the same views bound to mEtUsername
                // and mEtPwd and are passed untrimmed. Only the verification code is trimmed.
                String name = ((EditText) findViewById(R.id.et_username)).getText().toString();
                String pwd = ((EditText) findViewById(R.id.et_pwd)).getText().toString();
                String verifyCode = mEtVerifyCode.getText().toString().trim();
                // The third argument tells the presenter whether a verification code is expected.
                // It is true only after loginFail has made the code row visible.
                presenter.login(name, pwd, mRlVerifyCode.getVisibility() == View.VISIBLE, verifyCode);
                break;
            //游客模式
            case R.id.goto_tourist_id:
                // Guest mode goes to TouristActivity for teachers and straight to the parent home
                // screen for everyone else.
                if (KindergartenApplication.getInstance().isTeacher()) {
                    TouristActivity.startTagActivity(this);
                } else {
                    ParentHomeActivity.startTargetActivity(this);
                }
                break;
            //注册账号
            case R.id.tv_registered_account:
                RegisteredAccountActivity.StartAct(mContext);
                break;
            case R.id.btn_forget_pass:
                // The forgot-password screen is opened with "2", whereas the weak-password dialog
                // opens it with "1".
                ForgetPasswordActivity.startTargetActivity(this, "2");
                break;
            case R.id.tvService:
                // mType is set before the request so that appDirectionsSuccess can tell which page
                // the response belongs to.
                mType = "fwtk";
                presenter.appDirections(mType);
                break;
            case R.id.tvDuty:
                mType = "mzsm";
                presenter.appDirections(mType);
                break;

        }
    }


    @Override
    public void setNavbarTitle(String titleName) {
    }

    @Override
    public void setRightText(String title) {

    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);

    }

    @Override
    public void initView() {

        // Both fields are capped at 20 characters with the same prompt string. Excess input is cut
        // and a toast is shown, as traced in MaxTextLengthFilter.
        mEtUsername.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, R.string.login_name_length_filter, 20)});
        mEtPwd.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, R.string.login_name_length_filter, 20)});
        // Prefills the name and password saved by an earlier login. Nothing is filled when no
        // parameters are stored.
        final LoginParams info = SharedPreferenceHandler.getLoginParams(this);
        if (info != null) {
            mEtUsername.setText(info.name);
            mEtPwd.setText(info.password);
        }

    }

    @Override
    public void loginFail(ApiResult result) {
        //显示图片验证码
        if (result.code == 2083 || result.code == 2084) {
            mRlVerifyCode.setVisibility(View.VISIBLE);
            mIvVerifyCode.setImageBitmap(Base64.encodeBase64Bitmap(result.result));
        } else {
            mRlVerifyCode.setVisibility(View.GONE);
            mEtVerifyCode.setText("");
        }
    }

    @Override
    public void loginSuccess() {
    }

    @Override
    public void appDirectionsSuccess(AppDirections result) {
        // Ignores the response when no link was tapped. "fwtk" gets the service page title and any
        // other code gets the duty declaration title; either way the returned content opens in a
        // web view.
        if (Utils.isTextEmpty(mType)) return;
        if (mType.equalsIgnoreCase("fwtk"))
            WebViewActivity.startTargetActivity(this, getString(R.string.service_suggest), null, result.content);
        else
            WebViewActivity.startTargetActivity(this, getString(R.string.duty_declaration), null, result.content);
    }

    @Override
    public void showPrivacyDialog() {
        // Shown only until the user agrees once: confirming stores the flag, so later launches
        // skip the dialog. Disagreeing calls the application's exit.
        if (!SharedPreferenceHandler.isAgreePrivacy(mContext)) {
            PrivacyDialog privacyDialog = new PrivacyDialog(mContext);
            privacyDialog.setOnConfirmListener(new PrivacyDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    SharedPreferenceHandler.setIsAgreePrivacy(mContext, true);
                    privacyDialog.dismiss();
                }

                @Override
                public void onDisagree() {
                    ((KindergartenApplication) getApplication()).exit();
                }
            });
            privacyDialog.show();
        }
    }

    @Override
    public void showLoginWarmDialog(Context mContexts, final String account, final String password, final AppUserInfo info) {
        // Builds the weak-password warning. The left button leads to changing the password; the
        // right one continues the login as it is.
        final CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
        builder.setTitle(getString(R.string.reminder))
                .setContent("密码过于简单，建议您修改密码后重新登录")
                .setCancelBtnStr("立即修改")
                .setConfirmBtnStr("直接进入")
                .setLeftBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.getDialog() != null)
                            builder.getDialog().dismiss();
                        // Opens the password change with "1". The credentials are not saved on
                        // this path.
                        ForgetPasswordActivity.startTargetActivity(mContext, "1");

                    }
                }).setBtn(v -> {
            if (builder.getDialog() != null) builder.getDialog().dismiss();

            // Only the continue path stores the account, the password and the school and class
            // fields from info, then shows the server message carried in info.apiBean.
            SharedPreferenceHandler.saveLoginParams(mContext, account, password);
            SharedPreferenceHandler.saveSchoolId(mContext, info.school_id);
            SharedPreferenceHandler.saveSchoolName(mContext, info.school_name);
            SharedPreferenceHandler.saveClassName(mContext, info.school_class);
            SharedPreferenceHandler.saveClassId(mContext, info.classId);
            loginSuccess();
            showToast(info.apiBean.message);
            // Teachers go to HomeActivity, everyone else to ParentHomeActivity.
            if (KindergartenApplication.getInstance().isTeacher()) {
                HomeActivity.startTargetActivity(mContext);
            } else {
                ParentHomeActivity.startTargetActivity(mContext);
            }
        })
                .setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_common_msg, null));
        builder.create().show();

    }
}
