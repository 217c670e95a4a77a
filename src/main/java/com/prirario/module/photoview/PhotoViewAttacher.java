/*
 * Adds pinch zoom, drag, double-tap zoom and tap callbacks to an ImageView by taking over its
 * touch listener and switching it to MATRIX scale type. The displayed matrix is always the base
 * matrix (fit-centre into the view, rebuilt on layout change or new drawable) followed by the
 * supplementary matrix that gestures edit; after each edit checkAndDisplayMatrix corrects the
 * translation so the image stays centred or edge-aligned, then applies it. onTouch drags the image
 * itself, feeds every event to the scale and gesture detectors, and tells the parent when it may
 * intercept, so a zoomed image pans while an unzoomed one or one at its edge lets a ViewPager
 * page.
 */
package com.prirario.module.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 给 ImageView 加上双指缩放、拖动、双击放大/还原、单击回调。
 * 图片先按 FIT_CENTER 放进视图（基础矩阵），手势改的是叠加在上面的矩阵。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Scales are relative to the fitted size in the base matrix, so 1.0 means exactly fit-centre.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Holds only the user's zoom and pan; updateBaseMatrix resets it.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused for base followed by supp so no matrix is allocated per touch event.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    /**
     * Last pointer position, used to compute drag deltas.
     */
    private float mLastX, mLastY;
    private OnViewTapListener mViewTapListener;

    /**
     * 单击图片（含空白处）时回调，x、y 为视图内坐标
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setOnTouchListener(this);
        mImageView.addOnLayoutChangeListener(this);
        // setImageMatrix has no visible effect unless the scale type is MATRIX.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // 缩放限制在 MIN_SCALE 到 MAX_SCALE 之间
                if (scale * factor < MIN_SCALE) {
                    // Clamps the factor so the result lands exactly on the limit: at scale 2.8 a
                    // factor of 1.2 would give 3.36, so it becomes 3/2.8 ≈ 1.07 and the scale ends
                    // at 3.
                    factor = MIN_SCALE / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                // Scaling about the focus point keeps the spot between the fingers still.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndDisplayMatrix();
                return true;
            }
        });

        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                    return true;
                }
                // Without a listener the tap goes to performClick, so an ordinary OnClickListener
                // still fires.
                return mImageView.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 原始大小时放大到 MID_SCALE，否则还原
                if (getScale() < MID_SCALE - 0.01f) {
                    // The factor is derived from the current scale so the result is exactly
                    // MID_SCALE, e.g. 1.0 gives a factor of 2; at 1.99 or above the zoom is reset
                    // to the fitted size instead.
                    float factor = MID_SCALE / getScale();
                    mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                } else {
                    mSuppMatrix.reset();
                }
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press is ignored while a pinch is in progress.
                if (!mScaleDetector.isInProgress()) {
                    mImageView.performLongClick();
                }
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    /**
     * 当前缩放倍数（相对 FIT_CENTER）
     */
    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reading MSCALE_X alone is enough because every postScale here uses the same factor on
        // both axes and translation doesn't change scale.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * 图片或视图尺寸变了之后重新计算基础矩阵，并还原缩放
     */
    public void update() {
        // Also discards the current zoom and pan.
        updateBaseMatrix(mImageView.getDrawable());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Recomputes only when the bounds really changed, since each recompute also resets the
        // zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(mImageView.getDrawable());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mImageView.getDrawable() == null) {
            // With no drawable only taps and long presses matter, so dragging and zooming are
            // skipped.
            return mGestureDetector.onTouchEvent(event);
        }
        ViewParent parent = v.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 放大时先不让父视图（ViewPager）抢事件
                if (parent != null) {
                    // At fitted size the parent may intercept and page; once zoomed this view
                    // keeps the events.
                    parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (parent != null) {
                    // A second finger means a pinch, so the parent must not take the gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch; during a pinch the scale detector moves
                // the image.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float dx = event.getX() - mLastX;
                    float dy = event.getY() - mLastY;
                    // At fitted size dragging does nothing, since checkAndDisplayMatrix would
                    // recentre the image anyway.
                    if (getScale() > MIN_SCALE) {
                        RectF rect = getDisplayRect();
                        // rect.left >= 0 means the left edge is already visible, so dragging right
                        // (dx > 0) could only expose blank space; atRight is the mirror case.
                        boolean atLeft = rect != null && rect.left >= 0 && dx > 0;
                        boolean atRight = rect != null && rect.right <= mImageView.getWidth() && dx < 0;
                        // 横向已到边时交还给父视图翻页
                        if ((atLeft || atRight) && Math.abs(dx) > Math.abs(dy)) {
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        } else {
                            // The drag may overshoot the edges; checkAndDisplayMatrix pulls it
                            // back.
                            mSuppMatrix.postTranslate(dx, dy);
                            checkAndDisplayMatrix();
                        }
                    }
                }
                // Updated on every move, even when nothing was dragged, so the next delta starts
                // from the latest point.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 剩下的手指接着拖
                int index = event.getActionIndex() == 0 ? 1 : 0;
                // getActionIndex is the finger being lifted, so the other of the first two is
                // tracked; without this the next delta would jump to the lifted finger's position.
                mLastX = event.getX(index);
                mLastY = event.getY(index);
                break;
        }
        // The detectors get every event, including those handled above, so tap, double tap, long
        // press and pinch keep their state.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always consuming keeps the rest of the gesture coming to this listener.
        return true;
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds through the combined matrix to get its on-screen
        // rectangle; the returned object is a shared field that the next call overwrites.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private Matrix getDrawMatrix() {
        // Base first, then supp, so gesture coordinates act in view space on the already fitted
        // image.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * 让图片不离开视图：比视图小的方向居中，比视图大的方向不露出空白
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = mImageView.getWidth();
            float viewHeight = mImageView.getHeight();
            float deltaX = 0, deltaY = 0;
            if (rect.width() <= viewWidth) {
                // Centres a narrower image: view 1080 wide, image 800 wide with left 100 gives
                // deltaX = 140 - 100 = 40. A wider image only has gaps removed, e.g. left 20 gives
                // -20.
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
            mSuppMatrix.postTranslate(deltaX, deltaY);
        }
        // Applied even without a drawable so the view always shows the current matrix.
        mImageView.setImageMatrix(getDrawMatrix());
    }

    private void updateBaseMatrix(Drawable d) {
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        if (d == null) {
            // With no drawable both matrices are identity after the resets.
            mImageView.setImageMatrix(getDrawMatrix());
            return;
        }
        float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        // Before the first layout the width is 0, and drawables without an intrinsic size report
        // -1, so the base matrix stays identity until a later update or layout change.
        if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit inside and centres: 2000x1000 into 1000x1000 scales
            // by 0.5 to 1000x500, offset 250 from the top.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        mImageView.setImageMatrix(getDrawMatrix());
    }
}
