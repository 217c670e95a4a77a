/*
 * Holds one activity's details as public fields: text values, an enroll_end_time string, remaining
 * and total counts as ints, a double price, and an is_enroll flag.
 */
package net.dalretec.parents.bean.find;

import net.dalretec.parents.bean.BaseBean;

public class ActivityDetailBean extends BaseBean {

    public String id;
    public String title;
    public String cover;
    public String content;
    public String begin_time;
    public String end_time;
    public String specific_time;
    public String teacher_name;
    public String enroll_end_time;
    /**
     * Both ints default to 0 when unset; nothing here keeps remain_num at or below total_num.
     */
    public int remain_num;
    public int total_num;
    public double price;
    public boolean is_enroll;
    public int activity_status;

}
