/*
 * Contract for the activity detail screen. The presenter fetches details by id and submits payment
 * by id, and the view receives the detail data, the pay result and a completion call.
 */
package net.dalretec.parents.viewinterface.Activity;

import net.draberex.BasePresenter;
import net.draberex.BaseView;
import net.dalretec.parents.bean.PayResult;
import net.dalretec.parents.bean.find.ActivityDetailBean;

/**
 * 活动详情与报名支付
 */
public interface ActivityDetailContract {

    interface View extends BaseView {
        void initView();

        void updateData(ActivityDetailBean data);

        void payResultData(PayResult result);

        void onCompelite();
    }

    interface Presenter extends BasePresenter {
        void getActivityDetail(String id);

        void paySubmit(String id);
    }
}
