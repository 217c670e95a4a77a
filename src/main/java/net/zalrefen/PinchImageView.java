/*
 * Displays a drawable the user can zoom between 1x and 4x, pan while zoomed, and double-tap to
 * toggle. Two matrices combine: mBaseMatrix fits the drawable centred in the view and is rebuilt
 * whenever the drawable or size changes, while mOuterMatrix holds the user's zoom and pan on top
 * of it. Each gesture callback edits mOuterMatrix and then calls applyMatrix, which clamps the
 * image against the view edges and installs base followed by outer as the image matrix.
 * canScrollHorizontally reports whether the image can still pan, so a parent pager leaves edge
 * drags to it.
 */
package net.zalrefen;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、双击放大的图片。图片先按fitCenter摆放，缩放范围1到4倍；
 * 放大后在ViewPager里能横向拖动到图片边缘再翻页。
 */
public class PinchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    // 图片适应控件的基础变换
    private Matrix mBaseMatrix = new Matrix();
    // 用户缩放、拖动的变换
    private Matrix mOuterMatrix = new Matrix();
    /**
     * Scratch matrix reused on every applyMatrix instead of allocating a new one.
     */
    private Matrix mDrawMatrix = new Matrix();
    /**
     * Buffer that getOuterScale reads matrix entries into.
     */
    private float[] mMatrixValues = new float[9];

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Calls super directly because the override below ignores every scale type; MATRIX is
        // needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector delivering the scroll, tap and
                // double-tap callbacks that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only when zoomed and not mid-pinch; at 1x applyMatrix would discard any pan
                // anyway.
                if (getOuterScale() > 1f && !mScaleDetector.isInProgress()) {
                    mOuterMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires click listeners only after the double-tap window has passed, so a double
                // tap never also counts as a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 未放大时放大到2倍，否则还原
                if (getOuterScale() > 1f) {
                    mOuterMatrix.reset();
                    applyMatrix();
                } else {
                    scaleBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /**
     * 还原到未缩放、未拖动的状态
     */
    public void reset() {
        mOuterMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // 固定使用MATRIX
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; their return values are ignored and the event is always
        // consumed.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // 双指缩放时不让父容器拦截
        getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1);
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // At fit size the image never scrolls, which lets the parent pager take the drag.
        if (getOuterScale() <= 1f) {
            return false;
        }
        RectF rect = getImageBound();
        if (rect == null) {
            return false;
        }
        if (direction > 0) {
            // The 0.5 px margin treats an edge within half a pixel of the border as already at the
            // border.
            return rect.right > getWidth() + 0.5f;
        }
        return rect.left < -0.5f;
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getOuterScale();
        // The target is clamped to [1, 4] and the post-scale is target over current, e.g. at 3x a
        // factor of 2 gives target 4 and post-scale 4/3; at 1.2x a factor of 0.5 gives target 1
        // and post-scale 1/1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        mOuterMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private float getOuterScale() {
        mOuterMatrix.getValues(mMatrixValues);
        // Only uniform scales and translations are ever applied to mOuterMatrix, so its X scale
        // entry is the zoom level.
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /**
     * 图片按fitCenter放在控件中间
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        mBaseMatrix.reset();
        // Until the view has a size and the drawable has positive intrinsic dimensions, the base
        // stays the identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * 限制拖动范围后把两个变换合起来设给ImageView
     */
    private void applyMatrix() {
        // At 1x or below the user transform is dropped entirely, which also clears any pan left
        // over from a zoomed state.
        if (getOuterScale() <= 1f) {
            mOuterMatrix.reset();
        } else {
            RectF rect = getImageBound();
            if (rect != null) {
                mOuterMatrix.postTranslate(limitOffset(rect.left, rect.right, getWidth()),
                        limitOffset(rect.top, rect.bottom, getHeight()));
            }
        }
        // Base first, then outer, so the user's zoom and pan act in view coordinates on the
        // already fitted image.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mOuterMatrix);
        setImageMatrix(mDrawMatrix);
    }

    /**
     * 图片比控件大时边缘不能离开控件边框，比控件小时居中
     */
    private float limitOffset(float start, float end, int viewSize) {
        // Example on a 1000 px axis: an image spanning 50 to 1550 returns -50 to pull its start to
        // the border; spanning -100 to 1400 returns 0; a 600 px image starting at 0 returns 200 to
        // centre it.
        float length = end - start;
        if (length <= viewSize) {
            return (viewSize - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    /**
     * 图片当前在控件中的位置，没有图片时为null
     */
    private RectF getImageBound() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds through base then outer, the same order as
        // applyMatrix, giving the image's rectangle in view coordinates.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix(mBaseMatrix);
        matrix.postConcat(mOuterMatrix);
        matrix.mapRect(rect);
        return rect;
    }
}
