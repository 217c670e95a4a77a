/*
 * Presenter for a paged school news list. The constructor sets the navbar title from a string
 * resource, getNewsList requests one page for a school id, and a NewsList reply is passed to
 * view.updateData. Errors go only to the base handler, so the view is not told of a failed page.
 */
package net.dalretec.parents.presenter.home;

import android.content.Context;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.BaseCommonPresenter;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.home.NewsList;
import net.dalretec.parents.viewinterface.home.NewsListContract;

/**
 * desc: 校园新闻列表 presenter
 */

public class NewsListPresenter extends BaseCommonPresenter<NewsListContract.View> implements NewsListContract.Presenter {
    private String name;
    private String pwd;
    private int mLoginType = 0;

    public NewsListPresenter(NewsListContract.View view, Context context) {
        super(view, context);
        view.setNavbarTitle(context.getString(R.string.campus_news));
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    /*************新闻列表**************/
    @Override
    public void getNewsList(String id, int page, int size) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, false, ApiType.NewsList, null);
        // page and size are passed to DataLoader as given; no bounds are checked here.
        DataLoader.getInstance(mContext).newsList(mSubscriber, id, page, size);
    }

    @Override
    protected void onApiResult(Object response, ApiType type, Object tag) {
        super.onApiResult(response, type, tag);
        switch (type) {
            case NewsList:
                // A response of any other type, including null, leaves the view unchanged.
                if (response instanceof NewsList) {
                    NewsList newsList = (NewsList) response;
                    view.updateData(newsList);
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


}
