/*
 * Presenter for the forgot-password and reset screen. It requests a verification code, submits a
 * forgotten or updated password, loads app text by name and fetches the server time, each through
 * DataLoader with a progress subscriber. It takes a BaseView but casts it to
 * ForgetPasswordActivity, so it can only be built with that activity. mView is used for the calls
 * the generic view lacks. Answers are routed by ApiType in onApiResult, and errors go only to the
 * base handler.
 */
package net.dalretec.parents.presenter.account;

import android.content.Context;

import com.prirario.widget.MsgDialog;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.BaseCommonPresenter;
import net.draberex.BaseView;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.GetServerDate;
import net.dalretec.parents.bean.account.AppDirections;
import net.dalretec.parents.frame_module.login.ForgetPasswordActivity;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.viewinterface.account.PasswordContract;

import org.greenrobot.eventbus.EventBus;

public class PasswordPresenter extends BaseCommonPresenter implements PasswordContract.Presenter {

    private ForgetPasswordActivity mView;

    public PasswordPresenter(BaseView view, Context context) {
        super(view, context);
        // Any other BaseView makes this cast throw ClassCastException during construction.
        mView = (ForgetPasswordActivity) view;
    }

    @Override
    public void appDirections(String showname) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, true, ApiType.appDirections, null);
        DataLoader.getInstance(mContext).appDirections(mSubscriber, "https://api.kidcare.example/public/app_directions?name=" + showname);
    }

    @Override
    public void getAuthCode(String sign, String mobile, String type) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, true, ApiType.GetAutoCode, null);
        DataLoader.getInstance(mContext).getAutoCode(mSubscriber, sign, mobile, type);
    }

    @Override
    public void forgetpwd(String sign, String mobile, String code, String password) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, true, ApiType.forgetpwd, null);
        DataLoader.getInstance(mContext).forgetpwd(mSubscriber, sign, mobile, code, password);
    }

    @Override
    public void updatepwd(String sign, String mobile, String code, String password) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, true, ApiType.UpdatePassword, null);
        DataLoader.getInstance(mContext).updatePassword(mSubscriber, sign, mobile, code, password);
    }

    @Override
    public void getServerDate() {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, true, ApiType.getServerDate, null);
        DataLoader.getInstance(mContext).getServerDate(mSubscriber);
    }

    @Override
    protected void onApiResult(Object result, ApiType apiType, Object pars) {
        super.onApiResult(result, apiType, pars);
        switch (apiType) {
            // A message is shown for any code answer: a BaseBean shows its message, anything else
            // its toString text.
            case GetAutoCode:
                if (result instanceof BaseBean) {
                    BaseBean bean = (BaseBean) result;
                    view.showToast(bean.message);
                } else {
                    view.showToast(result.toString());
                }
                // The resend timer is created and started after every successful code answer,
                // whatever its message.
                mView.createTimer();
                mView.startTimer();
                break;
            case forgetpwd:
            // Both reset paths share this branch, and a BaseBean result counts as success.
            case UpdatePassword:
                if (result instanceof BaseBean) {
                    // The reset event is posted before the dialog, so other EventBus subscribers
                    // learn of it whether or not the user confirms.
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_ResetPwd));
                    mView.showTipsDialog(mView.getResources().getString(R.string.reset_password_success_need_login), mContext.getString(R.string.confirm), null, new MsgDialog.LeftBtnClickListener() {
                        @Override
                        public void onClick() {
                            // On confirm, the stored login, the Rc time and message values, the
                            // unread count and the school id are cleared, so the next login starts
                            // from empty local state. The login screen then opens and this one
                            // finishes.
                            DataLoader.getInstance(mContext).setLoginInfo(null);
                            SharedPreferenceHandler.saveRcConversationalistCurrentTimeMillis(mContext, 0);
                            SharedPreferenceHandler.saveRcReceiverMessageInfo(mContext, null);
                            SharedPreferenceHandler.saveUnReadMessageNum(mContext, 0);
                            SharedPreferenceHandler.saveSchoolId(mContext, null);

                            LoginActivity.startTargetActivity(mContext);
                            mView.finish();
                        }
                    }, null);
                } else {
                    // A non-BaseBean reset result is shown as its toString text, and no event is
                    // posted.
                    mView.showToast(result.toString());
                }
                break;
            case appDirections:
                if (result instanceof AppDirections) {
                    AppDirections appDirections = (AppDirections) result;
                    mView.appDirectionsSuccess(appDirections);
                }
                break;
            case getServerDate:
                if (result instanceof GetServerDate) {
                    GetServerDate getServerDate = (GetServerDate) result;
                    // Only the servertime field reaches the activity; a result of another type is
                    // ignored.
                    mView.setServerTime(getServerDate.servertime);
                }
                break;
        }
    }

    @Override
    protected void onApiError(ApiResult apiResult, ApiType apiType, Object pars) {
        // On error only the base handling runs: no timer starts, no dialog shows and the view gets
        // no callback here.
        super.onApiError(apiResult, apiType, pars);
    }

}
