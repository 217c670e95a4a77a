/*
 * One shared instance that Base64-encodes byte arrays with the platform encoder, without line
 * breaks.
 */
package net.utils;

import android.util.Base64;

/**
 * Base64 编码（不换行）
 */
public class Base64Util {

    private static final Base64Util INSTANCE = new Base64Util();

    private Base64Util() {
    }

    public static Base64Util getInstance() {
        return INSTANCE;
    }

    public String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
