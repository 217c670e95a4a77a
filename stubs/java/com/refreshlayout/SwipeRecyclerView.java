// Stand-in for the refreshlayout SwipeRecyclerView (not served by any registry here): only the members this app calls.
package com.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 下拉刷新 + 滑到底部加载更多的列表: SwipeRefreshLayout 里放一个竖直的 RecyclerView，
 * 列表为空时显示 emptyView。
 */
public class SwipeRecyclerView extends SwipeRefreshLayout {
    private RecyclerView mRecyclerView;
    private FrameLayout mContainer;
    private View mEmptyView;
    private OnLoadListener mOnLoadListener;
    private boolean mLoadingMore;

    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mContainer.addView(mRecyclerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnLoadListener != null) {
                    mOnLoadListener.onRefresh();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 向上滑到底时加载更多，上一次加载结束前不重复
                if (dy > 0 && !mLoadingMore && !isRefreshing() && !recyclerView.canScrollVertically(1)
                        && mOnLoadListener != null) {
                    mLoadingMore = true;
                    mOnLoadListener.onLoadMore();
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        mRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        updateEmptyView();
    }

    /**
     * 列表为空时显示的视图
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyView != null) {
            mContainer.removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        mContainer.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            mEmptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * 设为 true 时显示刷新并回调 onRefresh
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (refreshing && mOnLoadListener != null) {
            mOnLoadListener.onRefresh();
        }
    }

    /**
     * 刷新或加载更多结束
     */
    public void stopLoad() {
        super.setRefreshing(false);
        mLoadingMore = false;
    }

    /**
     * 列表没滚到顶时下拉是滚动列表而不是刷新
     */
    @Override
    public boolean canChildScrollUp() {
        return mRecyclerView.canScrollVertically(-1);
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }
}
