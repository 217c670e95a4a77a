/*
 * Presenter for the "我的报名" list. It requests one page of the user's activity sign-ups and passes
 * the result to the view. Its subscriber is created with the progress flag false. Answers are
 * routed by ApiType, and both success and error end the view's loading state.
 */
package net.dalretec.parents.presenter.Activity;

import android.content.Context;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.BaseCommonPresenter;
import net.brisarex.DataLoader;
import net.dalretec.parents.bean.find.ActivityApplyBean;
import net.dalretec.parents.viewinterface.Activity.ActivityApplyContract;

public class ActivityPresenter extends BaseCommonPresenter<ActivityApplyContract.View> implements ActivityApplyContract.Presenter {
    public ActivityPresenter(ActivityApplyContract.View view, Context context) {
        super(view, context);
        view.setNavbarTitle("我的报名");
        view.initView();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    public void getActivityApplyList(int page, int pageSize) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, false, ApiType.my_activity, null);
        // page and pageSize go straight to DataLoader, with no range check here.
        DataLoader.getInstance(mContext).activityApplyList(mSubscriber, "https://api.kidcare.example/public/my_activity", page, pageSize);
    }

    @Override
    protected void onApiResult(Object result, ApiType apiType, Object pars) {
        super.onApiResult(result, apiType, pars);
        view.onCompelite();
        switch (apiType) {
            case my_activity:
                // A my_activity result is cast to ActivityApplyBean directly, with no instanceof
                // guard before updateData.
                view.updateData((ActivityApplyBean) result);
                break;
        }
    }

    @Override
    protected void onApiError(ApiResult apiResult, ApiType apiType, Object pars) {
        super.onApiError(apiResult, apiType, pars);
        view.onCompelite();
    }
}
