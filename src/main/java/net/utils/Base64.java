/*
 * Converts between Base64 text and files or bitmaps, always writing output without line breaks.
 * encodeBase64Photo shrinks and re-encodes an image before encoding it. encodeBase64File passes
 * the file bytes through readBytes unchanged, and readBytes is package-visible so MyFileUtils
 * shares it.
 */
package net.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件、图片与 Base64 串互转（不换行）
 */
public class Base64 {

    /**
     * 图片最长边压到这个像素数以内再上传
     */
    private static final int PHOTO_MAX_SIDE = 1280;

    /**
     * Base64 串（可带 "data:image/...;base64," 前缀）解码成图片，失败返回 null
     */
    public static Bitmap encodeBase64Bitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // Everything up to and including the first "base64," marker is dropped, so both a data URI
        // and a bare Base64 string decode.
        int comma = base64.indexOf("base64,");
        if (comma >= 0) {
            base64 = base64.substring(comma + "base64,".length());
        }
        try {
            byte[] bytes = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
            // decodeByteArray returns null rather than throwing when the bytes are not an image,
            // so callers also get null in that case.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 文件原样编码
     */
    public static String encodeBase64File(String path) throws Exception {
        return android.util.Base64.encodeToString(readBytes(path), android.util.Base64.NO_WRAP);
    }

    /**
     * 图片缩到最长边不超过 PHOTO_MAX_SIDE，转 JPEG（质量 80）后编码
     */
    public static String encodeBase64Photo(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Sample sizes are powers of two. A 4000 px longest side gives 4000 and 2000, both above
        // 1280, then 4000/4 = 1000, so sample ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > PHOTO_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("不是图片：" + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The bitmap is recycled as soon as it is compressed, since only the JPEG bytes are needed
        // afterwards.
        bitmap.recycle();
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    static byte[] readBytes(String path) throws IOException {
        File file = new File(path);
        InputStream in = new FileInputStream(file);
        try {
            // file.length() only sizes the starting buffer. The loop reads until end of stream
            // whatever the real length is.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
