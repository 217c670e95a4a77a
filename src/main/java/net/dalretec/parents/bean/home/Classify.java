/*
 * Holds a category page as a top-level Info header plus a list of entries. Each entry has text, a
 * type, a video URL, a cover, an album id and its own list of image URLs.
 */
package net.dalretec.parents.bean.home;

import java.util.ArrayList;
import java.util.List;

import net.dalretec.parents.bean.BaseBean;

public class Classify extends BaseBean {

    public Info information;
    public List<ClassifyObj> data_list;


    /**
     * This is a non-static inner class, so code creating one needs an enclosing Classify instance.
     */
    public class ClassifyObj {
        public String title;
        public String content;
        public String type;
        public String video_url;
        public String cover;
        public String album_id;
        /**
         * It uses the same name, data_list, as the outer field but a different element type: each
         * ImageUrl holds a single img string.
         */
        public ArrayList<ImageUrl> data_list;

        public class ImageUrl {
            public String img;
        }

    }

    public class Info {
        public String title;
        public String cover;
        public String content;
        public String type;

    }



}
