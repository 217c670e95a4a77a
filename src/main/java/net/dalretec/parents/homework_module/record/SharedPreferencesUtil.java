/*
 * Stores lists as JSON strings in a private preferences file. getInstance must run before the
 * static put and get methods, because it is the only place the static mPreferences is set; the
 * instance itself holds no other state.
 */
package net.dalretec.parents.homework_module.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存本地录音列表（以用户id为key，值为json数组）。使用前先调用 getInstance 初始化。
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "record_list";

    private static SharedPreferencesUtil mInstance;
    private static SharedPreferences mPreferences;
    private static Gson mGson = new Gson();

    private SharedPreferencesUtil(Context context) {
        // The application context is used so the static field does not keep an Activity alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPreferencesUtil(context);
        }
        return mInstance;
    }

    public static void putData(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following getListData already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public static <T> void putListData(String key, List<T> list) {
        // For example, a list holding one RecordItem becomes a one-element JSON array string under
        // the given key.
        putData(key, mGson.toJson(list));
    }

    /**
     * 没有保存过（或保存的是空字符串）时返回空列表
     */
    public static <T> List<T> getListData(String key, Class<T> cls) {
        String json = mPreferences.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // getParameterized builds the type ArrayList of cls at runtime, so elements come back as
        // cls rather than as generic maps.
        List<T> list = mGson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        // Keeps the promise of a non-null result if the stored JSON parses to null.
        return list == null ? new ArrayList<T>() : list;
    }
}
