/*
 * Circle list contract. The presenter loads a page of posts for an id and type, and deletes or
 * likes posts and saves or deletes comments, each passing the affected CirCleData along. The view
 * receives list pages, each finished action with its ApiType and that CirCleData, and errors with
 * their parameter.
 */
package net.dalretec.parents.viewinterface.community;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.draberex.BasePresenter;
import net.draberex.BaseView;
import net.dalretec.parents.bean.moments.CirCleBean;
import net.dalretec.parents.bean.moments.CirCleData;

/**
 * 班级圈 / 亲子圈列表
 */
public interface MomentsContract {

    interface View extends BaseView {
        void listDataloadFinish(CirCleBean data, ApiType type);

        void taskFinish(Object resultdata, ApiType type, CirCleData option);

        void taskError(ApiResult ret, ApiType type, Object param);
    }

    interface Presenter extends BasePresenter {
        void loadCommunity(String id, int page, int type);

        void deleteCommunity(String id, CirCleData data);

        void likeCommunity(String id, CirCleData data);

        /**
         * A comment replying to another carries reply_id and reply_type alongside record_id and
         * topic_id.
         */
        void saveComments(String record_id, String content, String reply_id, String reply_type, String topic_id, CirCleData data);

        void deleteComments(String id, CirCleData data);
    }
}
