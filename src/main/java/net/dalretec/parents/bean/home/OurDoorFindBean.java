/*
 * Holds a page with a cover, a title and a list of sections. Each section has a type, a cover, int
 * album and video collection ids, and a list of image and video URL pairs.
 */
package net.dalretec.parents.bean.home;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

public class OurDoorFindBean extends BaseBean {

    public String cover;
    public String title;
    public List<DataListBeanX> data_list;

    /**
     * These are static nested classes, so they can be created without an enclosing instance,
     * unlike the inner classes in the sibling home beans.
     */
    public static class DataListBeanX {

        public String title;
        public String type;
        public String cover;
        /**
         * album_id is an int here, while Classify.ClassifyObj keeps album_id as a String.
         */
        public int album_id;
        public List<DataListBean> data_list;
        public int video_collection_id;

        public static class DataListBean {

            public String img;
            public String video_url;
        }
    }
}
