/*
 * Presenter for one activity's detail screen. It loads the detail and submits a payment for the
 * activity, both through DataLoader with a progress-showing subscriber. Answers come back through
 * onApiResult, which routes them by ApiType to the view. Both the success and the error path first
 * tell the view that loading has finished. Each request replaces mSubscriber, so only the latest
 * one stays referenced.
 */
package net.dalretec.parents.presenter.Activity;

import android.content.Context;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.BaseCommonPresenter;
import net.brisarex.DataLoader;
import net.dalretec.parents.bean.PayResult;
import net.dalretec.parents.bean.find.ActivityDetailBean;
import net.dalretec.parents.viewinterface.Activity.ActivityDetailContract;

public class ActivityDetailPresenter extends BaseCommonPresenter<ActivityDetailContract.View> implements ActivityDetailContract.Presenter {
    public ActivityDetailPresenter(ActivityDetailContract.View view, Context context) {
        super(view, context);
        // The view is set up while the presenter is being built, so the view must be ready for
        // initView at construction.
        view.initView();
    }

    @Override
    public void getActivityDetail(String id) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, true, ApiType.activity_detail, null);
        DataLoader.getInstance(mContext).activityDetail(mSubscriber, "https://api.kidcare.example/public/activity_detail", id);
    }

    @Override
    public void paySubmit(String id) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, true, ApiType.submitpay, null);
        DataLoader.getInstance(mContext).submitPay(mSubscriber, "https://api.kidcare.example/pay/activity_submitpay?activity_id=" + id);
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    protected void onApiResult(Object result, ApiType apiType, Object pars) {
        super.onApiResult(result, apiType, pars);
        // onCompelite runs before any type check, so the view leaves its loading state even when a
        // result of an unexpected type delivers no data.
        view.onCompelite();
        switch (apiType) {
            case activity_detail:
                if (result instanceof ActivityDetailBean) {
                    // A detail result is passed to the view only when it really is an
                    // ActivityDetailBean.
                    view.updateData((ActivityDetailBean) result);
                }
                break;
            case submitpay:
                if (result instanceof PayResult) {
                    view.payResultData((PayResult) result);
                }
                break;
        }
    }

    @Override
    protected void onApiError(ApiResult apiResult, ApiType apiType, Object pars) {
        super.onApiError(apiResult, apiType, pars);
        view.onCompelite();
    }
}
