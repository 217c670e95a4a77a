/*
 * Shows a paged list of articles in a SwipeView and opens an article's detail page when a row is
 * tapped. Pull-to-refresh and load-more both set mPageNo and isRemoreLoading first, then call
 * loadListData, so the request and the handling of its reply read the same shared state. Replies
 * arrive in onApiResult, which hands each page to the adapter's showPage together with the
 * load-more flag and page size. A failed load-more in onApiError steps the page number back.
 */
package net.dalretec.parents.view.outdoor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.prirario.widget.SwipeView;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.ParentingStoryAdapter;
import net.dalretec.parents.bean.InformationArticle;
import net.dalretec.parents.view.home.NewsDetailActivity;

/**
 * 育儿故事：分页的育儿文章列表，点文章看详情
 */
public class ParentingStoryFragment extends BaseFragment implements SubscriberOnNextListener {

    private static final String ARTICLE_LIST_URL = "https://api.kinderapp.example/public/information_article";

    SwipeView mSwipeView;
    TextView mTvNodata;
    private ParentingStoryAdapter mListAdapter;
    /**
     * Page number sent with the next request. It starts at 1, goes up before each load-more and
     * goes back down when that load-more fails.
     */
    private int mPageNo = 1;
    /**
     * 不满一页说明已到最后一页
     */
    private int mPageSize = 20;
    private boolean isRemoreLoading;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.swip_list_view, null);
    }

    @Override
    public void initView() {
        mSwipeView = mMainLayout.findViewById(R.id.swipeView);
        mTvNodata = mMainLayout.findViewById(R.id.tv_nodata);
        mListAdapter = new ParentingStoryAdapter(mContext);
        mSwipeView.setAdapter(mListAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both fields before the request means this reply reaches showPage with
                // isRemoreLoading false.
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });
        mSwipeView.setReLoadAble(true);
        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // Increment happens before the request. For example, with page 1 shown, onLoad
                // asks for page 2; if that fails, onApiError sets mPageNo back to 1.
                mPageNo++;
                isRemoreLoading = true;
                loadListData();
            }
        });
        // This list has no header view, so the click position is used directly as the adapter
        // index.
        mSwipeView.getListView().setOnItemClickListener((parent, view, position, id) ->
                NewsDetailActivity.startTargetActivity(mContext, mListAdapter.getItem(position).article_id, "parentingStory"));
        // Called last, after the adapter and both listeners are set.
        mSwipeView.startRefresh();
    }

    private void loadListData() {
        // The no-data text is hidden before every request; showPage receives the same view for the
        // reply.
        mTvNodata.setVisibility(View.GONE);
        // The ApiType.information_article type is what onApiResult and onApiError switch on. The
        // tag is null because no per-request state is needed.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.information_article, null);
        DataLoader.getInstance(mContext).informationArticle(subscriber, ARTICLE_LIST_URL, mPageNo, mPageSize, null);
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object tag) {
        switch (type) {
            case information_article:
                if (result instanceof InformationArticle) {
                    List<InformationArticle.DataBean> list = ((InformationArticle) result).data;
                    // Only an InformationArticle result reaches the adapter; any other result
                    // object for this type is ignored.
                    mListAdapter.showPage(mSwipeView, list, isRemoreLoading, mPageSize, mTvNodata);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        // The rollback applies only to a failed load-more past page 1. For example, if page 3
        // fails, mPageNo returns to 2 and the next onLoad asks for page 3 again.
        if (type == ApiType.information_article && isRemoreLoading && mPageNo > 1) {
            mPageNo--;
            mSwipeView.stopReLoad();
        }
        // Runs for every error type, so the refresh indicator is stopped even when the page number
        // is left alone.
        mSwipeView.stopFreshing();
        super.onApiError(result, type, tag);
    }
}
