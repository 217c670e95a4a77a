/*
 * Describes one payment with a double total, an int status, several strings and a details list of
 * named sums.
 */
package net.dalretec.parents.bean;

import java.util.List;

public class PaymentDetail extends BaseBean {

    public String title;
    public String remarks;
    public double sum;
    public String paymentType;
    public int status;
    public String stu_name;
    public String start_time;
    public String end_time;
    public String id;
    public String schoolName;
    public String pay_time;
    public List<DetailsBean> details;

    /**
     * Each entry pairs a name with its own double sum.
     */
    public static class DetailsBean {
        public String name;
        public double sum;
    }
}
