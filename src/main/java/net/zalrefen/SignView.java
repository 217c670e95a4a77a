/*
 * Captures a finger-drawn signature as a single Path, drawn with round 3 dp black strokes over a
 * white background. Touch events extend the path and set mIsSign; isSign reports that flag and
 * clear empties both. isSave renders the path onto a new white bitmap the size of the view and
 * writes it to the path returned by Utils.getImgPath, choosing PNG or JPEG from the file
 * extension.
 */
package net.zalrefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.utils.Utils;

/**
 * 手写签名板：手指划过的轨迹画成黑色线条；isSave把签名（白底）存到Utils.getImgPath()
 */
public class SignView extends View {
    private Paint mPaint;
    /**
     * Every stroke is appended to this one path; only clear empties it.
     */
    private Path mPath = new Path();
    /**
     * Set on move or up, so even a single tap counts as signed.
     */
    private boolean mIsSign = false;
    /**
     * Last touch point, used as the curve's control point on the next move.
     */
    private float mLastX;
    private float mLastY;

    public SignView(Context context) {
        super(context);
        init();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不固定时占满可用空间
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Both spec sizes are used whatever their mode, so under wrap_content the view takes all
        // the size its parent allows.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 用二次贝塞尔曲线连接，使笔画平滑
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                mIsSign = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Finishes the stroke at the actual lift point, since moves only reach midpoints.
                mPath.lineTo(x, y);
                mIsSign = true;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 是否已经签名
     */
    public boolean isSign() {
        return mIsSign;
    }

    /**
     * 清除签名
     */
    public void clear() {
        mPath.reset();
        mIsSign = false;
        invalidate();
    }

    /**
     * 保存签名图片到Utils.getImgPath()；还没签名或保存失败时提示并返回false
     */
    public boolean isSave() {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        if (!mIsSign) {
            Toast.makeText(getContext(), "请先签名", Toast.LENGTH_SHORT).show();
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill is needed because the view's background is not part of this bitmap, and
        // JPEG has no transparency.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);

        String path = Utils.getImgPath();
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The extension check ignores case, so a name ending in ".PNG" gives PNG; any other name
        // is written as JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 only affects JPEG; PNG is lossless.
            bitmap.compress(format, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "签名保存失败", Toast.LENGTH_SHORT).show();
            return false;
        } finally {
            // The bitmap is recycled on every path, after success or failure.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
