/*
 * Maps server type strings to small integer codes for campus menu modules and image-text items,
 * with 99 for anything empty or unknown. Lookups lowercase the input first, so matching ignores
 * case.
 */
package net.brisarex;

import com.prirario.Utils;

import java.util.HashMap;

public class DefineTypeHandler {
    public static String Type_Unknown = "unknown";
    public static String Campus_Type_Colorful = "module";    //活动 可以放置超链接或者内部浏览活动
    public static String Campus_Type_Module = "app";         //应用 应用是用Native整合的模块去实现，如考勤记录
    public static String Campus_Type_Html = "link";               //超链接 外部链接，用户可以通过该类型标题配置不同的超链接、在画面上实现单个的图片配置
    public static String Campus_Type_Video = "video";        //视频
    /**
     * The keys come from the static fields above at class load, so reassigning those public fields
     * later does not change the map.
     */
    static final HashMap<String, Integer> mCampusTypeMap = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 1L;

        {
            put(Campus_Type_Colorful, 1);
            put(Campus_Type_Module, 2);
            put(Campus_Type_Html, 3);
            // video is not in this map, so getCampusType("video") returns 99.
            put(Type_Unknown, 99);
        }
    };

    /*
    * 校园页面菜单模块类型
    * */
    public static Integer getCampusType(String strServerType) {
        // Empty input, as judged by Utils.isTextEmpty, maps to 99 like an unknown type.
        if (Utils.isTextEmpty(strServerType)) {
            return 99;
        }
        // For example, "LINK" becomes "link" and maps to 3.
        strServerType = strServerType.toLowerCase();
        if (mCampusTypeMap.containsKey(strServerType)) {
            return mCampusTypeMap.get(strServerType);
        }
        return 99;
    }

    public static String ImgText_Type_Album = "album";     //相册
    static final HashMap<String, Integer> ImgTextTypeMap = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 1L;

        {
            put(ImgText_Type_Album, 2);
            put(Campus_Type_Video, 3);
            put(Type_Unknown, 99);
        }
    };
    /*
    * 图片文字类型
    * */
    public static Integer getImgTextType(String strServerType) {
        if (Utils.isTextEmpty(strServerType)) {
            return 99;
        }
        strServerType = strServerType.toLowerCase();
        // For example, "Video" gives 3 here, while "module" is absent and gives 99.
        if (ImgTextTypeMap.containsKey(strServerType)) {
            return ImgTextTypeMap.get(strServerType);
        }
        return 99;
    }
}
