/*
 * Base presenter holding a view, a context and a subscription group, plus one
 * SubscriberOnNextListener that forwards request results and errors to overridable onApiResult and
 * onApiError methods. Subclasses pass mSubscriberOnNextListener into their ProgressSubscriber;
 * unsubscribe later releases the group and detaches the view.
 */
package net.draberex;

import android.content.Context;

import com.prirario.JsonUtil;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;

import rx.subscriptions.CompositeSubscription;

//=====================================================================================================================
public class BaseCommonPresenter<T extends BaseView> {
    public static final int Dialog_Normal = 1000;
    public static final int Dialog_CanntCancel = 1002;
    public static final int Dialog_UnZip = 1003;

    public T view;
    protected Context mContext;
    protected SubscriberOnNextListener mSubscriberOnNextListener;
    protected CompositeSubscription mCompositeSubscription;
    protected ProgressSubscriber mSubscriber;


    public BaseCommonPresenter(T view, Context context) {
        this.mCompositeSubscription = new CompositeSubscription();
        this.view = view;
        this.mContext = context;

        // Forwards both callbacks to this presenter's protected methods, which subclasses
        // override.
        mSubscriberOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onApiResult(Object object, ApiType type, Object tag) {
                BaseCommonPresenter.this.onApiResult(object, type, tag);
            }

            @Override
            public void onApiError(ApiResult t, ApiType actionType, Object tag) {
                BaseCommonPresenter.this.onApiError(t, actionType, tag);
            }

        };

    }


    /**
     * The view is cleared only inside the null check; the constructor always creates the group, so
     * in practice both steps happen.
     */
    public void unsubscribe() {
        if (mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
            this.view = null;
        }
    }


    protected void onApiResult(Object object, ApiType type, Object tag) {

    }

    /**
     * Parses the error message as a JSON ApiResult and shows its message in a dialog. A parse
     * failure, or a null view after unsubscribe, is caught and printed.
     */
    protected void onApiError(ApiResult apiResult, ApiType actionType, Object tag) {
        try {
            ApiResult result = JsonUtil.fromJson(apiResult.error.getMessage(), ApiResult.class);
            view.showMsgDialog(result.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
