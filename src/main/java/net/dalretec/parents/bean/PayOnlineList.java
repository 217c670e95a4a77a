/*
 * Holds a list of payments, each with a double sum, an int status and title, pay_time, icon and id
 * strings.
 */
package net.dalretec.parents.bean;

import java.util.List;

public class PayOnlineList extends BaseBean {

    public List<PayOnlineBean> data;

    public static class PayOnlineBean {
        public double sum;
        public int status;
        public String title;
        public String pay_time;
        public String icon;
        public String id;
    }

}
