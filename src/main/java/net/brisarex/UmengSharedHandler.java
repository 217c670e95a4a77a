/*
 * Eager singleton that prepares the Umeng share SDK and registers app keys for WeChat, QQ Zone and
 * Sina Weibo.
 */
package net.brisarex;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import net.zalrefen.SharedboardWindow;

import org.json.JSONObject;

public class UmengSharedHandler {
    /**
     * Built at class load, so getInstance never returns null.
     */
    private static UmengSharedHandler mInstance = new UmengSharedHandler();

    /**
     * 私有构造器防止初始化
     */
    private UmengSharedHandler() {
    }

    /**
     * 单例
     */
    public static UmengSharedHandler getInstance() {
        return mInstance;
    }

    /**
     * 友盟分享的appid 和 secretkey 设置
     */
    public void init(Context appContext) {
        // Gets the share API for appContext before each platform's key pair is set; the Weibo call
        // also takes a redirect address.
        UMShareAPI.get(appContext);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");

    }

    public SharedboardWindow umengSharedBoard(JSONObject data, final Activity mContext) {
        return null;
    }
}
