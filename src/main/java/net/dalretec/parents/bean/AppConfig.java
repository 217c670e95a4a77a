/*
 * Groups a start string, a list of AdvertiseList entries and one VersionInfo record, whose three
 * version numbers are plain ints.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;

/**
 * APP配置
 */
public class AppConfig extends BaseBean {
    public String start;
    public ArrayList<AdvertiseList> adlist;
    public VersionInfo version_info;

    /**
     * APP版本信息
     */
    public static class VersionInfo {
        /**
         * Int fields left unset stay 0, the Java default.
         */
        public int minversion;
        public int version;
        public int auditversion;
        public String description;
        public String url;
    }

    /**
     * 广告
     */
    public static class AdvertiseList {
        public String picurl;
        public String id;
        public int delay;
        public String url;
    }
}
