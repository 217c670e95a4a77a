/*
 * Draws three phase-shifted sine lines whose height follows the latest volume. Each onDraw eases
 * mAmplitude 30% of the way toward a target derived from the volume, advances the phase while
 * running, and schedules the next frame. After cancle the target is 0, so the lines shrink until
 * the amplitude is under half a pixel, and then the frame loop stops.
 */
package net.dalretec.parents.homework_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import net.dalretec.parents.R;

/**
 * 录音时的声波线：音量越大波形越高；cancle 后慢慢回到一条直线。
 * start / setVolume / cancle 可以在录音线程上调用，所以这里只用 postInvalidate。
 */
public class VoiceLineView extends View {

    private static final int MIN_VOLUME = 30;//低于它按静音处理（分贝）
    private static final int MAX_VOLUME = 90;
    private static final int LINE_COUNT = 3;
    /**
     * Phase added per frame while running, in radians.
     */
    private static final float PHASE_STEP = 0.25f;

    private Paint mPaint;
    private Path mPath = new Path();

    private volatile boolean mRunning = false;
    private volatile int mVolume = 0;
    /**
     * Read and written only in onDraw on the UI thread, so it is not volatile.
     */
    private float mAmplitude = 0;//当前振幅（像素），逐帧向目标靠近
    private float mPhase = 0;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke converted to pixels.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(ContextCompat.getColor(context, R.color.green_72B85F));
    }

    /**
     * 开始波动
     */
    public void start() {
        // The guard avoids extra invalidations; once started, onDraw keeps scheduling frames by
        // itself.
        if (!mRunning) {
            mRunning = true;
            postInvalidate();
        }
    }

    /**
     * @param volume 音量，单位分贝
     */
    public void setVolume(int volume) {
        mVolume = volume;
        postInvalidate();
    }

    /**
     * 停止波动
     */
    public void cancle() {
        mRunning = false;
        mVolume = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Skips drawing until the view has been laid out.
        if (width == 0 || height == 0) {
            return;
        }
        float centerY = height / 2f;
        // Caps the amplitude so the stroke stays inside the view.
        float maxAmplitude = centerY - mPaint.getStrokeWidth();

        float level = 0;
        if (mRunning) {
            // For example, 60 dB gives (60 - 30) / 60 = 0.5; 30 dB or less gives 0, and 90 dB or
            // more gives 1.
            level = Math.min(1f, Math.max(0, mVolume - MIN_VOLUME) / (float) (MAX_VOLUME - MIN_VOLUME));
            mPhase += PHASE_STEP;
        }
        // Easing toward a 40 px target from 0 gives 12, then 20.4, then about 26.3 px.
        mAmplitude += (level * maxAmplitude - mAmplitude) * 0.3f;

        // About 120 segments across the width, each at least 1 px; a wavelength of half the width
        // gives two full cycles.
        float step = Math.max(1, width / 120f);
        float waveLength = width / 2f;
        for (int line = 0; line < LINE_COUNT; line++) {
            // 后面的线更矮更淡
            float scale = 1f - line * 0.3f;
            mPaint.setAlpha(255 - line * 80);
            mPath.reset();
            for (float x = 0; x <= width; x += step) {
                // 两端收拢到中线
                float envelope = (float) Math.sin(Math.PI * x / width);
                // Adding the line index to the phase offsets the three waves from each other.
                float y = centerY + (float) (mAmplitude * scale * envelope
                        * Math.sin(2 * Math.PI * x / waveLength + mPhase + line));
                // x starts at exactly 0, so the first point of each line is a moveTo.
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }

        // 录音中持续刷新；停止后等振幅回落再停
        if (mRunning || mAmplitude > 0.5f) {
            postInvalidateOnAnimation();
        } else {
            // Snaps the leftover amplitude to 0, so the next start eases up from a flat line.
            mAmplitude = 0;
        }
    }
}
