/*
 * A scrollable tab strip tied to a ViewPager. setViewPager stores the pager, registers an internal
 * listener and builds one equal-width TextView tab per adapter page. The listener records scroll
 * position and offset for onDraw, which draws an underline under the current tab blended toward
 * the next one. On selection it recolors the tabs and scrolls the selected one toward the centre.
 * Every event is then passed to the listener from setOnPageChangeListener; tabs are built once,
 * from the adapter present at setViewPager time.
 */
package com.prirario.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirario.R;

/**
 * ViewPager 的标签栏：每页一个等宽标签，标题取自 adapter 的 getPageTitle，
 * 选中页标签变色并在下方画指示线。页面事件转给 setOnPageChangeListener 设的监听。
 */
public class PagerSlidingTab extends HorizontalScrollView {

    /**
     * The scroll view's only child; its children's order matches page positions, which onDraw and
     * updateTabColors rely on.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mTextColor;
    private final int mSelectedTextColor;

    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegateListener;
    private int mCurrentPosition;
    /**
     * How far the pager has moved from mCurrentPosition toward the next page, as ViewPager reports
     * it.
     */
    private float mCurrentOffset;

    public PagerSlidingTab(Context context) {
        this(context, null);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Filling the viewport together with equal weights makes the tabs share the visible width
        // when they fit.
        setFillViewport(true);
        // Without this the scroll view skips onDraw and the indicator is never drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);

        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        mTextColor = ContextCompat.getColor(context, R.color.color33);
        mSelectedTextColor = ContextCompat.getColor(context, R.color.blue_4099F7);
        mIndicatorPaint.setColor(mSelectedTextColor);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // The delegate is read on each event, so setOnPageChangeListener may be called before or
        // after this.
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // With no adapter there are no tabs, and onDraw draws nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            // A final copy gives each click listener its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the container width equally among the tabs.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Places the indicator on the pager's current page before any scroll event arrives.
        mCurrentPosition = mPager.getCurrentItem();
        updateTabColors();
    }

    private void updateTabColors() {
        // Reads the pager's current item, not mCurrentPosition, so colors follow the selected page
        // rather than the drag.
        int selected = mPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == selected ? mSelectedTextColor : mTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // 滑动中线在相邻两个标签之间插值
        if (mCurrentOffset > 0f && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Linear blend toward the next tab, e.g. offset 0.25 from a tab spanning 100–200
            // toward one spanning 200–300 gives left 125 and right 225.
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        int height = getHeight();
        // A bar mIndicatorHeight (2dp) tall along the bottom edge; tab bounds are container
        // coordinates, so the bar scrolls with the tabs.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            // Requests a redraw on every scroll frame so onDraw uses the new position and offset.
            invalidate();
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateTabColors();
            View tab = mTabsContainer.getChildAt(position);
            if (tab != null) {
                // Aims to centre the tab, e.g. left 400, width 100, view width 300 scrolls to 300;
                // HorizontalScrollView clamps targets beyond its range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            if (mDelegateListener != null) {
                mDelegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrollStateChanged(state);
            }
        }
    }
}
