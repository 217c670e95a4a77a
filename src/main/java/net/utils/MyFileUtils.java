/*
 * Encodes a file's raw bytes as Base64 text without line breaks, reading them through
 * Base64.readBytes.
 */
package net.utils;

/**
 * 文件工具
 */
public class MyFileUtils {

    /**
     * 文件原样转 Base64（不换行），用于上传录音等
     */
    public static String encodeBase64File(String path) throws Exception {
        return android.util.Base64.encodeToString(Base64.readBytes(path), android.util.Base64.NO_WRAP);
    }
}
