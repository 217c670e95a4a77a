/*
 * Presenter for the home screen that only calls view.initView when built; it starts no requests of
 * its own, ignores every API result, and passes errors to the base handler.
 */
package net.dalretec.parents.presenter.home;

import android.content.Context;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.draberex.BaseCommonPresenter;
import net.dalretec.parents.viewinterface.home.HomeContract;

/**
 * desc: 首页 presenter
 */

public class HomePresenter extends BaseCommonPresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View view, Context context) {
        super(view, context);
        view.initView();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    protected void onApiResult(Object response, ApiType type, Object tag) {
        // Unlike onApiError, this does not call the base handler, so results end here with no
        // effect.
        switch (type) {
            default:
                break;
        }
    }

    @Override
    protected void onApiError(ApiResult result, ApiType type, Object arg) {
        super.onApiError(result, type, arg);
    }

}
