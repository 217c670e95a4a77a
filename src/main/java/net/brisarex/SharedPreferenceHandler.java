/*
 * Persists app state in Android SharedPreferences through static save/get pairs, each opening a
 * preferences file with MODE_PRIVATE and writing one key with apply(). Most values share
 * CONFIG_FILE, but the advertise path, the guide image tag and each agreement or eye-protect flag
 * live in their own files, so a getter only sees what its matching setter wrote to the same file
 * and key. Objects such as AppUserInfo and AppConfig.VersionInfo are stored as JSON strings
 * through JsonUtil. No instance state is kept: every call fetches the preferences again, and
 * apply() updates the in-memory copy at once while the disk write finishes later.
 */
package net.brisarex;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirario.JsonUtil;
import com.prirario.MD5;
import com.prirario.Utils;

import net.dalretec.parents.bean.AppConfig;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.account.LoginParams;

/**
 * All members are static, so callers pass a Context on every call and nothing needs to be created
 * or initialised first.
 */
public class SharedPreferenceHandler {

    /**
     * Keys inside CONFIG_FILE; these fields are public and not final, and a value saved under one
     * key string is only found again by a getter that reads with the same string.
     */
    public static String UserInfo = "user_info";
    public static String ParamsUserName = "login_user_name";
    public static String ParamsUserPwd = "login_user_password";
    public static String UnReadMessageNum = "rc_unread_message_num";
    public static String RcConversationalistCurrentTimeMillis = "rc_current_time_millis";
    public static String RcReceiverMessageInfo = "rc_receiver_info";
    public static String AdvertiseImgList = "Advertise_imgurl_list";
    public static String SchoolId = "school_id";
    public static String SchoolName = "school_name";
    public static String ClassName = "class_name";
    public static String ClassId = "class_id";
    public static String DeviceToken = "push_token"; //友盟 push 设备 唯一标识 Token
    public static String GuideShowed = "is_user_guide_showed"; //导航界面 是否显示过
    /**
     * Key in CONFIG_FILE for the album data string handled by the three album methods below.
     */
    public  static final String ALBUM_DATA="album_data";


    /**
     * Removing the key, rather than writing an empty string, means getAlbumDatasIds falls back to
     * its default afterwards.
     */
    public static void deleteAlbumDatasIds(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.remove(ALBUM_DATA);
        mEditor.apply();
    }
    public static void saveAlbumDatasIds(Context mContext, String data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(ALBUM_DATA, data);
        mEditor.apply();
    }

    /**
     * Returns "" rather than null when nothing is saved or after deleteAlbumDatasIds, so callers
     * get a non-null string either way.
     */
    public static String getAlbumDatasIds(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(ALBUM_DATA, "");
    }
    public static void saveUserGuideShow(Context mContext, boolean data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean(GuideShowed, data);
        mEditor.apply();
    }
    public static boolean getUserGuideShow(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        // A fresh install has no key yet, so this stays true until saveUserGuideShow(false) has
        // been called.
        return mSharedPreferences.getBoolean(GuideShowed, true); //默认true,显示导航界面
    }

    public static void saveSchoolId(Context mContext, String data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(SchoolId, data);
        mEditor.apply();
    }

    /**
     * Returns null when saveSchoolId has never run; the school name, class name, class id and user
     * id getters below behave the same way.
     */
    public static String getSchoolId(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(SchoolId, null);
    }

    public static void saveSchoolName(Context mContext, String data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(SchoolName, data);
        mEditor.apply();
    }

    public static String getSchoolName(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(SchoolName, null);
    }

    public static void saveClassName(Context mContext, String data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(ClassName, data);
        mEditor.apply();
    }

    public static String getClassName(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(ClassName, null);
    }

    public static void saveClassId(Context mContext, String data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(ClassId, data);
        mEditor.apply();
    }

    public static String getClassId(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(ClassId, null);
    }

    public static void saveDeviceToken(Context mContext, String data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(DeviceToken, data);
        mEditor.apply();
    }

    public static String getDeviceToken(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        // Returns "" until UmengPushHandler.init's registration callback succeeds and saves the
        // token through saveDeviceToken.
        return mSharedPreferences.getString(DeviceToken, "");
    }

    /**
     * Shared file name for every value whose methods pass CONFIG_FILE; Java resolves this static
     * constant even though it is declared after the methods that use it.
     */
    public static final String CONFIG_FILE = "kindergarten_config_file";
    static final String UserId = "UserId"; // 用户ID
    /**
     * Used only as the file name for the guide image "tag" value; the saved login name and
     * password themselves go to CONFIG_FILE.
     */
    static final String STRING_LoginParams = "LoginParams";

    public static void saveUserId(Context mContext, String data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(UserId, data);
        mEditor.apply();
    }

