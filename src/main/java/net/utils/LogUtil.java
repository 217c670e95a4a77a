/*
 * Thin wrappers over android.util.Log that write nothing unless the build is a debug build. The
 * message may be any object, including null, and is logged as its String.valueOf text.
 */
package net.utils;

import android.util.Log;

import net.dalretec.parents.BuildConfig;

/**
 * 日志，只在 debug 包输出
 */
public class LogUtil {

    private static final boolean DEBUG = BuildConfig.DEBUG;

    public static void v(String tag, Object msg) {
        if (DEBUG) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
