/*
 * A ListView with pull-to-refresh and load-more. A zero-height header grows by half the downward
 * drag while the list sits at its top, and its label switches at a 60dp threshold. Releasing past
 * the threshold collapses the header and calls OnRefreshListener; pulling only happens when such a
 * listener is set. The list is also its own scroll listener. When scrolling stops with the last
 * row visible and load-more is enabled, it calls OnRemoreListener.
 */
package com.prirario.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prirario.R;

/**
 * 下拉刷新、滑到底加载更多的 ListView。
 * 在列表顶端往下拉，头部跟着拉开；拉过阈值松手回调 OnRefreshListener，头部收起。
 * setRemoreable(true) 后，滑动停在最后一行时回调 OnRemoreListener。
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "松开刷新";

    private final LinearLayout mHeader;
    private final TextView mHeaderText;
    private final int mRefreshThreshold;

    private OnRefreshListener mRefreshListener;
    private OnRemoreListener mRemoreListener;
    private boolean mRemoreable;

    /**
     * -1 means no gesture is being tracked; a MOVE without a prior DOWN starts measuring from its
     * own Y.
     */
    private float mStartY = -1;
    /**
     * True while the header, not the list, is taking the drag.
     */
    private boolean mPulling;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnRemoreListener {
        void onRemore();
    }

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(ContextCompat.getColor(context, R.color.color99));
        mHeaderText.setText(TEXT_PULL);
        mHeader.addView(mHeaderText);
        // Height 0 keeps the header in the list but invisible until pulled.
        mHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // false makes the header unselectable, and it adds one to getHeaderViewsCount.
        addHeaderView(mHeader, null, false);

        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRemoreListener(OnRemoreListener listener) {
        mRemoreListener = listener;
    }

    public void setRemoreable(boolean remoreable) {
        mRemoreable = remoreable;
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeader.getLayoutParams();
        // Negative heights are clamped to 0, but the label check below uses the unclamped value.
        lp.height = Math.max(0, height);
        mHeader.setLayoutParams(lp);
        mHeaderText.setText(height >= mRefreshThreshold ? TEXT_RELEASE : TEXT_PULL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStartY < 0) {
                    mStartY = ev.getY();
                }
                float dy = ev.getY() - mStartY;
                // At the top means the header is the first visible row and starts at or below the
                // top padding; an empty list also counts.
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
                if (mRefreshListener != null && atTop && dy > 0) {
                    if (!mPulling) {
                        // On the first pulling move the list gets a copy of this event turned into
                        // CANCEL. That ends its own handling of the gesture, such as a pressed row
                        // or a scroll, before the header takes over.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Header height is half the drag, e.g. 150 px of drag gives 75 px. At density
                    // 2 the threshold is 120 px, so 240 px of drag are needed.
                    mPulling = true;
                    // 拉动距离减半，手感更重
                    setHeaderHeight((int) (dy / 2));
                    return true;
                } else if (mPulling) {
                    mPulling = false;
                    setHeaderHeight(0);
                }
                // Resetting the start on each ordinary move means a pull is measured from the last
                // move before it began, not from the DOWN. While pulling, the early return skips
                // this, so dy accumulates.
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mStartY = -1;
                if (mPulling) {
                    mPulling = false;
                    // CANCEL never refreshes; only an UP with the header at or past the threshold
                    // does.
                    boolean refresh = mHeader.getLayoutParams().height >= mRefreshThreshold
                            && ev.getActionMasked() == MotionEvent.ACTION_UP;
                    setHeaderHeight(0);
                    if (refresh) {
                        // The header is already collapsed before the callback runs.
                        mRefreshListener.onRefresh();
                    }
                    // The list never sees the UP or CANCEL that ends a pull.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires on each change to idle, so every stop at the bottom gives another call. getCount
        // includes header and footer views, so getCount() - 1 is the very last position, and lists
        // holding only headers and footers are skipped.
        if (scrollState == SCROLL_STATE_IDLE && mRemoreable && mRemoreListener != null
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= getCount() - 1) {
            mRemoreListener.onRemore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
