/*
 * Activity version of the daily food list. It shows entries from the todayFoodList API in pages of
 * ten with pull-to-refresh and load-more, and has no delete. The refresh and load-more listeners
 * set mPageNo and isReMoreLoading before calling loadListData, and onApiResult reads the same flag
 * to replace or append rows. A row click opens the detail screen for that row's id.
 */
package net.dalretec.parents.view.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.SwipeView;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.TodayFood2Adapter;
import net.dalretec.parents.bean.TodayFood;

public class TodayFoodListActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    SwipeView mSvTodayFood;
    TextView mTvNoData;
    private TodayFood2Adapter mAdapter;
    /**
     * mPageNo is the page last requested, and isReMoreLoading tells the result and error handlers
     * whether that request was a load-more.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private boolean isReMoreLoading;
    /**
     * Only the most recent page; the adapter keeps the accumulated rows.
     */
    private List<TodayFood.DataBean> mListData;
    private ProgressSubscriber mSubscriber;

    public static void StartAct(Context lContext) {
        lContext.startActivity(new Intent(lContext, TodayFoodListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_food_list);
        ButterKnife.bind(this);

        setNavbarTitle(mContext.getString(R.string.today_food));
        init();
    }

    private void init() {
        // The adapter is created before the click listener that reads items from it.
        mSvTodayFood.setAdapter(mAdapter = new TodayFood2Adapter(mContext));
        mSvTodayFood.setOnRefreshListener(() -> {
            mPageNo = 1;
            isReMoreLoading = false;
            loadListData();
        });
        mSvTodayFood.getListView().setOnItemClickListener((parent, view, position, id) ->
                TodayFoodDetailActivity.StartAct(mContext, mAdapter.getItem(position).getId()));
        // The page is advanced before the request; onApiError reverts it on failure.
        mSvTodayFood.setOnReLoadListener(() -> {
            mPageNo++;
            isReMoreLoading = true;
            loadListData();
        });
        // The first load goes through the widget's refresh, just like a user pull.
        mSvTodayFood.startRefresh();
    }

    private void loadListData() {
        // The empty text is hidden on each request and shown again only when a refresh comes back
        // with no rows.
        mTvNoData.setVisibility(View.GONE);
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.todayFoodList, null);
        DataLoader.getInstance(mContext).todayFoodList(mSubscriber, mPageNo, mPageSize);
    }

    @Override
    public void onApiResult(Object data, ApiType mApiType, Object extra) {
        switch (mApiType) {
            case todayFoodList:
                if (data instanceof TodayFood) {
                    mListData = ((TodayFood) data).getData();
                    // No rows: stop both loaders and turn off load-more; on refresh also empty the
                    // list and show the empty text.
                    if (mListData == null || mListData.size() <= 0) {
                        mSvTodayFood.setReLoadAble(false);
                        mSvTodayFood.stopFreshing();
                        mSvTodayFood.ReLoadComplete();
                        if (!isReMoreLoading) {
                            mAdapter.clear();
                            mTvNoData.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // A refresh replaces the rows. A page of exactly mPageSize rows, for example
                    // 10, keeps load-more on; fewer, for example 4, means no further pages.
                    if (!isReMoreLoading) {
                        mAdapter.setmList(mListData);
                        if (mListData.size() < mPageSize) {
                            mSvTodayFood.setReLoadAble(false);
                            mSvTodayFood.ReLoadComplete();
                        } else {
                            mSvTodayFood.setReLoadAble(true);
                        }
                        mSvTodayFood.stopFreshing();
                    } else {
                        mAdapter.addList(mListData);
                        mSvTodayFood.stopReLoad();
                        if (mListData.size() < mPageSize) {
                            mSvTodayFood.ReLoadComplete();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult mApiResult, ApiType mApiType, Object data) {
        // Any API error ends both loading indicators, and a failed load-more also rolls back the
        // page number so the same page is retried. For example, a failed request for page 2 resets
        // mPageNo to 1.
        if (isReMoreLoading) {
            mPageNo--;
        }
        mSvTodayFood.stopFreshing();
        mSvTodayFood.stopReLoad();
    }
}
