/*
 * Presenter for a school home page that requests the page data for a given id and passes a
 * CampusIndex reply to view.initData. The view's onCompelite hook runs after every result and
 * every error, so the view can end its loading state either way.
 */
package net.dalretec.parents.presenter.home;

import android.content.Context;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.BaseCommonPresenter;
import net.brisarex.DataLoader;
import net.dalretec.parents.bean.home.CampusIndex;
import net.dalretec.parents.viewinterface.home.CampusContract;

/**
 * desc: 校园首页 presenter
 */

public class CampusPresenter extends BaseCommonPresenter<CampusContract.View> implements CampusContract.Presenter {
    private String mSchoolId;

    public CampusPresenter(CampusContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    /******************学校首页***************/
    @Override
    public void index(String id) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, false, ApiType.Index, null);
        DataLoader.getInstance(mContext).homeIndex(mSubscriber, id);
    }

    @Override
    protected void onApiResult(Object response, ApiType type, Object tag) {
        super.onApiResult(response, type, tag);
        // Called before the type check, so it fires for any result type, even when the response is
        // not a CampusIndex.
        view.onCompelite();
        switch (type) {
            case Index:
                if (response instanceof CampusIndex) {
                    view.initData((CampusIndex) response);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onApiError(ApiResult result, ApiType type, Object arg) {
        super.onApiError(result, type, arg);
        // The error path ends the loading state too, but it gives the view no error detail.
        view.onCompelite();
    }
}
