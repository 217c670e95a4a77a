/*
 * Holds a course catalog response: result is a list of chapters in the order received, and each
 * chapter lists its lessons with a video key, a free-viewing flag and a studied flag. Every class
 * here has getters only.
 */
package net.dalretec.parents.bean.online_course;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 课程目录：每一章（name）下有若干课时（arrangeList）
 */
public class CurriculumListCurriculumCatalogEntity extends BaseBean {

    /**
     * Null until filled; the list is returned as held, not copied.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private List<ArrangeListBean> arrangeList;

        public String getName() {
            return name;
        }

        public List<ArrangeListBean> getArrangeList() {
            return arrangeList;
        }

        /**
         * One lesson. When a value is missing it keeps the Java default, so freeViewing reads 0
         * (not the trial value 1) and study reads false.
         */
        public static class ArrangeListBean {
            private String id;
            private String name;
            private String videoKey;
            private int freeViewing;//1 可以试看
            private boolean study;//是否已学习

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getVideoKey() {
                return videoKey;
            }

            public int getFreeViewing() {
                return freeViewing;
            }

            public boolean isStudy() {
                return study;
            }
        }
    }
}
