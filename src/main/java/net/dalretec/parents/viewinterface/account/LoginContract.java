/*
 * Login screen contract. The presenter starts, logs in with an optional verification code and
 * loads app directions by name. The view reports success, or failure with the ApiResult, and can
 * show the privacy dialog or a warning dialog built from the account, password and user info.
 */
package net.dalretec.parents.viewinterface.account;

import android.content.Context;

import net.ellazo.bean.ApiResult;
import net.draberex.BasePresenter;
import net.draberex.BaseView;
import net.dalretec.parents.bean.account.AppDirections;
import net.dalretec.parents.bean.account.AppUserInfo;

/**
 * 登录
 */
public interface LoginContract {

    interface View extends BaseView {
        void initView();

        void showPrivacyDialog();

        void loginSuccess();

        void loginFail(ApiResult result);

        void appDirectionsSuccess(AppDirections result);

        void showLoginWarmDialog(Context context, String account, String password, AppUserInfo info);
    }

    interface Presenter extends BasePresenter {
        void start();

        /**
         * When needValiCode is true, validaionCode carries the code the user entered.
         */
        void login(String name, String password, boolean needValiCode, String validaionCode);

        void appDirections(String showname);
    }
}
