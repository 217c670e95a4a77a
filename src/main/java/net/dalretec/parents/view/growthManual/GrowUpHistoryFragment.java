/*
 * Lists the user's growth-album comment history in pages, with pull-to-refresh and load-more, and
 * opens a student's growth screen when a row is tapped. Refresh asks for page 1 and load-more for
 * the next page. loadListData sends the request, and onApiResult replaces or appends the rows,
 * turning load-more off after a short page. onApiError undoes the page step of a failed load-more.
 * initView starts the first refresh.
 */
package net.dalretec.parents.view.growthManual;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.growthManual.GrowUpHistoryAdapter;
import net.dalretec.parents.bean.growthManual.GrowUpHistoryList;

/**
 * 成长册评论历史
 */
public class GrowUpHistoryFragment extends BaseFragment implements SubscriberOnNextListener {
    @BindView(R.id.swipeView)
    SwipeView mSwipeView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private ProgressSubscriber mSubscriber;
    private GrowUpHistoryAdapter mAdapter;
    /**
     * Page last requested: reset to 1 on refresh, incremented on load-more, and decremented again
     * if that load fails.
     */
    private int mPageNo;
    private int mPageSize = 10;
    /**
     * Set by the listener that started the request; it decides between replacing and appending the
     * result, and which spinner to stop on error.
     */
    private boolean isReMoreLoading;

    //加载fragment 布局文件,返回的是一个 View
    @Override
    public View onSetLayout() {
        return ViewGroup.inflate(mContext, R.layout.fragment_comment_history, null);
    }

    @Override
    public void initView() {
        // The adapter is created and assigned inside the call, so mAdapter is set before any
        // listener can use it.
        mSwipeView.setAdapter(mAdapter = new GrowUpHistoryAdapter(mContext));
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                isReMoreLoading = false;
                loadListData();
            }
        });
        mSwipeView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped row's getSchoolregid and getName values on; the list position
                // is used directly as the adapter index, which holds because no header view is
                // added to this list.
                StudentGrowUpActivity.StartAct(mContext
                        , ((GrowUpHistoryList.CommentHistoryEntity) mAdapter.getItem(position)).getSchoolregid(),
                        ((GrowUpHistoryList.CommentHistoryEntity) mAdapter.getItem(position)).getName());
            }
        });
        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                mPageNo++;
                isReMoreLoading = true;
                loadListData();
            }
        });
        mSwipeView.startRefresh();
    }


    private void loadListData() {
        // Hidden on every request, so it shows only when a page-1 load comes back empty.
        mTvNoData.setVisibility(View.GONE);
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.growUpHistory, null);
        DataLoader.getInstance(mContext).growUpHistory(mSubscriber, mPageNo, mPageSize);
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object extra) {
        switch (type) {
            case growUpHistory:
                if (result instanceof GrowUpHistoryList) {
                    ArrayList<GrowUpHistoryList.CommentHistoryEntity> data = (ArrayList) ((GrowUpHistoryList) result).getData();
                    if (data != null && data.size() > 0) {
                        if (!isReMoreLoading) {
                            mAdapter.setmList(data);
                            // Example: 7 rows on page 1 with a page size of 10 turn load-more off
                            // and mark it complete; exactly 10 keep it on.
                            if (data.size() < mPageSize) {
                                mSwipeView.setReLoadAble(false);
                                mSwipeView.ReLoadComplete();
                            } else {
                                mSwipeView.setReLoadAble(true);
                            }
                            mSwipeView.stopFreshing();
                        } else {
                            mAdapter.addList(data);
                            mSwipeView.stopReLoad();
                            if (data.size() < mPageSize) {
                                mSwipeView.ReLoadComplete();
                            }
                        }
                    } else {
                        // Empty or missing data: load-more is turned off, and earlier pages stay
                        // shown unless this was page 1, where the no-data text appears.
                        mSwipeView.setReLoadAble(false);
                        mSwipeView.stopFreshing();
                        mSwipeView.ReLoadComplete();
                        if (mPageNo == 1)
                            mTvNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        // Only list errors are handled; the flag tells whether the load-more or the refresh
        // spinner is running.
        if (type == ApiType.growUpHistory) {
            if (isReMoreLoading) {
                mPageNo--;
                mSwipeView.stopReLoad();
            } else {
                mSwipeView.stopFreshing();
            }
        }
    }
}
