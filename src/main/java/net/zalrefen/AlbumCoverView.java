/*
 * Stacks a dark oval view and a CircleImageView in a frame and spins only the cover, using an
 * endlessly repeating linear rotation animator. onMeasure sizes the disc to the shorter side and
 * the cover to three quarters of it, leaving a visible ring of disc. start either begins or
 * resumes the animator, pause freezes it at its current angle, and detaching from the window
 * cancels it.
 */
package net.zalrefen;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.prirario.widget.GlideLoader;

/**
 * 唱片：黑色圆盘中间是圆形封面，播放时匀速旋转，暂停时停在当前角度
 */
public class AlbumCoverView extends FrameLayout {
    // 转一圈的时间
    private static final long ROTATION_DURATION = 20000;

    private View mDiscView;
    private CircleImageView mCoverView;
    private ObjectAnimator mRotateAnimator;

    public AlbumCoverView(Context context) {
        super(context);
        init(context);
    }

    public AlbumCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlbumCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mDiscView = new View(context);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.parseColor("#1A1A1A"));
        mDiscView.setBackground(disc);
        addView(mDiscView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mCoverView = new CircleImageView(context);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mRotateAnimator = ObjectAnimator.ofFloat(mCoverView, "rotation", 0f, 360f);
        mRotateAnimator.setDuration(ROTATION_DURATION);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不固定时取正方形
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Any height mode other than EXACTLY, including wrap_content, takes the width, so the view
        // is square unless the layout fixes its height.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
        // 封面保持正圆，四周留出圆盘的黑边
        int size = Math.min(width, height);
        int discSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        mDiscView.measure(discSpec, discSpec);
        // Integer division again: for 400 px the cover is 400 - 100 = 300 px, and centering leaves
        // a 50 px ring on each side.
        int coverSpec = MeasureSpec.makeMeasureSpec(size - size / 4, MeasureSpec.EXACTLY);
        mCoverView.measure(coverSpec, coverSpec);
    }

    /**
     * 设置封面图片（网络地址）
     */
    public void setCoverBitmap(String coverUrl) {
        GlideLoader.load(getContext(), mCoverView, coverUrl);
    }

    public void start() {
        // isStarted stays true while the animator is paused, so a paused animator is resumed here
        // instead of restarting from 0 degrees.
        if (!mRotateAnimator.isStarted()) {
            mRotateAnimator.start();
        } else if (mRotateAnimator.isPaused()) {
            mRotateAnimator.resume();
        }
    }

    public void pause() {
        // pause does nothing unless the animator is running, so calling it before start or twice
        // in a row has no effect.
        if (mRotateAnimator.isRunning()) {
            mRotateAnimator.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animation once the view leaves the window. After a cancel, isStarted
        // is false, so a later start begins again from 0 degrees.
        mRotateAnimator.cancel();
    }
}
