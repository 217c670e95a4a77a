/*
 * Lists attendance-confirmation items, each with two ids, a title, a send time and
 * signed-versus-total counts. It extends HttpItem rather than BaseBean.
 */
package net.dalretec.parents.bean.attendance;

import java.util.List;

import net.draberex.HttpItem;

/**
 * 考勤确认列表（老师端），按月一条
 */
public class ListConfirmEntity extends HttpItem {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * Separate from id. Both are ints that read as 0 when absent.
         */
        private int recordId;
        private String title;
        /**
         * 发送时间（毫秒），0 表示未发送
         */
        private long sendTime;
        /**
         * Together with studentCount it gives progress, for example 12 of 30 signed. Nothing here
         * stops it exceeding studentCount.
         */
        private int parentSignCount;
        private int studentCount;

        public int getId() {
            return id;
        }

        public int getRecordId() {
            return recordId;
        }

        public String getTitle() {
            return title;
        }

        public long getSendTime() {
            return sendTime;
        }

        public int getParentSignCount() {
            return parentSignCount;
        }

        public int getStudentCount() {
            return studentCount;
        }
    }
}
