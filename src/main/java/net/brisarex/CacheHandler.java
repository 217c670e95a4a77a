/*
 * Keeps small app settings and cache locations in one place. Each saved value lives in its own
 * private SharedPreferences file under the single key CACHE_TAG. Passing null (or -1 for the play
 * position) clears that whole file, and commit writes synchronously. The directory getters all
 * build on getCacheDir, which picks external storage when it is mounted and the internal cache
 * otherwise, adds the app_dir folder, and creates every folder on demand, so callers always get an
 * existing directory.
 */
package net.brisarex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.Date;

import net.dalretec.parents.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheHandler {
    /**
     * Used as the key in every one-value preferences file; the distinct file names keep the values
     * apart.
     */
    public static final String CACHE_TAG = "EsmartKindergarten_DATA";

    /**
     * 保存启动引导图片
     */
    public static void saveStartUpImg(Context mContext, String imgUrl) {
        SharedPreferences startUpImg = mContext.getSharedPreferences("Launcher_ImageUrl", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = startUpImg.edit();
        // Null clears the file, so a later getStartUpImg returns null.
        if (imgUrl == null) {
            editor.clear();
            editor.commit();
            return;
        }
        editor.putString(CACHE_TAG, imgUrl);
        editor.commit();
    }

    /**
     * 获取启动引导图片
     */
    public static String getStartUpImg(Context mContext) {
        SharedPreferences startUpImg = mContext.getSharedPreferences("Launcher_ImageUrl", Context.MODE_PRIVATE);
        return startUpImg.getString(CACHE_TAG, null);
    }

    /**
     * 保存广告最新播放位置
     */
    public static void saveAdLastPlayPosition(Context mContext, int play) {
        SharedPreferences startUpImg = mContext.getSharedPreferences("AdPlayPosition", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = startUpImg.edit();
        // -1 is the clear signal and also the default that getAdLastPlayPosition returns, so
        // saving -1 and never saving read back the same.
        if (play == -1) {
            editor.clear();
            editor.commit();
            return;
        }
        editor.putInt(CACHE_TAG, play);
        editor.commit();
    }

    /**
     * 获取广告最新播放位置
     */
    public static int getAdLastPlayPosition(Context mContext) {
        // 读取缓存
        SharedPreferences startUpImg = mContext.getSharedPreferences("AdPlayPosition", Context.MODE_PRIVATE);
        return startUpImg.getInt(CACHE_TAG, -1);
    }

    /**
     * 保存友盟推送信息
     */
    public static void saveUMPushData(Context mContext, JSONObject umPushData) {
        SharedPreferences startUpImg = mContext.getSharedPreferences("UMPushData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = startUpImg.edit();
        if (umPushData == null) {
            editor.clear();
            editor.commit();
            return;
        }
        editor.putString(CACHE_TAG, umPushData.toString());
        editor.commit();
    }

    /**
     * 获取友盟推送信息
     */
    public static JSONObject getUMPushData(Context mContext) {
        SharedPreferences startUpImg = mContext.getSharedPreferences("UMPushData", Context.MODE_PRIVATE);
        // Returns null both when nothing is stored and when the stored text is not valid JSON.
        if (startUpImg.getString(CACHE_TAG, null) != null) {
            try {
                return new JSONObject(startUpImg.getString(CACHE_TAG, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 程序所有缓存文件目录
     */
    public static File getCacheDir(Context mContext) {
        File dir = null;
        // The root can differ between calls: if external storage becomes unmounted later, the same
        // folder names resolve under the internal cache instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory();  // 取sdcard文件路径
        } else {
            dir = mContext.getCacheDir();
        }
        // R.string.app_dir names the app's folder under the chosen root; mkdirs creates it along
        // with any missing parents.
        dir = new File(dir, mContext.getString(R.string.app_dir));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }


    /**
     * App Crash 日志文件目录
     */
    public static File getCrashlogDir(Context mContext) {
        File dir = new File(getCacheDir(mContext), "crash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 广告图片临时目录
     */
    public static File getADImageDir(Context mContext) {
        // AdvertiseLoader writes its .tmp downloads here.
        File dir = new File(getCacheDir(mContext), "ADImage");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Uses a separate file with two keys; unlike the setters above, it has no way to clear.
     */
    public static void saveShareSdkInfo(Context context, int loginType, String openId) {
        SharedPreferences preferences = context.getSharedPreferences("shareSdkInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("shareSdk_loginType", loginType);
        edit.putString("shareSdk_openId", openId);
        edit.commit();
    }

    // 从相册选出 相机拍出 截图等图片在sd卡中保存的路径image/1462899514957.jpg
    public static File getUserSaveImageCacheDir(Context mContext) {
        File dir = new File(getCacheDir(mContext), "ESmartKindergartenSaveImg");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    //相机拍的图片临时目录
    public static File getCameraDir(Context mContext) {
        File dir = new File(getCacheDir(mContext), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }


    //相机拍的图片路径
    public static File getCameraImgPath(Context mContext) {
        // Names the file by the current time in milliseconds plus .jpg and creates it empty; two
        // calls in the same millisecond get the same file. A creation failure is only printed, and
        // the File is still returned.
        File imgFile = new File(getCameraDir(mContext), (new Date()).getTime() + ".jpg");
        if (!imgFile.exists()) {
            try {
                imgFile.createNewFile();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return imgFile;
    }

    public static File getSaveWebImageCacheDir(Context mContext) {
        File dir = new File(getCacheDir(mContext), "saveWebImage");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCoursewareCacheDir(Context mContext) {
        File localFile = new File(getCacheDir(mContext), "courseware");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * 根据文件名称获取文件类型  比如  example.doc  获取到的就是doc
     */
    public static String getFileType(String fileName) {
        // Null or empty names return an empty string.
        if (TextUtils.isEmpty(fileName)) {
            Log.d("print", "paramString---->null");
            return "";
        } else {
            Log.d("print", "paramString:" + fileName);
            // Takes the text after the last dot: "a.tar.gz" gives "gz", "notes." gives "", and
            // "README" has no dot, so it gives "".
            int i = fileName.lastIndexOf('.');
            String strType;
            if (i > -1) {
                strType = fileName.substring(i + 1);
                Log.d("print", "paramString.substring(i + 1)------>" + strType);
            } else {
                strType = "";
                Log.d("print", "i <= -1");
            }
            return strType;
        }
    }

    public static File getSaveWebAppCacheDir(Context mContext) {
        // Follows the same pattern as the other getters: a named subfolder of getCacheDir, created
        // if absent.
        File dir = new File(getCacheDir(mContext), "saveWebAppCache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }





}
