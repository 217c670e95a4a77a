/*
 * Lists uploaded daily food entries in pages of ten with pull-to-refresh and load-more, and lets
 * rows be deleted. A refresh resets paging to page 1 and a load-more advances mPageNo. onApiResult
 * uses isReMoreLoading to decide whether the returned page replaces the adapter's rows or is
 * appended to them. A row click opens the detail screen, and a delete request from the adapter
 * calls the delete API and refreshes the list on success.
 */
package net.dalretec.parents.view.recipe;

import android.view.View;
import android.widget.TextView;

import com.prirario.widget.SwipeView;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.TodayFoodAdapter;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.TodayFoodUploadList;
import net.utils.ToastUtils;

/**
 * ============================
 * 文 件 名 ：TodayFoodFragment
 * 描 述 ：每日 当日餐食 列表
 * ============================
 */
public class TodayFoodFragment extends BaseFragment implements SubscriberOnNextListener, TodayFoodAdapter.IDeleteTodayFoodCallback {
    SwipeView mSvTodayFood;
    TextView mTvNoData;
    private TodayFoodAdapter mAdapter;
    /**
     * Paging state shared by the listeners and the result handlers: mPageNo is the page last
     * requested, and isReMoreLoading records whether that request was a load-more.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private boolean isReMoreLoading;
    /**
     * Holds only the most recent page; the accumulated rows live in the adapter.
     */
    private List<TodayFoodUploadList.DataBean> mListData;
    private ProgressSubscriber mSubscriber;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_today_food, null);
    }

    @Override
    public void initView() {
        // The adapter must exist before any row click, since the click listener reads the item by
        // position.
        mSvTodayFood.setAdapter(mAdapter = new TodayFoodAdapter(mContext));
        mAdapter.setIDeleteTodayFoodCallback(this);
        mSvTodayFood.setOnRefreshListener(() -> {
            mPageNo = 1;
            isReMoreLoading = false;
            loadListData();
        });
        mSvTodayFood.getListView().setOnItemClickListener((parent, view, position, id) -> TodayFoodDetailActivity.StartAct(mContext, mAdapter.getItem(position).getId()));
        // Load-more advances the page before requesting it; onApiError steps the page back if the
        // request fails.
        mSvTodayFood.setOnReLoadListener(() -> {
            mPageNo++;
            isReMoreLoading = true;
            loadListData();
        });
        // All reloads here go through startRefresh rather than loadListData: this first load, the
        // refresh event and a successful delete.
        mSvTodayFood.startRefresh();
    }

    private void loadListData() {
        // The no-data text is hidden before each request and shown again only when a refresh comes
        // back empty.
        mTvNoData.setVisibility(View.GONE);
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.todayFoodUploadList, null);
        DataLoader.getInstance(mContext).todayFoodUploadList(mSubscriber, mPageNo, mPageSize);
    }


    @Override
    public void onEventMainThread(BaseEvent mEvent) {
        // Only EventType_Refresh_Find triggers work; other event types are ignored.
        switch ((BaseEventType) mEvent.type) {
            case EventType_Refresh_Find:
                mSvTodayFood.startRefresh();
                break;
        }
    }

    @Override
    public void onApiResult(Object data, ApiType mApiType, Object extra) {
        switch (mApiType) {
            case todayFoodUploadList:
                if (data instanceof TodayFoodUploadList) {
                    mListData = ((TodayFoodUploadList) data).getData();
                    // An empty page turns off loading more; on refresh it also empties the list and
                    // shows the no-data text.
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
                    // A page counts as full when it has mPageSize rows. For example, if a refresh
                    // returns 10 rows, load-more stays on; if it returns 7, that was the last page
                    // and load-more is turned off.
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
            // Only a BaseBean result triggers the toast and the refresh, and that refresh restarts
            // from page 1.
            case deleteRecipe:
                if (data instanceof BaseBean) {
                    ToastUtils.showShort(mContext, getString(R.string.delete_success));
                    mSvTodayFood.startRefresh();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult mApiResult, ApiType mApiType, Object data) {
        // Only list failures are handled; a failed delete leaves the list and paging untouched.
        if (mApiType == ApiType.todayFoodUploadList) {
            if (isReMoreLoading) {
                // Rolls back the increment so the same page is asked for again. For example, a
                // failed page 3 leaves mPageNo at 2, so the next load-more requests page 3.
                mPageNo--;
                mSvTodayFood.stopReLoad();
            } else {
                mSvTodayFood.stopFreshing();
            }
        }
    }

    @Override
    public void deleteTodayFood(String id) {
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.deleteRecipe, null);
        // The adapter supplies the id as a String; Integer.valueOf throws NumberFormatException if
        // it is not a decimal integer.
        DataLoader.getInstance(mContext).deleteTodayFood(mSubscriber, Integer.valueOf(id));
    }
}
