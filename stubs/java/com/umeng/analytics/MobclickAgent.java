// Stand-in for Umeng analytics (not served by any registry here): only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

/**
 * 页面统计。统计数据只发往友盟云端，这里没有云端，所以不记录任何东西。
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
