/*
 * Holds one summary entry per student from the server: name, schoolregid, the count of unpaid
 * items and a title. The data list is null if absent.
 */
package net.dalretec.parents.pay_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 缴费查询：按学生汇总的未缴情况
 */
public class PaymentRecord extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String stu_name;
        private String schoolregid;
        /**
         * An int, so a student with no value reads as 0 unpaid.
         */
        private int un_pay_num;//未缴笔数
        private String title;//最近一笔未缴

        public String getStu_name() {
            return stu_name;
        }

        public String getSchoolregid() {
            return schoolregid;
        }

        public int getUn_pay_num() {
            return un_pay_num;
        }

        public String getTitle() {
            return title;
        }
    }
}
