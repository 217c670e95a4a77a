/*
 * Lists, for each student under one confirmation record, the record id, the student and parent
 * names and the signature image.
 */
package net.dalretec.parents.bean.attendance;

import java.util.List;

import net.draberex.HttpItem;

/**
 * 考勤确认记录详情：每个学生的家长签名情况
 */
public class ListReportRecordInfoEntity extends HttpItem {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 该学生的考勤记录 id（recordInfoDetails 用）
         */
        private int id;
        private String studentName;
        /**
         * No default is substituted, so a missing name is null and must be checked before display.
         */
        private String parentName;
        /**
         * 签名图片，为空表示未签名
         */
        private String autographImage;

        public int getId() {
            return id;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getParentName() {
            return parentName;
        }

        public String getAutographImage() {
            return autographImage;
        }
    }
}
