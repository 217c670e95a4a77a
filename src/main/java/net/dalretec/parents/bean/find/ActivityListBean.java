/*
 * Wraps a list of activity summaries, each with an id, a title, a cover, an enroll_end_time
 * string, an enrollable flag and a double price.
 */
package net.dalretec.parents.bean.find;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

public class ActivityListBean extends BaseBean {

    public List<ActivityListInfo> data;

    public static class ActivityListInfo {

        public String id;
        public String title;
        public String cover;
        public String enroll_end_time;
        /**
         * A boolean field that defaults to false when unset.
         */
        public boolean enrollable;
        public double price;

    }
}
