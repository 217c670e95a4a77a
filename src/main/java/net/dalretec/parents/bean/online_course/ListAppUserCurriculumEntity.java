/*
 * Holds the list of courses the user has bought, each with its lesson counts so progress can be
 * shown. All fields are read-only.
 */
package net.dalretec.parents.bean.online_course;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 用户已购买的课程列表
 */
public class ListAppUserCurriculumEntity extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;
        private String image;
        private String realName;
        /**
         * Example: studyCount 3 with arrangeCount 10 means 3 of 10 lessons are done. A course can
         * report arrangeCount 0, so any ratio built from these two must handle a zero denominator.
         */
        private int studyCount;//已学课时
        private int arrangeCount;//总课时

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getRealName() {
            return realName;
        }

        public int getStudyCount() {
            return studyCount;
        }

        public int getArrangeCount() {
            return arrangeCount;
        }
    }
}
