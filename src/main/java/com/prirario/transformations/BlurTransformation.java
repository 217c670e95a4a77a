/*
 * Blurs an image for Glide at the source's own size. The source is first copied into a pooled
 * ARGB_8888 bitmap. That bitmap is blurred with RSBlur, and if that throws RSRuntimeException,
 * FastBlur is used instead. The radius is the only setting, so it alone feeds the disk cache key,
 * equals and hashCode; a new setting must be added to all three.
 */
package com.prirario.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.prirario.transformations.internal.FastBlur;
import com.prirario.transformations.internal.RSBlur;

import java.security.MessageDigest;

/**
 * 高斯模糊。先用 RenderScript，失败时退回 FastBlur
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * Prefix shared by the cache key and the hash; changing it makes disk cache entries written
     * under the old value unreachable.
     */
    private static final String ID = "com.prirario.transformations.BlurTransformation.1";

    private final Context mContext;
    private final int mRadius;

    public BlurTransformation(Context context, int radius) {
        // Only the application context is kept, so the transformation never holds on to the
        // Activity or view context it was built with.
        mContext = context.getApplicationContext();
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result always has the source's width and height.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        // 先拷贝到可写的 ARGB_8888 位图上再模糊
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        try {
            // The result is whatever RSBlur.blur returns, which replaces the pooled copy as the
            // bitmap handed back.
            bitmap = RSBlur.blur(mContext, bitmap, mRadius);
        } catch (RSRuntimeException e) {
            // The fallback works on the same pooled copy that was passed to RSBlur.
            bitmap = FastBlur.blur(bitmap, mRadius, true);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is appended as decimal text, e.g. radius 25 hashes ID followed by "25".
        messageDigest.update((ID + mRadius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Example: radius 25 gives ID.hashCode() + 25000.
        return ID.hashCode() + mRadius * 1000;
    }
}
