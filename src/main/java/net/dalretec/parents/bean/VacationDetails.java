/*
 * Holds one VacationBean whose dates, status and creation time are strings, while begin_period and
 * end_period are ints that default to 0.
 */
package net.dalretec.parents.bean;

public class VacationDetails extends BaseBean {


    public VacationBean vacation;

    public static class VacationBean {

        public String title;
        public String reason;
        public String content;
        public String begindate;
        public String enddate;
        public String proveImage;
        public String status;
        public String id;
        public String name;
        public String createTime;
        public boolean isInChargeOf;
        public int begin_period;
        public int end_period;


    }
}
