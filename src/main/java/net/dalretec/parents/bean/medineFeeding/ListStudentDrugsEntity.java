/*
 * Lists medication orders for a student, each with dose, method, time window and remarks, plus who
 * gave the medicine, when, and any teacher explanation. Every value except id is a string, so
 * times need parsing before arithmetic or comparison.
 */
package net.dalretec.parents.bean.medineFeeding;

import java.util.List;

import net.draberex.HttpItem;

/**
 * 学生服药列表（按状态查询：未服药/已服药/过期）
 */
public class ListStudentDrugsEntity extends HttpItem {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive id, so 0 when absent.
         */
        private int id;
        /**
         * 药品名称及剂量
         */
        private String dose;
        /**
         * 服用方式
         */
        private String mode;
        /**
         * 时间戳
         */
        private String startTime;
        /**
         * Forms a window with startTime. Both are string timestamps, so compare them numerically,
         * not lexically.
         */
        private String endTime;
        /**
         * Null when missing. No default is substituted for any string field here.
         */
        private String remarks;
        /**
         * 喂药老师
         */
        private String teacherName;
        /**
         * 喂药时间（时间戳）
         */
        private String useDate;
        /**
         * 过期未喂时老师的说明
         */
        private String teacherExplain;

        public int getId() {
            return id;
        }

        public String getDose() {
            return dose;
        }

        public String getMode() {
            return mode;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getUseDate() {
            return useDate;
        }

        public String getTeacherExplain() {
            return teacherExplain;
        }
    }
}
