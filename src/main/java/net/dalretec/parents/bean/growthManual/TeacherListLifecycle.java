/*
 * Holds a response with a list of per-item records for a teacher view. Each record has an id, a
 * title, teacher and parent answer-record counts and a class student count. The class extends
 * HttpItem. Values pass through getters and setters unchanged.
 */
package net.dalretec.parents.bean.growthManual;

import java.util.List;

import net.draberex.HttpItem;

public class TeacherListLifecycle extends HttpItem {

    /**
     * Null until setData is called, so callers should check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This is a static nested class, so records can be built without an outer instance.
     */
    public static class DataBean {
        private int lifeCycleId;
        private String title;
        /**
         * These three counts are stored separately. Any ratio, such as answers per student, must
         * be computed by the caller, and that caller must guard against classStudentCount being 0.
         */
        private int teacherAnswerRecordCount;
        private int parentAnswerRecordCount;
        private int classStudentCount;

        public int getLifeCycleId() {
            return lifeCycleId;
        }

        public void setLifeCycleId(int lifeCycleId) {
            this.lifeCycleId = lifeCycleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTeacherAnswerRecordCount() {
            return teacherAnswerRecordCount;
        }

        public void setTeacherAnswerRecordCount(int teacherAnswerRecordCount) {
            this.teacherAnswerRecordCount = teacherAnswerRecordCount;
        }

        public int getParentAnswerRecordCount() {
            return parentAnswerRecordCount;
        }

        public void setParentAnswerRecordCount(int parentAnswerRecordCount) {
            this.parentAnswerRecordCount = parentAnswerRecordCount;
        }

        public int getClassStudentCount() {
            return classStudentCount;
        }

        public void setClassStudentCount(int classStudentCount) {
            this.classStudentCount = classStudentCount;
        }
    }
}
