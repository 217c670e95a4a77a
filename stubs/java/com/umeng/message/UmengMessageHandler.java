// Stand-in for Umeng push (not served by any registry here): only the members this app calls.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

/**
 * 到达的消息的处理器
 */
public class UmengMessageHandler {
    private static final String CHANNEL_ID = "umeng_push";

    /**
     * 自定义消息，默认不处理
     */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /**
     * 通知消息: 用 getNotification 生成通知并显示，点击时交给点击处理器
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            notification = Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID).build();
        }
        int id = (int) System.currentTimeMillis();
        Intent intent = new Intent(context.getPackageName() + PushAgent.ACTION_CLICK)
                .setPackage(context.getPackageName())
                .putExtra(PushAgent.EXTRA_MESSAGE, msg.getRaw().toString());
        notification.contentIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(id, notification);
    }

    /**
     * 通知的样式，默认只有标题和内容
     */
    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .build();
    }
}
