/*
 * Puts a code-built ListView inside the pull-to-refresh layout and adds a footer that shows a
 * spinner while more rows load. The inner list is always its own scroll listener. Each time
 * scrolling comes to rest, it asks checkReLoad whether the last data row is showing. If loading
 * more is enabled, no load or refresh is running, and a listener is set, the footer is shown and
 * onLoad is called. The caller must end each load with stopReLoad or ReLoadComplete, because
 * mReLoading blocks every later load until then.
 */
package com.prirario.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirario.R;

/**
 * 下拉刷新 + 上拉加载更多的列表。
 * 刷新用 SwipeRefreshLayout 自带的；列表停在最后一行时（setReLoadAble(true) 后）显示底部加载条并回调 OnReLoadListener，
 * 直到 stopReLoad/ReLoadComplete。
 */
public class SwipeView extends SwipeRefreshLayout {

    private final ListView mListView;
    private final LinearLayout mFooterContent;
    /**
     * Kept so that startRefresh can call the listener itself.
     */
    private OnRefreshListener mRefreshListener;
    private OnReLoadListener mReLoadListener;
    /**
     * Whether scrolling to the end may start a load; setReLoadAble sets it.
     */
    private boolean mReLoadAble;
    /**
     * True from the moment checkReLoad starts a load until stopReLoad clears it.
     */
    private boolean mReLoading;

    public interface OnReLoadListener {
        void onLoad();
    }

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the spinner colour from a colour resource.
        setColorSchemeColors(ContextCompat.getColor(context, R.color.blue_4099F7));

        mListView = new InnerListView(context);
        mListView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The list is this layout's only child, and the refresh layout uses that child to decide
        // when a pull can start.
        addView(mListView);

        // 底部加载条：外层容器常驻，隐藏内层时高度为 0
        LinearLayout footer = new LinearLayout(context);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        ProgressBar progressBar = new ProgressBar(context);
        mFooterContent.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText("正在加载…");
        text.setTextColor(ContextCompat.getColor(context, R.color.color99));
        text.setPadding(size / 2, 0, 0, 0);
        mFooterContent.addView(text);
        footer.addView(mFooterContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        mFooterContent.setVisibility(GONE);
        // Added with no data and as not selectable, so the footer row cannot be clicked.
        mListView.addFooterView(footer, null, false);
    }

    public ListView getListView() {
        return mListView;
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        mRefreshListener = listener;
    }

    /**
     * 显示刷新圈并回调刷新监听
     */
    public void startRefresh() {
        // Calls the listener directly, because setting refreshing from code does not fire
        // onRefresh.
        setRefreshing(true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void stopFreshing() {
        setRefreshing(false);
    }

    public void setOnReLoadListener(OnReLoadListener listener) {
        mReLoadListener = listener;
    }

    /**
     * 是否还能加载更多；关掉时同时收起加载条
     */
    public void setReLoadAble(boolean reLoadAble) {
        mReLoadAble = reLoadAble;
        // Turning loading off also hides a spinner that may be showing.
        if (!reLoadAble) {
            stopReLoad();
        }
    }

    public void stopReLoad() {
        mReLoading = false;
        mFooterContent.setVisibility(GONE);
    }

    public void ReLoadComplete() {
        stopReLoad();
    }

    private void checkReLoad() {
        // Allows one load at a time and none while a pull-to-refresh is running.
        if (!mReLoadAble || mReLoading || isRefreshing() || mReLoadListener == null) {
            return;
        }
        // Counts only data rows. For example, a count of 11 with no headers and one footer gives
        // 10.
        int dataCount = mListView.getCount() - mListView.getHeaderViewsCount() - mListView.getFooterViewsCount();
        // True once the last data row is visible. With a count of 11 and one footer, that means
        // position 9 or later.
        if (dataCount > 0 && mListView.getLastVisiblePosition() >= mListView.getCount() - 1 - mListView.getFooterViewsCount()) {
            mReLoading = true;
            mFooterContent.setVisibility(VISIBLE);
            // Jumps to the footer row so the spinner that was just shown is on screen.
            mListView.setSelection(mListView.getCount() - 1);
            mReLoadListener.onLoad();
        }
    }

    /**
     * 自己的滚动监听一直挂着，外部设的监听由它转发
     */
    private class InnerListView extends ListView implements AbsListView.OnScrollListener {
        private AbsListView.OnScrollListener mOuterListener;

        InnerListView(Context context) {
            super(context);
            // super.setOnScrollListener registers this class itself. The override below only
            // stores an outside listener, so that listener cannot replace this one.
            super.setOnScrollListener(this);
        }

        @Override
        public void setOnScrollListener(AbsListView.OnScrollListener l) {
            mOuterListener = l;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Checked only when scrolling stops, not on every onScroll, so a fling leads to at
            // most one check.
            if (scrollState == SCROLL_STATE_IDLE) {
                checkReLoad();
            }
            if (mOuterListener != null) {
                mOuterListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mOuterListener != null) {
                mOuterListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
