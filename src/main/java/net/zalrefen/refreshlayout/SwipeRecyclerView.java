/*
 * A pull-to-refresh list with optional load-more paging. A SwipeRefreshLayout holds a vertical
 * RecyclerView whose adapter is the caller's adapter wrapped in
 * HeaderAndFooterRecyclerViewAdapter. The caller's adapter is also observed, so every insert,
 * removal or full change reruns updateFooters. updateFooters adds or removes the empty view and
 * the load-more view as footers and sets the load-more text. A refresh, by pull or
 * setRefreshing(true), resets paging and calls onRefresh. Scrolling down, or stopping, checks
 * whether the last row is visible and then calls onLoadMore once, until stopLoad or noMoreData
 * clears the loading flag.
 */
package net.zalrefen.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zalrefen.recycleView.HeaderAndFooterRecyclerViewAdapter;

/**
 * 下拉刷新 + 上拉加载更多的列表：SwipeRefreshLayout包着一个纵向RecyclerView。
 * 头部视图、空视图、加载更多视图都通过HeaderAndFooterRecyclerViewAdapter挂在列表里，
 * 空视图只在数据为空且不在刷新时显示。
 */
public class SwipeRecyclerView extends FrameLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Rebuilt on every setAdapter. It stays null until the first call, which makes updateFooters
     * do nothing.
     */
    private HeaderAndFooterRecyclerViewAdapter mWrapAdapter;

    /**
     * Every header ever added is kept here, so setAdapter can add them to each new wrapper.
     */
    private List<View> mPendingHeaders = new ArrayList<>();
    private View mEmptyView;
    private TextView mLoadMoreView;

    private boolean mLoadMoreEnable;
    /**
     * Stays true until noMoreData; every refresh sets it back.
     */
    private boolean mHasMore = true;
    /**
     * Blocks further onLoadMore calls while a page is loading.
     */
    private boolean mIsLoadingMore;
    private OnLoadListener mOnLoadListener;

    /**
     * Only events that can change the item count are handled. Range changes and moves do not rerun
     * updateFooters.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateFooters();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateFooters();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateFooters();
        }
    };

    public SwipeRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolling (dy > 0) can reach the end of the list.
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The idle check also catches a fling that settles at the bottom without a final
                // positive dy.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        // Precondition: adapter is not null, since it is used here right away.
        mAdapter.registerAdapterDataObserver(mDataObserver);
        mWrapAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        // Headers added before this call are applied now. The wrapper is filled before it is set
        // on the RecyclerView, so the first layout already includes them.
        for (View header : mPendingHeaders) {
            mWrapAdapter.addHeaderView(header);
        }
        mRecyclerView.setAdapter(mWrapAdapter);
        // Runs once the wrapper exists, so an empty view or load-more view set up earlier is
        // attached now.
        updateFooters();
    }

    /**
     * 添加头部视图，可在setAdapter之前调用
     */
    public void addHeaderView(View header) {
        // The header is recorded even when a wrapper exists, so a later setAdapter still shows it.
        mPendingHeaders.add(header);
        if (mWrapAdapter != null) {
            mWrapAdapter.addHeaderView(header);
        }
    }

    /**
     * 设置数据为空时显示的视图
     */
    public void setEmptyView(View emptyView) {
        // The previous empty view is detached first, because updateFooters only manages the
        // current mEmptyView and would leave the old one in the footer list.
        if (mWrapAdapter != null && mEmptyView != null) {
            mWrapAdapter.removeFooterView(mEmptyView);
        }
        mEmptyView = emptyView;
        updateFooters();
    }

    /**
     * 打开上拉加载更多，列表底部显示加载视图
     */
    public void addLoadMoreView() {
        // Calling this again reuses the existing view and only reruns updateFooters.
        mLoadMoreEnable = true;
        if (mLoadMoreView == null) {
            mLoadMoreView = new TextView(getContext());
            mLoadMoreView.setGravity(Gravity.CENTER);
            mLoadMoreView.setTextColor(Color.parseColor("#999999"));
            mLoadMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            mLoadMoreView.setPadding(0, padding, 0, padding);
        }
        updateFooters();
    }

    /**
     * 没有更多数据：不再触发加载更多，直到下一次刷新
     */
    public void noMoreData() {
        // The loading flag is cleared too, so the footer shows the no-more text rather than the
        // loading text.
        mHasMore = false;
        mIsLoadingMore = false;
        updateFooters();
    }

    /**
     * 停止刷新和加载更多的状态
     */
    public void stopLoad() {
        // The spinner is hidden first so that updateFooters can show the empty view, which stays
        // hidden while refreshing.
        mSwipeRefreshLayout.setRefreshing(false);
        mIsLoadingMore = false;
        updateFooters();
    }

    /**
     * 设为true时显示刷新圈并回调onRefresh
     */
    public void setRefreshing(boolean refreshing) {
        // The spinner is shown before startRefresh, so updateFooters sees isRefreshing() as true
        // and keeps the empty view hidden during the refresh.
        mSwipeRefreshLayout.setRefreshing(refreshing);
        if (refreshing) {
            startRefresh();
        } else {
            updateFooters();
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    private void startRefresh() {
        // A refresh starts paging over: load-more is allowed again and any loading state is
        // dropped.
        mHasMore = true;
        mIsLoadingMore = false;
        updateFooters();
        if (mOnLoadListener != null) {
            mOnLoadListener.onRefresh();
        }
    }

    /**
     * 最后一条可见且还有更多数据时加载下一页
     */
    private void checkLoadMore() {
        // Each condition blocks a load: disabled, no more data, already loading, refreshing, no
        // adapter or data, or no listener.
        if (!mLoadMoreEnable || !mHasMore || mIsLoadingMore || mSwipeRefreshLayout.isRefreshing()
                || mAdapter == null || mAdapter.getItemCount() == 0 || mOnLoadListener == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Compares against the wrapper's count, which includes headers and footers. With 2
        // headers, 10 items and the load-more footer there are 13 rows, so loading starts once
        // position 12, the load-more row itself, is visible.
        if (layoutManager.findLastVisibleItemPosition() >= mWrapAdapter.getItemCount() - 1) {
            // The flag and footer text are set before the callback, so a listener that calls
            // stopLoad or noMoreData synchronously ends in a consistent state.
            mIsLoadingMore = true;
            updateFooters();
            mOnLoadListener.onLoadMore();
        }
    }

    /**
     * 按当前数据切换空视图和加载更多视图
     */
    private void updateFooters() {
        if (mWrapAdapter == null) {
            return;
        }
        // Uses the caller's adapter count, so headers alone never make the list count as
        // non-empty.
        boolean empty = mAdapter.getItemCount() == 0;
        boolean showEmpty = mEmptyView != null && empty && !mSwipeRefreshLayout.isRefreshing();
        // Requires data, so the empty view and the load-more view are never shown together.
        boolean showLoadMore = mLoadMoreView != null && mLoadMoreEnable && !empty;

        List<View> footers = mWrapAdapter.getFooterViews();
        // A view is added or removed only when the wanted state differs from the current one.
        // Repeated calls therefore never add it twice or trigger needless refreshes.
        if (mEmptyView != null && footers.contains(mEmptyView) != showEmpty) {
            if (showEmpty) {
                mWrapAdapter.addFooterView(mEmptyView);
            } else {
                mWrapAdapter.removeFooterView(mEmptyView);
            }
        }
        if (mLoadMoreView != null) {
            // The no-more text shows whenever mHasMore is false. Otherwise the text is the loading
            // or the pull prompt, depending on mIsLoadingMore.
            mLoadMoreView.setText(mHasMore ? (mIsLoadingMore ? "正在加载..." : "上拉加载更多") : "没有更多数据了");
            // footers is the live list, so this check already sees any change made to the empty
            // view above.
            if (footers.contains(mLoadMoreView) != showLoadMore) {
                if (showLoadMore) {
                    mWrapAdapter.addFooterView(mLoadMoreView);
                } else {
                    mWrapAdapter.removeFooterView(mLoadMoreView);
                }
            }
        }
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }
}
