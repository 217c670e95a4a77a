/*
 * Reports single taps on a RecyclerView's rows to a subclass through onItemClick, without taking
 * the touch stream away from the rows. The RecyclerView calls onInterceptTouchEvent for each
 * event, and this feeds every event to a gesture detector built lazily from the RecyclerView's own
 * context. On a single tap up, the detector finds the row under the touch point, works out its
 * position and calls onItemClick. Header and footer rows are skipped.
 */
package net.zalrefen.recycleView;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView条目单击监听，通过addOnItemTouchListener添加；
 * 回调的position为内部adapter中的位置（有头部视图时已减去）
 */
public abstract class OnRecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Created on the first intercepted event and rebuilt whenever events arrive from a different
     * RecyclerView. Both onInterceptTouchEvent and onTouchEvent feed it.
     */
    private GestureDetectorCompat mGestureDetector;
    /**
     * The RecyclerView the detector was built for. The tap callback reads this field rather than a
     * captured parameter.
     */
    private RecyclerView mRecyclerView;

    public abstract void onItemClick(int position, RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Rebuilding on a new RecyclerView lets one listener instance be moved between lists.
        if (mGestureDetector == null || mRecyclerView != rv) {
            // 第一次收到触摸事件时才有RecyclerView和它的Context
            mRecyclerView = rv;
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = mRecyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
                        int position = RecyclerViewUtils.getAdapterPosition(mRecyclerView, vh);
                        // 头尾视图不是内部adapter的条目，不回调
                        if (position >= 0 && !(vh instanceof HeaderAndFooterRecyclerViewAdapter.FixedViewHolder)) {
                            onItemClick(position, vh);
                        }
                    }
                    // Returns true whether or not a row was hit or reported.
                    return true;
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        // Returning false means the list never claims the gesture, so rows still get their own
        // clicks while the detector watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
