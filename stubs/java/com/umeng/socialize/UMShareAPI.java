// Stand-in for Umeng share (not served by any registry here): only the members this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * 分享 SDK 入口。真正的平台客户端授权结果经 onActivityResult 回来，这里没有平台客户端，
 * 分享结果由 ShareAction 直接回调。
 */
public class UMShareAPI {
    private static UMShareAPI mInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (mInstance == null) {
            mInstance = new UMShareAPI();
        }
        return mInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
