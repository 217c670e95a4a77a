/*
 * Holds one medication order's dose, method, start and end times, remarks and photo list.
 */
package net.dalretec.parents.bean.medineFeeding;

import java.util.List;

import net.draberex.HttpItem;

/**
 * 服药详情（老师喂药页）
 */
public class DrugsDetailsEntity extends HttpItem {

    private String dose;
    private String mode;
    /**
     * 时间戳
     */
    private String startTime;
    /**
     * Stored as a string like startTime, so convert both before comparing. Compared as strings,
     * "999" sorts after "1000".
     */
    private String endTime;
    private String remarks;
    /**
     * 家长上传的药品照片
     */
    private List<DrugsImageListBean> drugsImageList;

    public String getDose() {
        return dose;
    }

    public String getMode() {
        return mode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<DrugsImageListBean> getDrugsImageList() {
        return drugsImageList;
    }

    public static class DrugsImageListBean {
        /**
         * Each photo is one image path wrapped in its own object, so read getImage() per element.
         */
        private String image;

        public String getImage() {
            return image;
        }
    }
}