    public static String getUserId(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(UserId, null);
    }


    /**
     * Passing null calls putString with null, which SharedPreferences treats as removing the key,
     * so getLoginInfo returns null afterwards; otherwise the object is stored as JSON text.
     */
    public static void saveLoginInfo(Context mContext, AppUserInfo data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        if (data == null) {
            mEditor.putString(UserInfo, null);
        } else {
            mEditor.putString(UserInfo, JsonUtil.toJson(data));
        }
        mEditor.apply();
    }

    static final String AppConfigVersion = "AppConfigVersion"; // 版本信息
    /**
     * Unlike AppConfigVersion, this name is used as its own preferences file by the eye-protect
     * methods, not as a key in CONFIG_FILE.
     */
    static final String IsOpenEyeProtect = "IsOpenEyeProtect";//是否开启了护眼模式

    public static AppConfig.VersionInfo getAppConfigVersion(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        AppConfig.VersionInfo info = null;
        // The null check keeps JsonUtil.fromJson from ever receiving null; when the key is absent
        // or was cleared by saveAppConfigVersion(null), the method returns null.
        if (mSharedPreferences.getString(AppConfigVersion, null) != null) {
            info = JsonUtil.fromJson(mSharedPreferences.getString(AppConfigVersion, null), AppConfig.VersionInfo.class);
        }
        return info;
    }

    public static void saveAppConfigVersion(Context mContext, AppConfig.VersionInfo data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        // Same clearing rule as saveLoginInfo: null removes the key so the getter returns null.
        if (data == null) {
            mEditor.putString(AppConfigVersion, null);
        } else {
            mEditor.putString(AppConfigVersion, JsonUtil.toJson(data));
        }
        mEditor.apply();
    }

    public static AppUserInfo getLoginInfo(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        AppUserInfo info = null;
        // Reads the JSON string written by saveLoginInfo and turns it back into an AppUserInfo;
        // with no stored string the result is null.
        if (mSharedPreferences.getString(UserInfo, null) != null) {
            info = JsonUtil.fromJson(mSharedPreferences.getString(UserInfo, null), AppUserInfo.class);
        }
        return info;

    }

