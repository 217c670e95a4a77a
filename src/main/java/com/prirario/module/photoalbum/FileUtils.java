/*
 * Supplies the directory for camera, video and compressed video output: the app-specific external
 * DCIM folder, or a "camera" folder under the internal cache when external storage is unavailable,
 * created when missing.
 */
package com.prirario.module.photoalbum;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 拍照、录像、视频压缩输出所用的目录
 */
public class FileUtils {

    /**
     * 应用外部存储下的 DCIM 目录，不可用时用内部缓存目录；不存在时创建
     */
    public static File getCameraDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "camera");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
