/*
 * Holds the parent's students, each with name, class, school and student number, plus a
 * server-side authority flag and a selection flag set on screen.
 */
package net.dalretec.parents.bean.online_course;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 家长名下的学生列表（购买课程时选择学生）
 */
public class ParentUserStudentListEntity extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String className;
        private String schoolName;
        /**
         * Kept as a String, so numbers with leading zeros keep them.
         */
        private String studentNo;
        private boolean isAuthority;//学校是否签了协议
        private boolean select;//界面上的选中状态

        public String getName() {
            return name;
        }

        public String getClassName() {
            return className;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getStudentNo() {
            return studentNo;
        }

        /**
         * The getter is named isIsAuthority because the field itself is named isAuthority.
         */
        public boolean isIsAuthority() {
            return isAuthority;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * The only setter; it changes just this entry, so keeping a single student selected means
         * clearing the others in the caller.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
