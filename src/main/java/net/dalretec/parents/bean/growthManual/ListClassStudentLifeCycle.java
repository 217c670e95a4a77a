/*
 * Holds a response made of a list of per-student records. Each record carries ids, a name, a
 * portrait string, an answer count and two int read values. The class extends HttpItem, so it also
 * gets whatever that base defines. Values go in through setters and come out through getters
 * unchanged, with no checks between them.
 */
package net.dalretec.parents.bean.growthManual;

import java.util.List;

import net.draberex.HttpItem;

public class ListClassStudentLifeCycle extends HttpItem {

    /**
     * Stays null until setData is called, so code that loops over getData() should check for null
     * first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This is a static nested class, so a record can be created without an enclosing
     * ListClassStudentLifeCycle.
     */
    public static class DataBean {
        private int studentId;
        private String studentName;
        private int answerCount;
        /**
         * Kept as a String, unlike the int id fields, so leading zeros or non-digit characters are
         * preserved as given.
         */
        private String schoolregid;
        /**
         * Both read values are plain ints and default to 0 when never set.
         */
        private int parentRead;
        private int teacherRead;
        private String portrait;
        /**
         * teacherUserId is an int but parentUserId is a String, so comparing the two needs a
         * conversion first.
         */
        private int teacherUserId;
        private String parentUserId;

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public String getSchoolregid() {
            return schoolregid;
        }

        public void setSchoolregid(String schoolregid) {
            this.schoolregid = schoolregid;
        }

        public int getParentRead() {
            return parentRead;
        }

        public void setParentRead(int parentRead) {
            this.parentRead = parentRead;
        }

        public int getTeacherRead() {
            return teacherRead;
        }

        public void setTeacherRead(int teacherRead) {
            this.teacherRead = teacherRead;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getTeacherUserId() {
            return teacherUserId;
        }

        public void setTeacherUserId(int teacherUserId) {
            this.teacherUserId = teacherUserId;
        }

        public String getParentUserId() {
            return parentUserId;
        }

        public void setParentUserId(String parentUserId) {
            this.parentUserId = parentUserId;
        }
    }
}
