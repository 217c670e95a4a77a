/*
 * Groups static helpers that start DataLoader requests and route the app to screens. Each request
 * helper wraps a SubscriberOnNextListener in a ProgressSubscriber, hands it to a DataLoader call,
 * and reacts in the callback: success goes to an optional listener or opens a page, while errors
 * only show the error message as a toast. The navigation helpers pick a screen by a type string.
 * getTargetUrl adds login parameters to marked URLs, or sends the user to login instead.
 */
package net.brisarex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.HttpItem;
import net.brisarex.web.ContentWebViewActivity;
import net.brisarex.web.WebActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.GetCurriculumTokenEntity;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.online_course.BasePayGetParamEntiy;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.view.online_course.OnlineCourseDetailsActivity;
import net.utils.ToastUtils;
import net.zalrefen.preview.ImageActivity;
import net.zalrefen.preview.TbsReaderActivity;

public class ClientHelper {


    /**
     * 刷新课程token请求
     */
    public static void getClassToken(final Context mContext, TokenResultListener listener){
        final TokenResultListener tokenResultListener = listener;
        ProgressSubscriber<GetCurriculumTokenEntity> subscriber  = new ProgressSubscriber<GetCurriculumTokenEntity>(
                new SubscriberOnNextListener(){
                    @Override
                    public void onApiResult(Object obj, ApiType type, Object extra) {
                        if(obj instanceof GetCurriculumTokenEntity){
                            GetCurriculumTokenEntity getCurriculumTokenEntity = (GetCurriculumTokenEntity) obj;
                            // The token is stored and success reported only when the data is
                            // non-empty and a listener was given; with a null listener the new
                            // token is not saved. An empty token or an API error never calls the
                            // listener.
                            if (!TextUtils.isEmpty(getCurriculumTokenEntity.getData()) && tokenResultListener != null)
                            {
                                DataLoader.getInstance(mContext).setClassToken(getCurriculumTokenEntity.getData());
                                tokenResultListener.success();
                            }
                        }
                    }

                    @Override
                    public void onApiError(ApiResult apiResult, ApiType type, Object extra) {
                        ToastUtils.show(apiResult.error.getMessage());
                    }
                },
                mContext,
                true,
                ApiType.GetCurriculumToken,
                null
                );
        // The request starts here; the subscriber above handles the response later.
        DataLoader.getInstance(mContext).getCurriculumToken(subscriber);
    }

    /**
     * 获取支付结果token后 向布道师上报token以获取支付结果
     */
    public static void basePayReport(final Context mContext, String baseToken, BasePayReportListener listener){
        final BasePayReportListener tokenResultListener = listener;
        ProgressSubscriber<HttpItem> subscriber  = new ProgressSubscriber<HttpItem>(
                new SubscriberOnNextListener(){
                    @Override
                    public void onApiResult(Object obj, ApiType type, Object extra) {
                        // Only an HttpItem whose apiBean.code is 200 counts as success; any other
                        // code gets no toast and no callback.
                        if(obj instanceof HttpItem && ((HttpItem) obj).apiBean.code == 200){
                            if(tokenResultListener != null) tokenResultListener.success();
                        }
                    }

                    @Override
                    public void onApiError(ApiResult apiResult, ApiType type, Object extra) {
                        ToastUtils.show(apiResult.error.getMessage());
                    }
                },
                mContext,
                true,
                ApiType.BasePayReport,
                null
        );
        // baseToken is passed to the report request; the pay-parameter request below takes the
        // same kind of token.
        DataLoader.getInstance(mContext).basePayReport(subscriber,baseToken);
    }

