/*
 * A ViewPager whose page-turn animation can be given a fixed length in milliseconds. setDuration
 * uses reflection to swap ViewPager's private mScroller for a scroller that ignores any duration
 * it is asked for and always uses its own. Only scrolls started after the call are affected, and
 * each call installs a fresh scroller.
 */
package com.prirario.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 轮播用的 ViewPager，可设置翻页动画时长
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 翻页滚动时长（毫秒）。ViewPager 没有公开接口，替换它内部的 mScroller
     */
    public void setDuration(Context context, int duration) {
        try {
            // If the field cannot be found or set, the exception is only printed and the existing
            // scroller stays in use.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedSpeedScroller(context, duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class FixedSpeedScroller extends Scroller {
        private final int mDuration;

        FixedSpeedScroller(Context context, int duration) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // 与 ViewPager 自带的减速插值相同
                    t -= 1.0f;
                    // Quintic ease-out: t = 0 gives (-1)^5 + 1 = 0 and t = 1 gives 0 + 1 = 1; it
                    // moves fast at first and slows near the end.
                    return t * t * t * t * t + 1.0f;
                }
            });
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Both overloads throw away the caller's duration, so page turns from setCurrentItem
            // and from a released swipe all take mDuration.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
