/*
 * Campus home contract: the presenter loads the index data for an id, and the view shows it, then
 * gets onCompelite.
 */
package net.dalretec.parents.viewinterface.home;

import net.draberex.BasePresenter;
import net.draberex.BaseView;
import net.dalretec.parents.bean.home.CampusIndex;

/**
 * 校园首页
 */
public interface CampusContract {

    interface View extends BaseView {
        void initData(CampusIndex index);

        void onCompelite();
    }

    interface Presenter extends BasePresenter {
        void index(String id);
    }
}
