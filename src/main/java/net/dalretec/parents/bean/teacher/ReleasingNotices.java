/*
 * Holds a notice's detail with public fields for author, time, title and content, plus read and
 * total counts.
 */
package net.dalretec.parents.bean.teacher;

import net.dalretec.parents.bean.BaseBean;

/**
 * 通知详情，read_num/total_num 为已读人数和总人数
 */
public class ReleasingNotices extends BaseBean {

    public String user;
    public String time;
    public String title;
    public String content;
    /**
     * Example: read_num 12 and total_num 30 means 12 of 30 recipients have read it; both read 0
     * when missing.
     */
    public int read_num;
    public int total_num;
}
