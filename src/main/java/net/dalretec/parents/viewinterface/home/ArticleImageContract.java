/*
 * Article detail contract: the view supplies the article id, and the presenter loads details for
 * an id that the view shows through initData.
 */
package net.dalretec.parents.viewinterface.home;

import net.draberex.BasePresenter;
import net.draberex.BaseView;
import net.dalretec.parents.bean.home.Classify;

/**
 * 文章图文详情
 */
public interface ArticleImageContract {

    interface View extends BaseView {
        void initView();

        String getArticleId();

        void initData(Classify classify);
    }

    interface Presenter extends BasePresenter {
        void articleDetails(String id);
    }
}
