/*
 * Holds media strings both at top level and inside a MediaBean, plus two string lists, pics and
 * data.
 */
package net.dalretec.parents.bean;

import java.util.List;

public class Information extends BaseBean {

    public String duration;
    public String playUrl;
    public String cover;
    public String title;
    public MediaBean media;
    public List<String> pics;
    public List<String> data;


    public static class MediaBean {
        public String playUrl;
        public String cover;
        public String title;
        public String duration;
    }
}
