// Stand-in for Umeng share (not served by any registry here): only the members this app calls.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {

    /**
     * 关闭对话框，null 或未显示时不做处理
     */
    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
