/*
 * Contract between the registration list screen and its presenter. The presenter loads one page by
 * number and size, and the view receives it through updateData and onCompelite.
 */
package net.dalretec.parents.viewinterface.Activity;

import net.draberex.BasePresenter;
import net.draberex.BaseView;
import net.dalretec.parents.bean.find.ActivityApplyBean;

/**
 * 我的报名列表
 */
public interface ActivityApplyContract {

    interface View extends BaseView {
        void initView();

        void updateData(ActivityApplyBean activityApplyBean);

        void onCompelite();
    }

    interface Presenter extends BasePresenter {
        void getActivityApplyList(int page, int pageSize);
    }
}
