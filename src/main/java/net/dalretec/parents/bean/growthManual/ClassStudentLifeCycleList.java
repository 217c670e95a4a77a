/*
 * Lists a class's students for the growth-record screen, each with an id, name, portrait and
 * answer count.
 */
package net.dalretec.parents.bean.growthManual;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 班级学生成长档案列表（老师端），每个学生已填写的周数
 */
public class ClassStudentLifeCycleList extends BaseBean {

    private List<ClassStdentLifeCycleEntity> data;

    public List<ClassStdentLifeCycleEntity> getData() {
        return data;
    }

    /**
     * The class name keeps its own spelling, so renaming it means changing every reference along
     * with it.
     */
    public static class ClassStdentLifeCycleEntity {
        private int studentId;
        private String studentName;
        private String portrait;
        /**
         * Primitive count, so a student with no answers and one whose key is missing both read 0.
         */
        private int answerCount;

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getAnswerCount() {
            return answerCount;
        }
    }
}
