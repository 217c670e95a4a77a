/*
 * Wraps course details in a nested result object, so callers must null-check getResult() before
 * reading any field.
 */
package net.dalretec.parents.bean.online_course;

import net.dalretec.parents.bean.BaseBean;

/**
 * 课程详情
 */
public class CurriculumCurriculumDetailsEntity extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;//课程标题
        private String recommendContent;//课程描述
        /**
         * Integer cents. Divide by 100 for display using decimal formatting, for example 1990
         * becomes 19.90, because int division would give 19.
         */
        private int price;//价格，单位分
        /**
         * Primitive, so 0 when absent.
         */
        private int readingCount;//热度
        private String headImage;//老师头像
        private String realName;//老师的名字
        /**
         * An HTML string. Render it as markup rather than setting it as plain text.
         */
        private String introduce;//课程介绍（html）

        public String getName() {
            return name;
        }

        public String getRecommendContent() {
            return recommendContent;
        }

        public int getPrice() {
            return price;
        }

        public int getReadingCount() {
            return readingCount;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getRealName() {
            return realName;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
