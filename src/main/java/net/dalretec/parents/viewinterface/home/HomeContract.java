/*
 * Contract for the home tab frame; the presenter declares no methods of its own.
 */
package net.dalretec.parents.viewinterface.home;

import net.draberex.BasePresenter;
import net.draberex.BaseView;

/**
 * 首页（页签框架）
 */
public interface HomeContract {

    interface View extends BaseView {
        void initView();
    }

    interface Presenter extends BasePresenter {
    }
}
