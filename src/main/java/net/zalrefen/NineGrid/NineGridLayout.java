/*
 * Shows a list of image URLs as a grid of square RatioImageView cells that subclasses fill and
 * respond to. setUrlList stores the list and calls refresh, which rebuilds one child per shown
 * URL, picks 2 columns for exactly four images and 3 otherwise, and hands each cell to
 * displayImage, or to displayOneImage first when there is a single image. onMeasure then derives
 * one shared cell size from the width, and onLayout places the cells row by row using that size
 * and mColumns. Both therefore depend on refresh having set the column count first.
 */
package net.zalrefen.NineGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片布局：1张图单独显示（宽度的2/3见方），4张图排成2x2，其余按3列排列；
 * 不显示全部时最多显示9张。图片的加载和点击由子类实现。
 */
public abstract class NineGridLayout extends ViewGroup {
    /**
     * Cap on cells when mIsShowAll is false; a 12-URL list shows only its first 9.
     */
    private static final int MAX_COUNT = 9;

    protected Context mContext;
    // 图片间距（px）
    private int mSpacing;
    /**
     * Set by refresh from the shown count and read by both onMeasure and onLayout, so all three
     * must agree on it.
     */
    private int mColumns = 3;
    /**
     * Side of every cell in px, computed in onMeasure and reused by onLayout; with no children it
     * keeps its last value.
     */
    private int mCellSize;
    private boolean mIsShowAll = false;
    private List<String> mUrlList = new ArrayList<>();

    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        // A null list is replaced by an empty one so refresh and the click callback never see
        // null; a non-null list is kept by reference.
        mUrlList = urlList == null ? new ArrayList<String>() : urlList;
        refresh();
    }

    private void refresh() {
        // Old cells are dropped first, so each call rebuilds the whole grid from scratch.
        removeAllViews();
        int count = mIsShowAll ? mUrlList.size() : Math.min(mUrlList.size(), MAX_COUNT);
        mColumns = (count == 4) ? 2 : 3;
        for (int i = 0; i < count; i++) {
            // Final copies captured by the click listener so each cell reports its own position
            // and URL.
            final int index = i;
            final String url = mUrlList.get(i);
            final RatioImageView imageView = new RatioImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(index, url, mUrlList, imageView);
                }
            });
            addView(imageView);
            if (count == 1) {
                // 子类处理了单张图时不再按普通方式加载
                if (!displayOneImage(imageView, url, getWidth())) {
                    displayImage(imageView, url);
                }
            } else {
                displayImage(imageView, url);
            }
        }
        // Measure and layout must run again because the child count and column count may have
        // changed.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (count == 1) {
            // A single image takes two thirds of the content width, e.g. 300 px of content gives a
            // 200 px square.
            mCellSize = contentWidth * 2 / 3;
            height += mCellSize;
        } else if (count > 1) {
            // Example: 300 px content, 6 px spacing and 3 columns give (300 - 12) / 3 = 96 px
            // cells; 5 images need (5 + 2) / 3 = 2 rows, adding 96 * 2 + 6 = 198 to the height.
            mCellSize = (contentWidth - mSpacing * (mColumns - 1)) / mColumns;
            int rows = (count + mColumns - 1) / mColumns;
            height += mCellSize * rows + mSpacing * (rows - 1);
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Width always takes the spec size; an empty grid is only as tall as its vertical padding.
        setMeasuredDimension(width, count == 0 ? getPaddingTop() + getPaddingBottom() : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int row = i / mColumns;
            int column = i % mColumns;
            // Example with 3 columns, 96 px cells and 6 px spacing: child 4 is row 1, column 1, so
            // left = paddingLeft + 102 and top = paddingTop + 102.
            int left = getPaddingLeft() + column * (mCellSize + mSpacing);
            int top = getPaddingTop() + row * (mCellSize + mSpacing);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }

    /**
     * 只有一张图时调用
     *
     * @return true 已由子类显示
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentWidth);

    protected abstract void displayImage(RatioImageView imageView, String url);

    protected abstract void onClickImage(int position, String url, List<String> urlList, View imageView);
}
