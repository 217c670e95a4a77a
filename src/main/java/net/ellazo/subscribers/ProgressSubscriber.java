/*
 * RxJava subscriber that wraps one API request. onStart can show a loading dialog, onNext hands
 * results to a SubscriberOnNextListener on the main thread, and onError wraps the throwable into
 * an ApiResult for the listener's onApiError. onCompleted and onError both dismiss the dialog and
 * pass this subscriber to DataLoader for cancellation. The ApiType and tag given at construction
 * come back with every callback, so one listener can tell requests apart.
 */
package net.ellazo.subscribers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiException;
import net.ellazo.bean.ApiResult;
import net.ellazo.progress.ProgressDialogHandler;
import net.brisarex.DataLoader;
import net.utils.ToastUtils;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "CollectionLogException";
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private ProgressDialogHandler mProgressDialogHandler;//用于显示Dialog
    private ApiType mApiType;
    private Object mTag;
    private Context context;
    /**
     * When false, showing and dismissing the dialog both do nothing.
     */
    private boolean mShowDialog;
    private boolean mDialogCancelAble = true;

    private Map<String, String> infos = new HashMap<String, String>();

    public ProgressSubscriber(SubscriberOnNextListener subscriberOnNextListener, Context context, boolean showDialog, ApiType apiType, Object tag) {
        mSubscriberOnNextListener = subscriberOnNextListener;
        this.context = context;
        this.mShowDialog = showDialog;
        this.mApiType = apiType;
        this.mTag = tag;
        // Each subscriber gets its own handler, built with this request's context.
        mProgressDialogHandler = new ProgressDialogHandler(context, () -> {
            if (!isUnsubscribed()) {
                unsubscribe();
            }
        });
    }

    public void setApiType(ApiType apiType) {
        this.mApiType = apiType;
    }

    public Object getTag() {
        return mTag;
    }

    public ApiType getApiType() {
        return mApiType;
    }

    private void showProgressDialog() {
        if (mShowDialog && mProgressDialogHandler != null) {
            mProgressDialogHandler.showLoadingDialog();
        }
    }

    private void dismissProgressDialog() {
        if (mShowDialog && mProgressDialogHandler != null) {
            mProgressDialogHandler.dismissProgressDialog();
        }
    }

    /**
     * 订阅开始时调用  显示ProgressDialog
     */
    @Override
    public void onStart() {
        // Runs before the first item is emitted.
        showProgressDialog();
    }

    /**
     * 完成，隐藏ProgressDialog
     */
    @Override
    public void onCompleted() {
        // Dismisses first, then passes this subscriber to DataLoader for cancellation; onError
        // ends with the same two steps.
        dismissProgressDialog();
        //取消网络请求
        DataLoader.getInstance(context).cancelApiSubscriber(this);
    }

    /**
     * 对错误进行统一处理
     * 隐藏ProgressDialog
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        try {
            // The throwable's message becomes the error's message, and listeners such as
            // BaseActivity.onApiError parse that text as a JSON ApiResult. A null message gives an
            // Error whose message is null.
            ApiResult apiResult = new ApiResult();
            apiResult.error = new Error(e.getMessage());
            if (null != mSubscriberOnNextListener) {
                mSubscriberOnNextListener.onApiError(apiResult, mApiType, mTag);
            }
        } catch (Exception e1) {
            // A failure inside the listener is shown as a toast instead of propagating; the
            // finally block still dismisses and cancels.
            ToastUtils.show(e1.getMessage());
        } finally {
            dismissProgressDialog();
            //取消网络请求
            DataLoader.getInstance(context).cancelApiSubscriber(this);
        }
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        // Results that are exceptions are routed to onError. That path runs on the emitting thread
        // and, unlike normal results, is not posted to the main looper.
        if (t instanceof ApiException) {
            onError((ApiException) t);
            return;
        } else if (t instanceof Exception) {
            onError((Exception) t);
            return;
        }
        if (mSubscriberOnNextListener != null) {
            // Posting to the main looper lets listeners update views whatever thread the
            // observable emits on. The callback therefore runs after onNext returns, possibly
            // after onCompleted has already dismissed the dialog.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    //更新主线程ui
                    mSubscriberOnNextListener.onApiResult(t, mApiType, mTag);
                }
            });

        }
    }

    /**
     * 取消对observable的订阅
     */
    public void onCancelProgress() {
        // The guard makes a repeated cancel do nothing.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

}
