/*
 * School selection contract: the presenter loads the school list, and the view shows it through
 * updateData or handles updateFailed.
 */
package net.dalretec.parents.viewinterface.home;

import net.draberex.BasePresenter;
import net.draberex.BaseView;
import net.dalretec.parents.bean.home.SchoolSelect;

/**
 * 选择学校
 */
public interface VisitorContract {

    interface View extends BaseView {
        void initView();

        void updateData(SchoolSelect data);

        void updateFailed();
    }

    interface Presenter extends BasePresenter {
        void schoolSelect();
    }
}
