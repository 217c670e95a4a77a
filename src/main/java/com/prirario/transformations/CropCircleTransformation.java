/*
 * Crops an image into a circle for Glide. The output is a square pooled bitmap whose side is the
 * smaller requested output dimension. The source is scaled so it covers that square, centred, and
 * used as a shader; only a filled circle is painted with it. With no settings, every instance
 * shares one cache key and all instances are equal.
 */
package com.prirario.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 居中裁成圆形，直径取输出宽高的较小值
 */
public class CropCircleTransformation extends BitmapTransformation {

    private static final String ID = "com.prirario.transformations.CropCircleTransformation.1";

    /**
     * context 可以为 null，变换本身不需要它
     */
    public CropCircleTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The side comes from the requested output size, not from the source bitmap.
        int size = Math.min(outWidth, outHeight);
        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        // 按较短边缩放后居中
        float scale = Math.max((float) size / toTransform.getWidth(), (float) size / toTransform.getHeight());
        // The larger ratio makes the scaled source cover the whole square. E.g. a 200x100 source
        // with size 100 gives scale max(0.5, 1.0) = 1.0 and dx = (100 - 200) / 2 = -50, so only
        // the middle 100 columns stay.
        float dx = (size - toTransform.getWidth() * scale) / 2f;
        float dy = (size - toTransform.getHeight() * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);

        // CLAMP only decides what lies outside the scaled image, and the covering scale keeps that
        // area out of the square.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);

        Canvas canvas = new Canvas(bitmap);
        float r = size / 2f;
        // The circle is inscribed in the square, so the corners outside it are never painted.
        canvas.drawCircle(r, r, r, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // No per-instance state exists, so any two instances are interchangeable.
        return o instanceof CropCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
