// Stand-in for Umeng push (not served by any registry here): only the members this app calls.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

/**
 * 通知被点击后的处理器，按消息的 after_open 分发
 */
public class UmengNotificationClickHandler {

    void handleMessage(Context context, UMessage msg) {
        // Every after_open but go_custom launches the app; Umeng opens go_url and go_activity
        // targets instead.
        if (UMessage.NOTIFICATION_GO_CUSTOM.equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    /**
     * 打开应用的启动页
     */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
