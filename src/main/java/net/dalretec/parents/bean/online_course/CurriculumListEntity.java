/*
 * Holds one fetched page of courses: each entry carries id, title, recommendation text, a
 * realName, a reading count and an image, all read-only.
 */
package net.dalretec.parents.bean.online_course;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 课程列表（按分类或按栏目分页获取）
 */
public class CurriculumListEntity extends BaseBean {

    /**
     * The list is returned as held, not copied; it stays null until assigned.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;
        private String recommendContent;
        private String realName;
        /**
         * A plain int, so a missing count reads as 0.
         */
        private int readingCount;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRecommendContent() {
            return recommendContent;
        }

        public String getRealName() {
            return realName;
        }

        public int getReadingCount() {
            return readingCount;
        }

        public String getImage() {
            return image;
        }
    }
}
