/*
 * Converts between JSON text and Java objects with one shared Gson instance, and parses text into
 * org.json objects; each parse helper returns null for null or malformed input rather than
 * throwing. It also holds a fastjson value filter that writes null String fields as empty strings
 * during serialization.
 */
package com.prirario;

import com.alibaba.fastjson.serializer.ValueFilter;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gson 与 org.json 的转换工具
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * fastjson 序列化用：值为 null 的 String 字段写成空串（其它类型的 null 照旧）
     */
    public static final ValueFilter stringDefaultFilter = new ValueFilter() {
        @Override
        public Object process(Object object, String name, Object value) {
            if (value != null) {
                return value;
            }
            // Walks from the runtime class up through its superclasses because getDeclaredField
            // only sees fields declared on that exact class; a null "title" field inherited from a
            // base class is found on the second pass.
            for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    // A String field yields "", and a field of any other type keeps null.
                    return c.getDeclaredField(name).getType() == String.class ? "" : null;
                } catch (NoSuchFieldException e) {
                    // 父类里找
                }
            }
            // No class in the chain declares the name, as with a getter-only property, so null is
            // kept.
            return null;
        }
    };

    /**
     * json 串转对象；json 为空或解析失败时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // An empty string is treated like null; whitespace-only text still reaches Gson.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * 解析失败返回 null
     */
    public static JSONObject stringToJsonObject(String json) {
        // Only null is screened here; an empty string reaches the constructor, throws, and also
        // yields null.
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析失败返回 null
     */
    public static JSONArray stringToJsonArray(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
