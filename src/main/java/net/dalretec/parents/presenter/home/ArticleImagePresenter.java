/*
 * Presenter for an article detail screen that, as soon as it is built, sets up the view and
 * requests the article's details, then hands a Classify reply to view.initData. Errors go only to
 * the base handler, so the view gets no failure callback.
 */
package net.dalretec.parents.presenter.home;

import android.content.Context;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.BaseCommonPresenter;
import net.brisarex.DataLoader;
import net.dalretec.parents.bean.home.Classify;
import net.dalretec.parents.viewinterface.home.ArticleImageContract;

/**
 * desc: 文章图文详情 presenter
 */

public class ArticleImagePresenter extends BaseCommonPresenter<ArticleImageContract.View> implements ArticleImageContract.Presenter {

    public ArticleImagePresenter(ArticleImageContract.View view, Context context) {
        super(view, context);
        // initView runs before the request starts, and view.getArticleId must already return the
        // article id while the presenter is still being constructed.
        view.initView();
        articleDetails(view.getArticleId());
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }


    @Override
    protected void onApiResult(Object response, ApiType type, Object tag) {
        super.onApiResult(response, type, tag);
        switch (type) {
            case ArticleDetails:
                if (response instanceof Classify) {
                    // A response that is not a Classify is ignored.
                    view.initData((Classify) response);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onApiError(ApiResult result, ApiType type, Object arg) {
        super.onApiError(result, type, arg);
    }

    ///******************图文详情***************//
    @Override
    public void articleDetails(String id) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, true, ApiType.ArticleDetails, null);
        DataLoader.getInstance(mContext).articleDetails(mSubscriber, view.getArticleId());
    }

}
