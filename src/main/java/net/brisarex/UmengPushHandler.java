/*
 * Connects the Umeng push SDK to the app. init obtains the PushAgent, registers the device and
 * saves the returned token through SharedPreferenceHandler, installs a message handler that builds
 * the system notification, and installs a click handler that opens a home screen and then a detail
 * screen chosen from the message payload. One eagerly created instance holds the PushAgent, so
 * getPushAgent returns null until init or setPushAgent has run.
 */
package net.brisarex;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.prirario.Utils;

import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.frame_module.HomeActivity;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.view.LeaveListDetailActivity;
import net.dalretec.parents.view.home.NewsDetailActivity;
import net.dalretec.parents.view.notice.NoticeDetailActivity;
import net.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengPushHandler {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static UmengPushHandler mInstance = new UmengPushHandler();
    private PushAgent mPushAgent;

    public PushAgent getPushAgent() {
        return mPushAgent;
    }

    public void setPushAgent(PushAgent mPushAgent) {
        this.mPushAgent = mPushAgent;
    }

    private UmengPushHandler() {

    }

    public static UmengPushHandler getInstance() {
        return mInstance;
    }

    public void init(Context context) {
        // 友盟 Push的初始化
        mPushAgent = PushAgent.getInstance(context);
        //注册推送服务 获取 deviceToken
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // Registration reports back asynchronously; saving the token here is what makes
                // SharedPreferenceHandler.getDeviceToken stop returning "".
                SharedPreferenceHandler.saveDeviceToken(context, deviceToken);
                LogUtil.i("mPushAgent.register deviceToken===>>",  deviceToken );
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failure is only logged, so any token saved by an earlier successful run stays in
                // preferences.
                LogUtil.i("mPushAgent.register fail===>>",   s   );
            }
        });
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                //处理自定义消息
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to a Handler on the main looper, so the click tracking call runs
                        // on the main thread whatever thread delivered the message.
                        UTrack.getInstance(context).trackMsgClick(msg);
                    }
                });
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage message) {
                super.dealWithNotificationMessage(context, message);
            }

            @Override
            public Notification getNotification(Context context, UMessage message) {
                LogUtil.d("UmengPushNotification:msg.extra", message.getRaw());

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); //设置消息提示音
                // Title and text come straight from the message; setAutoCancel removes the
                // notification when tapped, and the sound is the device's default notification
                // tone.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.app_logo)
                        .setContentTitle(message.title)
                        .setContentText(message.text)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri);
                return builder.build();
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        //点击通知事件
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {

                LogUtil.d("UmengPushNotification", "dealWithCustomAction:msg.custom" + msg.custom + "msg.extra:" + msg.extra);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                // The home screen is started before the payload is read, so a bad or unknown
                // payload still opens the app's home screen.
                onNotificationClickIntent(context);
                try {
                    JSONObject jsonObject = msg.getRaw();
                    if (jsonObject != null) {
                        // The payload is nested: "extra" holds "data" as a JSON string that is
                        // parsed a second time, e.g. extra {"data":"{\"type\":3,\"id\":\"42\"}"}
                        // opens LeaveListDetailActivity with id "42".
                        jsonObject = jsonObject.optJSONObject("extra");
                        JSONObject extraData = new JSONObject(jsonObject.optString("data"));
                        // optInt returns 0 when "type" is missing, which matches no case, so only
                        // the home screen opens.
                        switch (extraData.optInt("type")) {
                            // Types 1 and 2 both open the notice detail screen.
                            case 1:
                            case 2: //通知
                                NoticeDetailActivity.startTargetActivity(context, extraData.optString("id"), true);
                                break;
                            case 3: //请假
                                LeaveListDetailActivity.startTargetActivity(context, extraData.optString("id"), true);
                                break;
                            case 4:// 消息
                                NewsDetailActivity.startTargetActivity(context, extraData.optString("id"), true);
                                break;

                        }
                    }

                } catch (Exception e) {
                    // A missing "extra" (null object) or an empty or malformed "data" string
                    // throws here, so the exception is logged and no detail screen starts.
                    e.printStackTrace();
                }
            }
        };
        //使用自定义的NotificationHandler
        mPushAgent.setNotificationClickHandler(clickHandler);
    }

    public void onNotificationClickIntent(Context context) {
        LogUtil.d("UmengPushNotification", "onNotificationClickIntent");
        String msg = SharedPreferenceHandler.getPushMsg(context);
        if (!Utils.isTextEmpty(msg)) {
            try {
                JSONObject object = new JSONObject(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The home screen depends on the role reported by KindergartenApplication;
        // FLAG_ACTIVITY_NEW_TASK is passed because the click callback's context need not be an
        // Activity.
        if (KindergartenApplication.getInstance().isTeacher()) {
            HomeActivity.startTargetActivity(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            ParentHomeActivity.startTargetActivity(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
