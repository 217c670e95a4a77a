/*
 * Presenter for a class-circle feed that starts list loads and item actions through DataLoader and
 * routes each reply back to the view by its ApiType. Every request method builds a
 * ProgressSubscriber from the shared listener and context. Each subscriber is tagged with its
 * ApiType and, for item actions, with the CirCleData being acted on. onApiResult sends the three
 * list types to listDataloadFinish and the four action types to taskFinish. onApiError forwards
 * every failure to taskError.
 */
package net.dalretec.parents.presenter.community;

import android.content.Context;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.BaseCommonPresenter;
import net.brisarex.DataLoader;
import net.dalretec.parents.bean.moments.CirCleBean;
import net.dalretec.parents.bean.moments.CirCleData;
import net.dalretec.parents.viewinterface.community.MomentsContract;

public class MomentsPresenter extends BaseCommonPresenter<MomentsContract.View> implements MomentsContract.Presenter {
    public MomentsPresenter(MomentsContract.View view, Context context) {
        super(view, context);
    }

    @Override
    protected void onApiResult(Object response, ApiType type, Object tag) {
        super.onApiResult(response, type, tag);
        switch (type) {
            case CircleData:
            case monitorCircleDataList:
            case monitorCircleDataWarning:
                // Only a CirCleBean reaches the view; a null or other response for the list types
                // is dropped without notice.
                if (response instanceof CirCleBean) {
                    CirCleBean cirCleBean = ((CirCleBean) response);
                    view.listDataloadFinish(cirCleBean, type);
                }
                break;
            case DeleteCommunity:
            case likeCommunity:
            case saveComments:
            case deleteComments:
                // The tag is cast straight to CirCleData, so each of these four requests must be
                // started with a CirCleData or null as its tag, as the action methods below do;
                // any other tag type would throw here.
                view.taskFinish(response,type, (CirCleData) tag);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onApiError(ApiResult result, ApiType type, Object arg) {
        super.onApiError(result, type, arg);
        // Errors are not filtered by type: list loads and item actions alike reach taskError, with
        // the request's tag passed through as arg.
        view.taskError(result, type, arg);
    }

    /**
     * @des 加载班级圈
     */
    @Override
    public void loadCommunity(String id, int page, int type) {
        // Unlike the other request methods, this subscriber stays in a local variable and is not
        // stored in mSubscriber.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, false, ApiType.CircleData, null);
        DataLoader.getInstance(mContext).loadCircleData(
                subscriber, id,page,type);
    }

    /**
     * @des 监控列表
     */
    public void monitorCircleDataList(String id, int page, int type) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, false, ApiType.monitorCircleDataList, null);
        DataLoader.getInstance(mContext).monitorCircleDataList(
                mSubscriber, id,page,type);
    }
    /**
     * 警报
     */
    public void monitorCircleDataWarning(String id, int page, int type) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, false, ApiType.monitorCircleDataWarning, null);
        DataLoader.getInstance(mContext).monitorCircleDataWarning(
                mSubscriber, id,page,type);
    }

    /**
     * 删除说说
     */
    @Override
    public void deleteCommunity(String id, CirCleData data) {
        // The CirCleData is given as the subscriber's tag, which is the value onApiResult casts
        // back for DeleteCommunity.
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, false, ApiType.DeleteCommunity, data);
        DataLoader.getInstance(mContext).deleteCcomments(mSubscriber, id);
    }
    /**
     * 点赞说说
     */
    @Override
    public void likeCommunity(String id, CirCleData data) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, false, ApiType.likeCommunity, data);
        DataLoader.getInstance(mContext).likeCommunity(mSubscriber, id);
    }
    /**
     * 保存评论
     */
    @Override
    public void saveComments(String record_id,String content,String reply_id,String reply_type ,String topic_id,CirCleData data) {
        // Only the five request fields go to DataLoader; the CirCleData stays with the subscriber
        // for the reply.
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener,mContext,false, ApiType.saveComments,data);
        DataLoader.getInstance(mContext).saveComments(mSubscriber,record_id,content,reply_id,reply_type ,topic_id);
    }
    /**
     * 删除评论
     */
    @Override
    public void deleteComments(String id, CirCleData data) {
        mSubscriber = new ProgressSubscriber<>(mSubscriberOnNextListener, mContext, false, ApiType.deleteComments, data);
        DataLoader.getInstance(mContext).deleteComments(mSubscriber, id);
    }
}
