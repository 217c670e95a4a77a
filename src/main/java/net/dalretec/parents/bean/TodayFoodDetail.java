/*
 * Holds one meal entry's detail with the same fields as TodayFood.DataBean, but flat at the top
 * level and without an id. The caller must already know which entry it asked for.
 */
package net.dalretec.parents.bean;

import java.util.List;

/**
 * 当日膳食详情
 */
public class TodayFoodDetail extends BaseBean {

    private String headImg;
    private String name;
    private String content;
    private String supply_date;
    private List<String> imgs;
    /**
     * Independent of imgs. Pair the two by index only after checking that the sizes match.
     */
    private List<String> thumb_imgs;

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getSupply_date() {
        return supply_date;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getThumb_imgs() {
        return thumb_imgs;
    }
}
