/*
 * Draws an image with rounded corners for Glide, keeping the source's own size. The source is
 * painted through an untranslated shader into a rectangle inset by the margin on every side. That
 * rectangle has corners of the given radius, and the area outside it is left unpainted. Radius,
 * margin and corner type together form the cache key, equals and hashCode, so each must stay in
 * all three.
 */
package com.prirario.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角。radius 为圆角半径（px），margin 为四周留白（px）
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.prirario.transformations.RoundedCornersTransformation.1";

    /**
     * ALL is the only value, and transform never reads mCornerType; the value only affects caching
     * and equality.
     */
    public enum CornerType {
        ALL
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    /**
     * The context is not stored or used.
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        mRadius = radius;
        mMargin = margin;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is ignored; the result matches the source's size.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader is not translated, so a margin crops rather than shifts the image. E.g.
        // 100x80 with margin 10 shows the source pixels inside (10,10)-(90,70) where they already
        // lie.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(mMargin, mMargin, width - mMargin, height - mMargin);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Values are concatenated as text, e.g. radius 8, margin 4 gives ID followed by "84ALL".
        messageDigest.update((ID + mRadius + mMargin + mCornerType).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.mRadius == mRadius && other.mMargin == mMargin && other.mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Example: radius 8, margin 4, ALL gives ID.hashCode() + 80000 + 400 + 0.
        return ID.hashCode() + mRadius * 10000 + mMargin * 100 + mCornerType.ordinal();
    }
}
