// Stand-in for Umeng push (not served by any registry here): only the members this app calls.
package com.umeng.message;

/**
 * 注册推送服务的结果回调
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
