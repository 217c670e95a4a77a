/*
 * Holds a response made of typed item groups, each pairing a type string with a list of entries
 * that carry article, school, class and view-count fields plus a TouristListAdapter list type. All
 * fields are public and set directly; there is no logic.
 */
package net.dalretec.parents.frame_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.frame_module.adapter.TouristListAdapter;

public class TouristHome extends BaseBean {

    public List<ItemsBean> items;

    public static class ItemsBean {
        public String type;
        public List<DataBean> data;

        public static class DataBean{
            public int article_id;
            public String news_id;
            public String cover;
            public int view_number;
            public String title;
            public long time;
            public String school_id;
            public String school_name;
            public String name;
            public String class_name;
            public int pageview;
            public TouristListAdapter.TouristListType touristListType;
        }
    }

}
