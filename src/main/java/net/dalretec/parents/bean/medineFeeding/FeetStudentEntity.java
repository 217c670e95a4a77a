/*
 * Lists students with their schoolregid, name, portrait and medication time window. type is the
 * only field with a setter, so the same class can be tagged for either list after it is fetched.
 */
package net.dalretec.parents.bean.medineFeeding;

import java.util.List;

import net.draberex.HttpItem;

/**
 * 需喂药学生 / 全班学生列表
 */
public class FeetStudentEntity extends HttpItem {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String schoolregid;
        private String studentName;
        private String portrait;
        /**
         * 服药时间（时间戳）
         */
        private String startTime;
        /**
         * String timestamp like startTime. Parse both before any time comparison.
         */
        private String endTime;
        /**
         * 本地设置：所在列表 TYPE_NOT_FEET 或 TYPE_ALL_STUDENT
         */
        private String type;

        public String getSchoolregid() {
            return schoolregid;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getType() {
            return type;
        }

        /**
         * The only setter, so type is the only field callers change. It stays null until this is
         * called.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