    public static void saveLoginParams(Context mContext, String loginName, String loginPwd) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(ParamsUserName, loginName);
        // Both strings go through one editor, so a single apply() writes the name and password
        // together.
        mEditor.putString(ParamsUserPwd, loginPwd);
        mEditor.apply();
    }

    public static LoginParams getLoginParams(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        LoginParams result = new LoginParams();
        result.name = mSharedPreferences.getString(ParamsUserName, null);
        result.password = mSharedPreferences.getString(ParamsUserPwd, null);
        // A missing or empty name gives null, even when a password is stored; a non-null result
        // can still carry a null password, e.g. name "abc" with no saved password gives name
        // "abc", password null.
        if (Utils.isTextEmpty(result.name)) {
            return null;
        }
        return result;
    }

    public static void saveUnReadMessageNum(Context mContext, int num) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt(UnReadMessageNum, num);
        mEditor.apply();
    }

    public static int getUnReadMessageNum(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        // Returns 0 when no count has been saved yet.
        return mSharedPreferences.getInt(UnReadMessageNum, 0);
    }


    public static void saveRcConversationalistCurrentTimeMillis(Context mContext, long num) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putLong(RcConversationalistCurrentTimeMillis, num);
        mEditor.apply();
    }

    public static long getRcConversationalistCurrentTimeMillis(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        // Returns 0L when nothing has been saved.
        return mSharedPreferences.getLong(RcConversationalistCurrentTimeMillis, 0);
    }

    public static void saveRcReceiverMessageInfo(Context mContext, String data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(RcReceiverMessageInfo, data);
        mEditor.apply();
    }

    public static String getRcReceiverMessageInfo(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        // Stored and returned as the raw string the caller passed; null when never saved.
        return mSharedPreferences.getString(RcReceiverMessageInfo, null);
    }


    public static void saveAdvertiseImgList(Context mContext, String data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(AdvertiseImgList, data);
        mEditor.apply();
    }

    public static String getAdvertiseImgList(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(AdvertiseImgList, null);
    }

    static final String UmengPushMsg = "UmengPushMessage";//Umeng Push的信息

    /**
     * Raw string read back by getPushMsg, which UmengPushHandler.onNotificationClickIntent calls
     * on every notification click.
     */
    public static void savePushMsg(Context mContext, String data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(UmengPushMsg, data);
        mEditor.apply();
    }

    public static String getPushMsg(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(UmengPushMsg, null);
    }

    static final String ClosePushSettingTime = "ClosePushSettingTime";//关闭推送设置提示的时间

    public static void saveClosePushSettingtipsTime(Context mContext, long data) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(UmengPushMsg, ClosePushSettingTime);
        mEditor.putLong(ClosePushSettingTime, data);
        mEditor.apply();
    }

    public static long getClosePushSettingtipsTime(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        // Returns 0L when no time has been saved.
        return mSharedPreferences.getLong(ClosePushSettingTime, 0);
    }



    /**
     * Name of a separate preferences file; inside it the value sits under the key "advertisePath".
     */
    static final String STRING_SAVEAdvertisePath = "AdvertisePath";

    public static void saveAdvertisePath(Context mContext, String data) throws Exception {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(STRING_SAVEAdvertisePath, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        // Stores the result of MD5.getStringMD5String(data), not data itself, and null data
        // removes the key; the throws clause lets a failure of that call reach the caller before
        // apply() runs.
        mEditor.putString("advertisePath", data == null ? null : MD5.getStringMD5String(data));
        mEditor.apply();
    }

    public static String getAdvertisePath(Context mContext) throws Exception {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(STRING_SAVEAdvertisePath, Context.MODE_PRIVATE);
        // Returns the derived string written by saveAdvertisePath, never the original data, or
        // null when none was saved.
        return mSharedPreferences.getString("advertisePath", null);
    }

    public static void saveGuideImage(Context mContext, int data) {
        // Reuses the STRING_LoginParams file with the generic key "tag"; getGuideImage must read
        // from the same file and key.
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(STRING_LoginParams, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("tag", data);
        mEditor.apply();
    }

    public static int getGuideImage(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(STRING_LoginParams, Context.MODE_PRIVATE);
        // Default is 1, not 0, when no tag has been saved.
        return mSharedPreferences.getInt("tag", 1);
    }

    /**
     * This string is both the preferences file name and the key inside that file.
     */
    private static final String IS_CLICK_TO_CHECK_COMMENT = "isClickToCheckComment";

    /**
     * 是否点击了查看评论
     */
    public static void setIsClickToCheckComment(Context context, boolean isClick) {
        // One file per flag: the file and the key are both IS_CLICK_TO_CHECK_COMMENT.
        SharedPreferences sp = context.getSharedPreferences(IS_CLICK_TO_CHECK_COMMENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_CLICK_TO_CHECK_COMMENT, isClick);
        editor.apply();
    }

    /**
     * 是否点击了查看评论
     */
    public static boolean getIsClickToCheckComment(Context context) {
        SharedPreferences sp = context.getSharedPreferences(IS_CLICK_TO_CHECK_COMMENT, Context.MODE_PRIVATE);
        // False until setIsClickToCheckComment(true) has been called.
        return sp.getBoolean(IS_CLICK_TO_CHECK_COMMENT, false);
    }

    //保存是否同意用户协议
    static final String IsAgreePrivacy = "IsAgreePrivacy";

    public static void setIsAgreePrivacy(Context context, boolean isAgree) {
        // Stored in a file named after its own key, apart from CONFIG_FILE.
        SharedPreferences sp = context.getSharedPreferences(IsAgreePrivacy, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IsAgreePrivacy, isAgree);
        editor.apply();
    }

    public static boolean isAgreePrivacy(Context context) {
        SharedPreferences sp = context.getSharedPreferences(IsAgreePrivacy, Context.MODE_PRIVATE);
        // False until the user's agreement has been saved, so a fresh install reads as not agreed.
        return sp.getBoolean(IsAgreePrivacy, false);
    }

    //保存是否同意使用法规
    static final String IsAgreeFeetSystem = "IsAgreeFeetSystem";

    public static void setIsAgreeFeetSystem(Context context, boolean isAgree) {
        // Own file named after the key, like the privacy flag.
        SharedPreferences sp = context.getSharedPreferences(IsAgreeFeetSystem, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IsAgreeFeetSystem, isAgree);
        editor.apply();
    }

    public static boolean isAgreeFeetSystem(Context context) {
        SharedPreferences sp = context.getSharedPreferences(IsAgreeFeetSystem, Context.MODE_PRIVATE);
        // Defaults to false when nothing has been saved.
        return sp.getBoolean(IsAgreeFeetSystem, false);
    }

    public static void setIsOpenEyeProtect(Context context, boolean isOpen) {
        // File and key are both IsOpenEyeProtect, so this flag lives outside CONFIG_FILE.
        SharedPreferences sp = context.getSharedPreferences(IsOpenEyeProtect, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IsOpenEyeProtect, isOpen);
        editor.apply();
    }
    public static boolean isOpenEyeProtect(Context context) {
        SharedPreferences sp = context.getSharedPreferences(IsOpenEyeProtect, Context.MODE_PRIVATE);
        // False, meaning off, until setIsOpenEyeProtect(true) has been saved.
        return sp.getBoolean(IsOpenEyeProtect, false);
    }


}
