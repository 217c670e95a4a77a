/*
 * Pins a header to the top of the scroller. After each layout it collects every descendant tagged
 * "sticky". On each scroll it picks the lowest of those views whose top has passed the scroll
 * position. dispatchDraw paints a second copy of that view at the visible top edge. Touches that
 * start over the copy are shifted to the view's real position, so the view's own click handling
 * runs. The list is rebuilt only on layout, so a tag changed later takes effect after the next
 * layout.
 */
package com.prirario.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 吸顶 ScrollView：内容里 tag 为 "sticky" 的视图滚出顶部后停在顶部显示，
 * 停住时点在它上面的触摸也交给它。
 */
public class StickyScrollView extends ScrollView {

    public static final String STICKY_TAG = "sticky";

    /**
     * Rebuilt from scratch after every layout, in tree order.
     */
    private final List<View> mStickyViews = new ArrayList<View>();
    /**
     * Null while no sticky view has scrolled past the top; both drawing and touch redirection
     * depend on it.
     */
    private View mCurrentSticky;
    /**
     * 手势是否从停住的吸顶视图上开始
     */
    private boolean mTouchOnSticky;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cleared first so that views removed since the last layout are not kept.
        mStickyViews.clear();
        if (getChildCount() > 0) {
            // A ScrollView holds a single content child, so the search starts there.
            findStickyViews(getChildAt(0));
        }
        updateCurrentSticky();
    }

    private void findStickyViews(View view) {
        // The view is checked before its children, so a tagged group and its tagged children are
        // both collected.
        if (STICKY_TAG.equals(view.getTag())) {
            mStickyViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    /**
     * 视图在滚动内容中的 top
     */
    private int getTopInContent(View view) {
        // Adds getTop of the view and of each ancestor up to this ScrollView. For example, a view
        // at top 20 inside a LinearLayout at top 300 gives 320. Ancestors' own scroll offsets are
        // not subtracted.
        int top = view.getTop();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            top += parent.getTop();
            // Ends with null when an ancestor's parent is not a View, which means the view is not
            // inside this scroller.
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }

    private int getLeftInContent(View view) {
        int left = view.getLeft();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            left += parent.getLeft();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return left;
    }

    /**
     * 已滚过顶部的吸顶视图里，取最靠下的那个
     */
    private void updateCurrentSticky() {
        View current = null;
        int scrollY = getScrollY();
        for (View view : mStickyViews) {
            // The test is strictly less than, so a view whose top equals scrollY is drawn in place
            // and not pinned. Example: with sticky tops 100 and 600, scrollY 700 picks 600 and
            // scrollY 300 picks 100.
            if (view.getVisibility() == VISIBLE && getTopInContent(view) < scrollY) {
                if (current == null || getTopInContent(view) > getTopInContent(current)) {
                    current = view;
                }
            }
        }
        // Only invalidates when the choice changes, so scrolling within one section causes no
        // extra redraws.
        if (current != mCurrentSticky) {
            mCurrentSticky = current;
            invalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateCurrentSticky();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The content is drawn first so that the pinned copy lands on top of it.
        super.dispatchDraw(canvas);
        if (mCurrentSticky != null) {
            canvas.save();
            // Here the canvas is in content coordinates, so translating by getScrollY puts the
            // copy at the visible top edge. The left offset keeps its horizontal position.
            canvas.translate(getLeftInContent(mCurrentSticky), getScrollY());
            // The clip keeps the copy to its own width and height.
            canvas.clipRect(0, 0, mCurrentSticky.getWidth(), mCurrentSticky.getHeight());
            mCurrentSticky.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Decided once, on ACTION_DOWN, from the event's y in this view's coordinates. The
            // rest of the gesture follows that choice even if the finger leaves the pinned area.
            mTouchOnSticky = mCurrentSticky != null && ev.getY() < mCurrentSticky.getHeight();
        }
        if (mTouchOnSticky && mCurrentSticky != null) {
            // 把坐标移到吸顶视图真实所在的位置，让它自己处理点击
            float offset = getTopInContent(mCurrentSticky) - getScrollY();
            ev.offsetLocation(0, offset);
            boolean handled = super.dispatchTouchEvent(ev);
            // Puts the coordinates back, because the caller keeps the same MotionEvent object
            // after dispatch.
            ev.offsetLocation(0, -offset);
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 点在吸顶视图上时不拦截成滚动
        if (mTouchOnSticky) {
            // Returning false leaves the gesture with the child so it can handle the click; drags
            // that begin on the pinned copy therefore do not scroll.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
