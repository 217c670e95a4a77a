/*
 * Holds one lesson row of the catalog list shown on screen: a fixed title set at construction,
 * then a video key, an arrange id, a trial status and three UI flags filled in through setters.
 * Every field is a String, int or boolean, so the whole object serializes without extra work.
 */
package net.dalretec.parents.bean.online_course;

import java.io.Serializable;

/**
 * 课程目录中的一个课时。
 * Serializable because the catalog is passed whole to the bought-details screen.
 */
public class OnlineCourseCatalogChildBean implements Serializable {

    /**
     * The only field without a setter; it is fixed by the constructor.
     */
    private String title;
    private String url;//视频的 key
    private String arrangeId;
    /**
     * Only the value 1 has a stated meaning; anything else, including the default 0, is not marked
     * as a trial.
     */
    private int statue;//1 可以试看
    private boolean purchased;//是否已购买
    private boolean study;//是否已学习
    /**
     * A flag per row only; nothing here clears it on other rows, so keeping a single row marked as
     * playing is up to the caller.
     */
    private boolean watching;//是否正在播放

    /**
     * Sets only the title; url and arrangeId stay null, statue stays 0 and the flags stay false
     * until the setters are called.
     */
    public OnlineCourseCatalogChildBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(String arrangeId) {
        this.arrangeId = arrangeId;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isStudy() {
        return study;
    }

    public void setStudy(boolean study) {
        this.study = study;
    }

    public boolean isWatching() {
        return watching;
    }

    public void setWatching(boolean watching) {
        this.watching = watching;
    }
}
