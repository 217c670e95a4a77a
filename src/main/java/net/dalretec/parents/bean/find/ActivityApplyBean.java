/*
 * Wraps a list of activity entries, each with an id, a title, three time strings, a teacher name,
 * a double price and an int activity_status.
 */
package net.dalretec.parents.bean.find;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

public class ActivityApplyBean extends BaseBean {

    public List<ActivityApplyInfo> data;

    public static class ActivityApplyInfo {

        public String id;
        public String title;
        public String begein_time;
        public String end_time;
        public String specific_time;
        public String teacher_name;
        public double price;
        /**
         * Int code whose values are not defined in this class; it defaults to 0 when unset.
         */
        public int activity_status;

    }
}
