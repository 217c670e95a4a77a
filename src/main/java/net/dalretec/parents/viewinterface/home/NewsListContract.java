/*
 * News list contract: the presenter requests one page by id, page number and size, and the view
 * receives the NewsList.
 */
package net.dalretec.parents.viewinterface.home;

import net.draberex.BasePresenter;
import net.draberex.BaseView;
import net.dalretec.parents.bean.home.NewsList;

/**
 * 校园新闻列表
 */
public interface NewsListContract {

    interface View extends BaseView {
        void updateData(NewsList list);
    }

    interface Presenter extends BasePresenter {
        void getNewsList(String id, int page, int size);
    }
}
