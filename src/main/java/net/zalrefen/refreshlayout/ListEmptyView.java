/*
 * A vertical, horizontally centered placeholder with an image above a gray message. The image
 * stays hidden until setPhotoWithHeightAndWidth is called; setMsg replaces the default text. All
 * sizes, passed in or fixed, are dp and are turned into pixels by dp.
 */
package net.zalrefen.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时显示的视图：一张可选的图片加一行提示文字
 */
public class ListEmptyView extends LinearLayout {
    private ImageView mIvPhoto;
    private TextView mTvMsg;

    public ListEmptyView(Context context) {
        super(context);
        init(context);
    }

    public ListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, dp(80), 0, dp(80));

        mIvPhoto = new ImageView(context);
        mIvPhoto.setVisibility(View.GONE);
        // Added with LinearLayout.LayoutParams, which setPhotoWithHeightAndWidth later casts back
        // and resizes.
        addView(mIvPhoto, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvMsg = new TextView(context);
        mTvMsg.setTextColor(Color.parseColor("#999999"));
        mTvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMsg.setGravity(Gravity.CENTER);
        mTvMsg.setText("暂无数据");
        LayoutParams msgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        msgParams.topMargin = dp(12);
        addView(mTvMsg, msgParams);
    }

    /**
     * 设置图片及其大小（单位dp）
     */
    public void setPhotoWithHeightAndWidth(int resId, int height, int width) {
        // The existing params object is changed in place and then set again, so the image requests
        // a new layout.
        LayoutParams params = (LayoutParams) mIvPhoto.getLayoutParams();
        params.height = dp(height);
        params.width = dp(width);
        mIvPhoto.setLayoutParams(params);
        mIvPhoto.setImageResource(resId);
        mIvPhoto.setVisibility(View.VISIBLE);
    }

    public void setMsg(String msg) {
        mTvMsg.setText(msg);
    }

    private int dp(int value) {
        // The result is truncated toward zero: 80dp at density 1.5 is 120px, and 12dp at 1.75 is
        // 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
