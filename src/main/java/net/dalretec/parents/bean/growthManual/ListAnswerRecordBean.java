/*
 * Lists each question's wording along with the teacher's and the parent's answers as text.
 */
package net.dalretec.parents.bean.growthManual;

import java.util.List;

import net.draberex.HttpItem;

/**
 * 某学生成长档案的答题记录：每题老师和家长的回答
 */
public class ListAnswerRecordBean extends HttpItem {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String subjectName;
        /**
         * Null when missing, as is parentAnswer. No default is applied to either.
         */
        private String teacherAnswer;
        private String parentAnswer;

        public String getSubjectName() {
            return subjectName;
        }

        public String getTeacherAnswer() {
            return teacherAnswer;
        }

        public String getParentAnswer() {
            return parentAnswer;
        }
    }
}