    /**
     * 获取支付参数并打开支付页面
     */
    public static void getBasePayParam(final Context mContext, String baseToken){
        ProgressSubscriber<BasePayGetParamEntiy> subscriber  = new ProgressSubscriber<BasePayGetParamEntiy>(
                new SubscriberOnNextListener(){
                    @Override
                    public void onApiResult(Object obj, ApiType type, Object extra) {
                        if(obj instanceof BasePayGetParamEntiy){
                            BasePayGetParamEntiy basePayGetParamEntiy = (BasePayGetParamEntiy) obj;
                            // The result string is passed to WebViewActivity as its last argument;
                            // an empty result opens nothing.
                            if (!TextUtils.isEmpty(basePayGetParamEntiy.getResult()))
                            {
                                WebViewActivity.startTargetActivity(mContext, null, null, basePayGetParamEntiy.getResult());
                            }
                        }
                    }

                    @Override
                    public void onApiError(ApiResult apiResult, ApiType type, Object extra) {
                        ToastUtils.show(apiResult.error.getMessage());
                    }
                },
                mContext,
                true,
                ApiType.BasePayGetParam,
                null
        );
        DataLoader.getInstance(mContext).getBasePayParam(subscriber,baseToken);
    }

    /**
     * 直接预览文件
     */
    public static void directPreviewFile(Activity activity, String fileName, String type, String fileUrl) {
        // Both the type tag and the URL are required; fileName may be empty.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(fileUrl)) {
            ToastUtils.show(R.string.file_cannot_preview);
            return;
        }
        switch (type) {
            case "img":// 图片
                ImageActivity.startAct(activity, fileName, fileUrl);
                break;
            // The four document types fall through to the same reader screen.
            case "word":// word
            case "excel":// excel
            case "ppt":// ppt
            case "pdf":// pdf
                TbsReaderActivity.startActivity(activity, fileName, fileUrl);
                break;
            // Hands the URL to PictureSelector's external video playback.
            case "video":// video 视频 拉起三方播放
                PictureSelector.create(activity).externalPictureVideo(fileUrl);
                break;
            default:
                ToastUtils.show(R.string.file_cannot_preview);
                break;
        }
    }

    /**
     * 打开banner
     */
    public static void openOnlineCourseBanner(Activity activity, String contentType, String targetUrl) {
        // contentType must not be null, because switching on a null String throws
        // NullPointerException. For "3", targetUrl is passed as the course id rather than as a
        // URL.
        switch (contentType){
            case "1":
                ContentWebViewActivity.startActivity(activity, "详情", targetUrl);
                break;
            case "2":
                // Unlike "1", this route goes through toH5, so marked URLs require login.
                toH5(activity, "详情", targetUrl);
                break;
            case "3"://详情
                toOnlineCourseDetails(activity, targetUrl);
                break;
            default:
                ToastUtils.show("正在建设中，敬请期待！");
        }
    }

    /**
     * 打开课程详情活动
     */
    private static void toOnlineCourseDetails(Activity activity, String id) {
        OnlineCourseDetailsActivity.StartAct(activity, id);
    }

    /**
     * 打开互联网页面
     */
    private static void toH5(Activity activity, String title, String targetUrl) {
        if(TextUtils.isEmpty(targetUrl)){
            ToastUtils.show("正在建设中，敬请期待！");
            return;
        }
        StringBuffer url = getTargetUrl(activity,targetUrl);
        // Null means getTargetUrl has already opened the login screen, so nothing more is done.
        if(url == null){
            return;
        }
        WebActivity.startActivity(activity, title, url.toString());
    }


    /**
     * 根据登录状态得到参数，未登录时跳转登录页并返回null
     */
    public static StringBuffer getTargetUrl(Activity activity, String targetUrl) {
        // targetUrl must be non-null, since a StringBuffer cannot be built from null.
        StringBuffer url = new StringBuffer(targetUrl);
        // Only URLs containing needLogin=1 are changed. For example, "page?needLogin=1" for user
        // 42 with token abc becomes "page?needLogin=1&XPS-UserId=42&token=abc".
        if (targetUrl.contains("needLogin=1")) {
            if (DataLoader.getInstance(activity).getLoginInfo() == null) {
                LoginActivity.startTargetActivity(activity);
                // Applies the bottom slide animation to the transition into the login screen.
                activity.overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
                return null;
            }
            AppUserInfo userInfo = DataLoader.getInstance(activity).getLoginInfo();
            url.append("&XPS-UserId=");
            url.append(userInfo.userId);
            url.append("&token=");
            url.append(userInfo.userToken);
        }
        return url;
    }
    //刷新token回调
    public interface TokenResultListener {
        void success();
    }

    //支付结果上报回调
    public interface BasePayReportListener {
        void success();
    }
}
