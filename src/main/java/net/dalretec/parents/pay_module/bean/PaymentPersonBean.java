/*
 * Holds a student's list of charges from the server, each with an id, title, status and start
 * time. The data list is null when the response omits it.
 */
package net.dalretec.parents.pay_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 缴费查询：一个学生的缴费列表
 */
public class PaymentPersonBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * An int, so an absent value reads as 0, which differs from 2.
         */
        private int status;//2 未缴
        private String start_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
