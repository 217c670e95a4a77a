/*
 * Draws a divider after every item of a linear RecyclerView, using the theme's list divider
 * drawable. getItemOffsets reserves a gap after each item: the divider's intrinsic height in
 * vertical lists, or its intrinsic width in horizontal ones. onDraw then paints the drawable into
 * that gap, below or to the right of every attached child. When the theme gives no divider, both
 * methods return early, so items get no extra space and nothing is drawn.
 */
package net.zalrefen.recycleView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的分隔线，使用主题的listDivider；orientation取LinearLayoutManager.VERTICAL(1)或HORIZONTAL(0)
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Reads one attribute from the context's theme; index 0 in getDrawable matches its
        // position in this array. recycle must follow because TypedArray instances are pooled.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Any orientation value other than VERTICAL_LIST takes the horizontal branch.
            if (mOrientation == VERTICAL_LIST) {
                // 画在条目下方
                int top = child.getBottom() + params.bottomMargin;
                // The child's margin is added so the divider starts where getItemOffsets' extra
                // space begins; it spans the parent's width inside its left and right padding.
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                // 画在条目右侧
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL_LIST) {
            // Only the bottom edge (or the right edge below) gets space, so the last item also has
            // a divider gap after it.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
