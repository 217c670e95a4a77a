/*
 * A centred horizontal row of dot images for a pager. setRes stores the two image resources, and
 * setParams rebuilds the row from them, so setRes must be called first. The first dot always uses
 * the selected image, and nothing here moves the selection afterwards.
 */
package com.prirario.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 页码小圆点：一排 count 个点，第一个为选中样式
 */
public class PageGuide extends LinearLayout {

    private int mSelectedRes;
    private int mNormalRes;

    public PageGuide(Context context) {
        this(context, null);
    }

    public PageGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 选中点和普通点的图片
     */
    public void setRes(int selectedRes, int normalRes) {
        mSelectedRes = selectedRes;
        mNormalRes = normalRes;
    }

    /**
     * 点数和每个点的宽高（px），点与点之间隔半个点宽
     */
    public void setParams(int count, int width, int height) {
        // The row is rebuilt from scratch, so calling setParams again replaces the dots instead of
        // adding to them.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(width, height);
            // A quarter on each side gives half a dot width between neighbours, e.g. width 20
            // gives 5 + 5 = 10 px.
            lp.leftMargin = width / 4;
            lp.rightMargin = width / 4;
            point.setImageResource(i == 0 ? mSelectedRes : mNormalRes);
            addView(point, lp);
        }
    }
}
