// Stand-in for Umeng push (not served by any registry here): only the members this app calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * 消息统计。统计只上报到友盟云端，这里没有云端，所以不上报。
 */
public class UTrack {
    private static UTrack mInstance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UTrack();
        }
        return mInstance;
    }

    public void trackMsgClick(UMessage msg) {
    }
}
