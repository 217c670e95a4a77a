/*
 * Holds a course's materials as three separate lists that share one item type, MaterialTypeBean.
 * Each item carries a file key plus a suffix and a category, and a free-or-paid flag. Nothing here
 * merges the three lists; callers read each getter on its own.
 */
package net.dalretec.parents.bean.online_course;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 课程资料：materialTypeOne 课件，materialTypeTow 作业，materialTypeThree 拓展资料
 */
public class ListCurriculumMaterialEntity extends BaseBean {

    /**
     * Null until filled, so getResult() must be checked before reading the lists.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Each of the three lists may independently be null or empty; the getters return them as held,
     * not copied.
     */
    public static class ResultBean {
        private List<MaterialTypeBean> materialTypeOne;
        private List<MaterialTypeBean> materialTypeTow;
        private List<MaterialTypeBean> materialTypeThree;

        public List<MaterialTypeBean> getMaterialTypeOne() {
            return materialTypeOne;
        }

        public List<MaterialTypeBean> getMaterialTypeTow() {
            return materialTypeTow;
        }

        public List<MaterialTypeBean> getMaterialTypeThree() {
            return materialTypeThree;
        }

        /**
         * One material file. fileFormat is the raw suffix, while fileType is the broader category
         * listed beside it; the two are kept separately and nothing here checks that they agree.
         */
        public static class MaterialTypeBean {
            private String id;
            private String title;
            private String fileKey;
            private String fileFormat;//文件后缀
            private String fileType;//img word excel ppt pdf video
            /**
             * Here 1 means free and 2 means paid, unlike ArrangeListBean.freeViewing, where only 1
             * has a stated meaning. A missing value reads as 0, which matches neither.
             */
            private int freeViewing;//1 免费，2 收费

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFileKey() {
                return fileKey;
            }

            public String getFileFormat() {
                return fileFormat;
            }

            public String getFileType() {
                return fileType;
            }

            public int getFreeViewing() {
                return freeViewing;
            }
        }
    }
}
