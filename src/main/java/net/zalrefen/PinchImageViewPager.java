/*
 * A ViewPager that stops intercepting multi-finger gestures once a page image has been registered
 * with setMainPinchImageView, so a pinch stays with that image. Single-finger drags go through the
 * normal ViewPager interception.
 */
package net.zalrefen;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 配合PinchImageView的ViewPager：当前页的图片正在双指缩放时不翻页；
 * 图片放大后先拖动图片，拖到边缘才翻页（由PinchImageView.canScrollHorizontally决定）
 */
public class PinchImageViewPager extends ViewPager {
    private PinchImageView mMainPinchImageView;

    public PinchImageViewPager(Context context) {
        super(context);
    }

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置当前页的图片
     */
    public void setMainPinchImageView(PinchImageView pinchImageView) {
        mMainPinchImageView = pinchImageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only whether an image has been set matters here; with none, pinches fall through to the
        // usual interception.
        if (mMainPinchImageView != null && ev.getPointerCount() > 1) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 翻页监听，与ViewPager.OnPageChangeListener相同
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
