// Stand-in for Umeng push (not served by any registry here): only the members this app calls.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * 推送入口。没有友盟云端: 注册时在本机生成并保存 deviceToken; 消息只有调用方通过
 * {@link #deliver(Context, UMessage)} 交进来时才会分发给设置的处理器。
 */
public class PushAgent {
    static final String ACTION_CLICK = ".umeng.message.NOTIFICATION_CLICK";
    static final String EXTRA_MESSAGE = "umeng_message";

    private static PushAgent mInstance;

    private Context mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler mClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
        // 通知栏点击回到这里，交给点击处理器
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    UMessage msg = new UMessage(new JSONObject(intent.getStringExtra(EXTRA_MESSAGE)));
                    mClickHandler.handleMessage(context, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new IntentFilter(mContext.getPackageName() + ACTION_CLICK));
    }

    public static synchronized PushAgent getInstance(Context context) {
        // 应用重新创建(如测试里每次新的 Application)时跟着换，通知点击的广播才收得到
        if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
            mInstance = new PushAgent(context);
        }
        return mInstance;
    }

    /**
     * 注册推送服务，deviceToken 在本机生成一次后保存
     */
    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences sp = mContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        // Registration always succeeds here: onSuccess is posted to the main thread and onFailure
        // is never called. The Umeng SDK instead gets its token from its servers and can report
        // failure through onFailure.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    /**
     * 应用启动统计，只上报到友盟云端，这里不做处理
     */
    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    /**
     * 把一条消息交给消息处理器: 自定义消息走 dealWithCustomMessage，其余显示为通知
     */
    public void deliver(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            mMessageHandler.dealWithCustomMessage(context, msg);
        } else {
            mMessageHandler.dealWithNotificationMessage(context, msg);
        }
    }
}
