// Stand-in for google flexbox-layout (not served by any registry here): only the members this app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的流式布局: 项目从左到右排成一行，放不下就换到下一行，
 * 整体可竖直滚动。项目都很少(弹窗里的分类)，每次布局全部项目。
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int mFlexDirection;
    /**
     * Stored but never read when laying out, so rows always start at the left padding; the
     * library's manager applies justifyContent along the row.
     */
    private int mJustifyContent = JustifyContent.FLEX_START;
    /**
     * Defaults to FLEX_START here, and only CENTER changes placement; the library's manager
     * defaults to STRETCH.
     */
    private int mAlignItems = AlignItems.FLEX_START;
    private int mScrollOffset;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context, int flexDirection) {
        // The direction is kept but never used: layout always runs in wrapping rows from left to
        // right, unlike the library's manager, which follows column and reverse directions.
        mFlexDirection = flexDirection;
    }

    public void setJustifyContent(int justifyContent) {
        mJustifyContent = justifyContent;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        mAlignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int x = left;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view) + margins(view, true);
            // 放不下时先排完当前行再换行
            if (!row.isEmpty() && x + width > right) {
                top += layoutRow(row, top);
                row.clear();
                x = left;
            }
            row.add(view);
            x += width;
        }
        if (!row.isEmpty()) {
            top += layoutRow(row, top);
        }
        mContentHeight = top + getPaddingBottom();
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, mContentHeight - getHeight()));
        offsetChildrenVertical(-mScrollOffset);
    }

    /**
     * 摆放一行，返回行高
     */
    private int layoutRow(List<View> row, int top) {
        int rowHeight = 0;
        for (View view : row) {
            rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(view) + margins(view, false));
        }
        int x = getPaddingLeft();
        for (View view : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int height = getDecoratedMeasuredHeight(view) + margins(view, false);
            int y = top + (mAlignItems == AlignItems.CENTER ? (rowHeight - height) / 2 : 0);
            layoutDecorated(view, x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(view),
                    y + lp.topMargin + getDecoratedMeasuredHeight(view));
            x += getDecoratedMeasuredWidth(view) + margins(view, true);
        }
        return rowHeight;
    }

    private int margins(View view, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentHeight - getHeight());
        int target = Math.max(0, Math.min(mScrollOffset + dy, max));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
