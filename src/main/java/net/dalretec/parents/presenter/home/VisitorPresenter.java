/*
 * Presenter for a school-selection screen. The constructor sets the navbar title and calls
 * view.initView, and schoolSelect requests the school list with no parameters. A SchoolSelect
 * reply is passed to view.updateData, and any error, whatever its type, calls view.updateFailed.
 */
package net.dalretec.parents.presenter.home;

import android.content.Context;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.BaseCommonPresenter;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.home.SchoolSelect;
import net.dalretec.parents.viewinterface.home.VisitorContract;

/**
 * desc: 选择学校 presenter
 */

public class VisitorPresenter extends BaseCommonPresenter<VisitorContract.View> implements VisitorContract.Presenter {

    public VisitorPresenter(VisitorContract.View view, Context context) {
        super(view, context);
        // The title is set before initView, and both happen during construction, before any
        // request can have been made.
        view.setNavbarTitle(context.getString(R.string.campus));
        view.initView();
    }

    /****************选择学校****************/
    @Override
    public void schoolSelect() {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, false, ApiType.SchoolSelect, null);
        DataLoader.getInstance(mContext).schoolSelect(mSubscriber);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    protected void onApiResult(Object response, ApiType type, Object tag) {
        super.onApiResult(response, type, tag);
        switch (type) {
            case SchoolSelect:
                // Other response types are dropped, so the view is neither updated nor told of a
                // failure.
                if (response instanceof SchoolSelect) {
                    SchoolSelect selSchool = (SchoolSelect) response;
                    view.updateData(selSchool);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onApiError(ApiResult result, ApiType type, Object arg) {
        super.onApiError(result, type, arg);
        view.updateFailed();
    }


}
