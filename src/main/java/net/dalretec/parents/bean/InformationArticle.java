/*
 * Holds two lists of DataBean articles, data and dataList, and a list of Banner entries; article
 * time is a long and pageview an int.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;
import java.util.List;

public class InformationArticle extends BaseBean {
    public List<DataBean> data;
    public List<DataBean> dataList;
    public ArrayList<Banner> banner;


    public static class Banner {
        public String ownerId;
        public String ownerResource;
        public String image;
    }

    public static class DataBean {
        public String article_id;
        public String title;
        public String cover;
        public int pageview;
        public long time;
    }
}
