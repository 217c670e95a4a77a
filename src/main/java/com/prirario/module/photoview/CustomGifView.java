/*
 * Draws an animated GIF, decoded by Movie from a file path, scaled to fit the view and centred.
 * setRes loads the file and shows its first frame; startGif turns playback on, after which each
 * onDraw picks the frame from elapsed uptime modulo the GIF's duration and schedules the next
 * frame. An mMovieStart of 0 means the clock has not started, so the first draw after setRes or
 * startGif starts it.
 */
package com.prirario.module.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 播放本地 GIF 文件，按视图大小等比缩放居中显示
 */
public class CustomGifView extends View {

    private Movie mMovie;
    private long mMovieStart;
    private boolean mPlaying;

    public CustomGifView(Context context) {
        this(context, null);
    }

    public CustomGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movie 只能在软件层绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * GIF 文件路径，可带 "file://" 前缀
     */
    public void setRes(String path) {
        if (path != null && path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        mMovie = Movie.decodeFile(path);
        mMovieStart = 0;
        invalidate();
    }

    public void startGif() {
        mPlaying = true;
        mMovieStart = 0;
        invalidate();
    }

    public void setLayoutParamsGif(Context context, FrameLayout.LayoutParams params) {
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        if (duration <= 0) {
            // A reported duration of 0 would make the modulo below divide by zero, so 1000 ms is
            // used instead.
            duration = 1000;
        }
        // Elapsed time wraps around: 2500 ms into a 1000 ms GIF shows the frame at 500 ms. When
        // not playing, the first frame is shown.
        mMovie.setTime(mPlaying ? (int) ((now - mMovieStart) % duration) : 0);

        // Taking the smaller ratio keeps the aspect ratio: a 100x50 GIF in a 300x300 view scales
        // by 3 (not 6), so it draws 300x150 with top at 75.
        float scale = Math.min((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        float left = (getWidth() - mMovie.width() * scale) / 2f;
        float top = (getHeight() - mMovie.height() * scale) / 2f;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        if (mPlaying) {
            // Redraws on every animation frame only while playing.
            postInvalidateOnAnimation();
        }
    }
}
