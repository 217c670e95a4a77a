/*
 * Drives the login screen. It checks the account, password and optional verification code locally,
 * then sends the login request. On success it stores the login and the school and class details,
 * then opens the teacher or the parent home screen. It also loads app text by name and shows the
 * privacy dialog from start. Error text is parsed as a server ApiResult when possible, so the view
 * can react to a failed login.
 */
package net.dalretec.parents.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import com.prirario.JsonUtil;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.BaseCommonPresenter;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.account.AppDirections;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.frame_module.HomeActivity;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.viewinterface.account.LoginContract;
import net.utils.ToastUtils;

public class LoginPresenter extends BaseCommonPresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Set only once validation passes, just before the request; onApiResult reads them, so they
     * always belong to the latest submitted login.
     */
    private String name;
    private String pwd;

    public LoginPresenter(LoginContract.View view, Context context) {
        super(view, context);
        view.setNavbarTitle(context.getString(R.string.login_title));
        view.initView();
    }

    /**
     * 显示隐私政策对话框
     */
    @Override
    public void start() {
        view.showPrivacyDialog();
    }


    @Override
    public void login(String params0, String params1, boolean needValiCode, String validaionCode) {
        // Any earlier request is unsubscribed first, even when the new attempt then fails
        // validation, so an older answer does not reach this presenter.
        if (mSubscriber != null) {
            mSubscriber.unsubscribe();
        }
        if (params0 == null || params0.trim().equalsIgnoreCase("")) {
            view.showToast(mContext.getString(R.string.login_account_tip));
            return;
        }
        if (params1 == null || params1.trim().equalsIgnoreCase("")) {
            view.showToast(mContext.getString(R.string.login_pwd_tip));
            return;
        }
        // Length is checked on the untrimmed password: 6 to 20 characters pass, so "abcde" (5) is
        // rejected and a 20-character password is accepted.
        if (params1.length() < 6 || params1.length() > 20) {
            view.showToast(mContext.getString(R.string.password_length_filter));
            return;
        }
        // The code is checked only when the caller requires it; otherwise it is passed on as
        // given, even if null or empty.
        if (needValiCode) {
            if (TextUtils.isEmpty(validaionCode)) {
                view.showToast(mContext.getString(R.string.please_input_verification_code));
                return;
            }
        }
        this.name = params0;
        this.pwd = params1;
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, true, ApiType.UserLogin, null);
        DataLoader.getInstance(mContext)
                .LoadLoginData(mSubscriber, params0, params1, validaionCode);
    }

    @Override
    public void appDirections(String showname) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, true, ApiType.appDirections, null);
        DataLoader.getInstance(mContext).appDirections(mSubscriber, "https://api.kidcare.example/public/app_directions?name=" + showname);
    }

    public void cancelLogin() {
        if (mSubscriber != null) {
            mSubscriber.onCancelProgress();
        }
    }

    @Override
    protected void onApiResult(Object result, ApiType apiType, Object pars) {
        super.onApiResult(result, apiType, pars);
        switch (apiType) {
            case UserLogin:
                if (result instanceof AppUserInfo) {
                    AppUserInfo appUserInfo = (AppUserInfo) result;
                    // When the stored pwd equals this literal, nothing is saved and no home screen
                    // opens; the credentials and user info go to the view's warning dialog
                    // instead.
                    if (pwd.equals("111111")) {
                        view.showLoginWarmDialog(mContext, name, pwd, appUserInfo);
                    } else {
                        SharedPreferenceHandler.saveLoginParams(mContext, name, pwd);
                        SharedPreferenceHandler.saveSchoolId(mContext, appUserInfo.school_id);
                        SharedPreferenceHandler.saveSchoolName(mContext, appUserInfo.school_name);
                        SharedPreferenceHandler.saveClassName(mContext, appUserInfo.school_class);
                        SharedPreferenceHandler.saveClassId(mContext, appUserInfo.classId);

                        view.loginSuccess();
                        view.showToast(appUserInfo.apiBean.message);

                        // Teacher or parent is decided by the application's isTeacher, not by
                        // fields of this result.
                        if (KindergartenApplication.getInstance().isTeacher()) {
                            HomeActivity.startTargetActivity(mContext);
                        } else {
                            ParentHomeActivity.startTargetActivity(mContext);
                        }
                    }
                } else if (result instanceof BaseBean) {
                    BaseBean bean = (BaseBean) result;
                    view.showToast(bean.message);
                }
                break;
            case appDirections:
                if (result instanceof AppDirections) {
                    AppDirections appDirections = (AppDirections) result;
                    view.appDirectionsSuccess(appDirections);
                }
                break;
        }
    }

    @Override
    protected void onApiError(ApiResult apiResult, ApiType apiType, Object pars) {
        // The error's message text is parsed as a JSON ApiResult; the base class error handler is
        // not called in this override.
        ApiResult tempApiResult = JsonUtil.fromJson(apiResult.error.getMessage(), ApiResult.class);
        if (tempApiResult == null) {
            // Not a server answer, e.g. no network: its own message is shown.
            view.showToast(apiResult.error.getMessage());
            return;
        }

        ToastUtils.show(tempApiResult.message);
        // Only a failed login is passed on to the view; other request types get just the toast.
        switch (apiType) {
            case UserLogin:
                view.loginFail(tempApiResult);
                break;
        }
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // After the base unsubscribe, the progress of the current subscriber is also cancelled.
        cancelLogin();
    }
}
