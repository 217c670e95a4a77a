/*
 * Pairs a ListStudentDrugsEntity.DataBean with a type string that marks it as not fed, fed or
 * expired, using the three constants below.
 */
package net.dalretec.parents.bean.medineFeeding;

/**
 * 服药管理基础实体 用来判断未服药，服药列表
 */

public class MedineFeedingBaseEntity {

    /**
     * 未服药
     */
    public static final String TYPE_NOT_FEED = "1";
    /**
     * 已服药
     */
    public static final String TYPE_FED = "2";
    /**
     * 过期
     */
    public static final String TYPE_PASS_TIME = "3";


    /**
     * Null until setDataBean is called.
     */
    private ListStudentDrugsEntity.DataBean mDataBean;

    public ListStudentDrugsEntity.DataBean getDataBean() {
        return mDataBean;
    }

    public void setDataBean(ListStudentDrugsEntity.DataBean dataBean) {
        mDataBean = dataBean;
    }

    /**
     * Expected to hold one of TYPE_NOT_FEED, TYPE_FED or TYPE_PASS_TIME, compared with equals.
     * Nothing here enforces that, and it stays null until set.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
