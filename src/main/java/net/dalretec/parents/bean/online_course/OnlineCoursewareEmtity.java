/*
 * Holds one row of the courseware list: an int row type, an optional group title, an optional
 * material and a purchased flag. Only the constructors set type and title; the material and
 * purchased flag come later through setters.
 */
package net.dalretec.parents.bean.online_course;

/**
 * 课件列表的一行：type 0 为分组标题，1 为一个资料，2 为底部占位
 */
public class OnlineCoursewareEmtity {

    private int type;
    private String title;
    /**
     * Set only through the setter, so header and placeholder rows keep it null; only rows of type
     * 1 are expected to carry one.
     */
    private ListCurriculumMaterialEntity.ResultBean.MaterialTypeBean materialTypeBean;
    /**
     * Stored per row, so each material row carries its own copy of the purchase state.
     */
    private boolean purchased;

    /**
     * For rows that need no title, such as the bottom placeholder; title stays null.
     */
    public OnlineCoursewareEmtity(int type) {
        this.type = type;
    }

    public OnlineCoursewareEmtity(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public ListCurriculumMaterialEntity.ResultBean.MaterialTypeBean getMaterialTypeBean() {
        return materialTypeBean;
    }

    public void setMaterialTypeBean(ListCurriculumMaterialEntity.ResultBean.MaterialTypeBean materialTypeBean) {
        this.materialTypeBean = materialTypeBean;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
