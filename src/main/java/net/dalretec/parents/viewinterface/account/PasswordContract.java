/*
 * Password screen contract for both forgot and change flows. The presenter fetches server time and
 * app directions, requests an auth code for a mobile number and submits the new password. The view
 * receives server time and directions and creates and starts its timer.
 */
package net.dalretec.parents.viewinterface.account;

import net.draberex.BasePresenter;
import net.draberex.BaseView;
import net.dalretec.parents.bean.account.AppDirections;

/**
 * 忘记密码 / 修改密码
 */
public interface PasswordContract {

    interface View extends BaseView {
        void setServerTime(String serverTime);

        void appDirectionsSuccess(AppDirections appDirections);

        void createTimer();

        void startTimer();
    }

    interface Presenter extends BasePresenter {
        void appDirections(String showname);

        void getAuthCode(String sign, String mobile, String type);

        void forgetpwd(String sign, String mobile, String code, String password);

        void updatepwd(String sign, String mobile, String code, String password);

        void getServerDate();
    }
}
