/*
 * Callback pair that a ProgressSubscriber reports to: one method for a result and one for an
 * error, each given the request's ApiType and tag.
 */
package net.ellazo.subscribers;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;

/**
 * 请求结果回调
 * 调用者自己对请求数据进行处理
 */
public interface SubscriberOnNextListener<T> {
    void onApiResult(T object, ApiType actionType, Object tag);

    /**
     * 请求错误
     *
     * @param t
     */
    void onApiError(ApiResult t, ApiType actionType, Object tag);
}
