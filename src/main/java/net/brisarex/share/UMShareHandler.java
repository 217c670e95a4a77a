/*
 * Builds and opens a share board, then turns a tapped board item into either a local click
 * callback or a web-link share. customSharePlanel stores the JSON object and place code in fields,
 * builds the ShareAction through setupPlatform, registers a click callback and opens the board.
 * That callback later reads the fields, getShareTargetUrl and, in one overload, getShareContent to
 * fill a UMWeb. CustomShareListener reports the outcome with toasts and may run
 * OnShareSuccessCallback. All of this is instance state read at click time, so a second
 * customSharePlanel call replaces what the board uses.
 */
package net.brisarex.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.umeng.socialize.utils.SocializeUtils;
import com.prirario.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import net.dalretec.parents.R;

import org.json.JSONObject;

/**
 * 分享视图生成
 */
public class UMShareHandler {

    /**
     * Used to create the ShareAction and thumbnails and to read string resources;
     * CustomShareListener keeps only a weak reference to it.
     */
    private Activity _context;
    /**
     * Stays null until a customSharePlanel overload has run.
     */
    private ShareAction _shareAction;

    /**
     * Appended after the app name for both the description and the plain text when the place is
     * UmengShare_App.
     */
    private String _shareText = "邀你参加四六级成绩PK，赢取丰厚奖品，RP拼起来！";

    private JSONObject _shareObj;//分享的objects
    /**
     * Chooses the link in getShareTargetUrl and whether the title and description come from the
     * JSON object or from the app name.
     */
    private int _sharePlace;
    private UMShareListener _shareListener;

    /**
     * Each of these is run with a null View when its custom board button is tapped, so a listener
     * must not use its argument; an unset listener makes the button do nothing.
     */
    private View.OnClickListener _nClickFavoriteListener;
    private View.OnClickListener _onClickFriendListener;
    private View.OnClickListener _onClickReportListener;

    public UMShareHandler(Activity context) {
        this._context = context;
    }

    /**
     * Must only be called after customSharePlanel, since _shareAction is null before that.
     */
    public void closeShareAction() {
        _shareAction.close();
    }

    public void setOnFavoriteClick(View.OnClickListener _nClickFavoriteListener) {
        this._nClickFavoriteListener = _nClickFavoriteListener;
    }

    public void setOnFriendClick(View.OnClickListener _onClickFriendListener) {
        this._onClickFriendListener = _onClickFriendListener;
    }

    public void setOnReportClick(View.OnClickListener _onClickReportListener) {
        this._onClickReportListener = _onClickReportListener;
    }


    /**
     * The body is empty, so the title, content and image always come from the JSON object or the
     * app resources instead.
     */
    public void setUmengShareParams(String shareTitle, String shareContent, String shareImgUrl) {

    }

    /**
     * Overload without a success callback: for any place other than UmengShare_App it takes the
     * title from the top-level "name", the thumbnail from "image" and the description from
     * "content", without the trimming done by getShareContent.
     */
    public void customSharePlanel(JSONObject shareObj, final int shareToUserid, final int sharePlace) {
        this._shareObj = shareObj;
        this._sharePlace = sharePlace;
        _shareListener = new CustomShareListener(_context);
        _shareAction = setupPlatform(shareToUserid);
        _shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
                // With no object stored, every tap is ignored, including taps on the custom
                // buttons.
                if (_shareObj == null) {
                    return;
                }
                // A null media means a custom button added by setupPlatform; it is matched by
                // keyword, so these strings must stay equal to the ones passed to addButton there.
                if (shareMedia == null) {
                    if (snsPlatform.mKeyword.equals("umeng_sharebutton_inner_app_share")) {
                        //应用内好友
                        if (_onClickFriendListener != null) {
                            _onClickFriendListener.onClick(null);
                        }
                    } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_favorite")) {
                        //收藏
                        if (_nClickFavoriteListener != null) {
                            _nClickFavoriteListener.onClick(null);
                        }
                    } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_report")) {
                        //举报
                        if (_onClickReportListener != null) {
                            _onClickReportListener.onClick(null);
                        }
                    }
                } else {
                    // The link is built at tap time from the current _sharePlace and _shareObj.
                    UMWeb web = new UMWeb(getShareTargetUrl());
                    if (_sharePlace != Configs.UmengShare_App) {
                        web.setTitle(_shareObj.optString("name"));
                        // optString yields an empty string for a missing key, so an object without
                        // "image" gets the app logo as thumbnail.
                        if (!TextUtils.isEmpty(_shareObj.optString("image"))) {
                            web.setThumb(new UMImage(_context, _shareObj.optString("image")));
                        } else {
                            web.setThumb(new UMImage(_context, R.mipmap.app_logo));
                        }
                        web.setDescription(_shareObj.optString("content"));
                    } else {
                        // The app place ignores the object's text fields and shares the app name
                        // plus _shareText, also as plain text.
                        String appName = _context.getResources().getString(com.necer.R.string.app_name);
                        web.setTitle(appName);
                        web.setDescription(appName + _shareText);
                        web.setThumb(new UMImage(_context, R.mipmap.app_logo));
                        _shareAction.withText(appName + _shareText);
                    }
                    // The same ShareAction is reconfigured on each tap before share is called, and
                    // the result goes to _shareListener.
                    _shareAction.withMedia(web)
                            .setPlatform(shareMedia)
                            .setCallback(_shareListener)
                            .share();
                }
            }
        });
        // The board is shown without title, page indicator or cancel button; open comes last so
        // that the click callback is already registered.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);
        config.setCancelButtonVisibility(false);
        _shareAction.open(config);
    }

    /**
     * The body is empty, so the argument is not used.
     */
    public void setShareToUserid(String shareToUserid) {

    }

    /**
     * Differs from the other overload in three ways: title and description come from the nested
     * "result" object, the description passes through getShareContent, and successful shares run
     * the given callback.
     */
    public void customSharePlanel(JSONObject shareObj, final int shareToUserid, final int sharePlace, OnShareSuccessCallback onShareSuccessCallback) {
        this._shareObj = shareObj;
        this._sharePlace = sharePlace;
        _shareListener = new CustomShareListener(_context, onShareSuccessCallback);
        _shareAction = setupPlatform(shareToUserid);
        _shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
                if (_shareObj == null) {
                    return;
                }
                if (shareMedia == null) {
                    if (snsPlatform.mKeyword.equals("umeng_sharebutton_inner_app_share")) {
                        //应用内好友
                        if (_onClickFriendListener != null) {
                            _onClickFriendListener.onClick(null);
                        }
                    } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_favorite")) {
                        //收藏
                        if (_nClickFavoriteListener != null) {
                            _nClickFavoriteListener.onClick(null);
                        }
                    } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_report")) {
                        //举报
                        if (_onClickReportListener != null) {
                            _onClickReportListener.onClick(null);
                        }
                    }
                } else {
                    UMWeb web = new UMWeb(getShareTargetUrl());
                    if (_sharePlace != Configs.UmengShare_App) {
                        // optJSONObject returns null when "result" is missing or not an object,
                        // and the next line would then throw, so every non-app object must carry a
                        // "result" object.
                        JSONObject result = _shareObj.optJSONObject("result");
                        web.setTitle(result.optString("name"));
                        // Only Sina Weibo gets the 90-character limit; other platforms get the
                        // 200-character one.
                        web.setDescription(getShareContent(result, shareMedia == SHARE_MEDIA.SINA));
                        if (!TextUtils.isEmpty(_shareObj.optString("image"))) {
                            web.setThumb(new UMImage(_context, _shareObj.optString("image")));
                        } else {
                            web.setThumb(new UMImage(_context, R.mipmap.app_logo));
                        }
                    } else {
                        String appName = _context.getResources().getString(com.necer.R.string.app_name);
                        web.setTitle(appName);
                        web.setDescription(appName + _shareText);
                        web.setThumb(new UMImage(_context, R.mipmap.app_logo));
                        _shareAction.withText(appName + _shareText);
                    }
                    _shareAction.withMedia(web)
                            .setPlatform(shareMedia)
                            .setCallback(_shareListener)
                            .share();
                }
            }
        });
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);
        config.setCancelButtonVisibility(false);
        _shareAction.open(config);
    }

    /**
     * The code decides the board: 4 lists WEIXIN, WEIXIN_CIRCLE and QQ, and any other code lists
     * WEIXIN and WEIXIN_CIRCLE. Codes 1, 2 and 3 each add one custom button (friend, favourite,
     * report), and the three checks compare against distinct constants, so at most one is added.
     */
    private ShareAction setupPlatform( final int shareToUserid) {
        ShareAction shareAction = new ShareAction(_context);
        shareAction.setDisplayList(SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL);
        if (shareToUserid == Configs.UmengShare_GroupBuying) {
            //拼团详情
            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
        } else {
            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            if (shareToUserid == Configs.UmengShare_Infomation) {
                //资讯
                shareAction.addButton("应用内好友", "umeng_sharebutton_inner_app_share", "umeng_socialize_friend_on", "umeng_socialize_friend_on");
            }
            if (shareToUserid == Configs.UmengShare_App) {
                //应用
                shareAction.addButton("收藏", "umeng_sharebutton_favorite", "umeng_socialize_collection_on", "umeng_socialize_collection_on");
            }
            if (shareToUserid == Configs.UmengShare_Services) {
                //服务详情
                shareAction.addButton("举报", "umeng_sharebutton_report", "umeng_sharebutton_copyurl", "umeng_sharebutton_copyurl");
            }
        }
        return shareAction;
    }

    /**
     * 获取分享内容，根据不同页面，获取不同描述，如果没有规定描述，则采用app名称作为描述
     *
     * @param source 分享对象
     * @param isSinaWeibo true:如果是新浪微博，限制字数为90
     * @return 分享描述
     */
    private String getShareContent(JSONObject source, boolean isSinaWeibo) {
        // The first key present wins, in the order description, introduction, intro, content; a
        // present but empty key still wins, so {"description":"","intro":"x"} gives the app name,
        // not "x".
        String shareProperty = "";
        if (source.has("description")) {
            shareProperty = source.optString("description");
        } else if (source.has("introduction")) {
            shareProperty = source.optString("introduction");
        } else if (source.has("intro")) {
            shareProperty = source.optString("intro");
        } else if (source.has("content")) {
            shareProperty = source.optString("content");
        }
        if (TextUtils.isEmpty(shareProperty)) {
            shareProperty = _context.getResources().getString(com.necer.R.string.app_name);
        }
        // Example: 250 characters become the first 199 plus "...", 202 in all; for Sina that is
        // still over 90, so it becomes the first 89 plus "...", 92 in all.
        if (shareProperty.length() > 200) {
            shareProperty = shareProperty.substring(0, 199) + "...";
        }
        if (isSinaWeibo && shareProperty.length() > 90) {
            shareProperty = shareProperty.substring(0, 89) + "...";
        }
        return shareProperty;
    }

    /**
     * 获取分享目标Url
     */
    private String getShareTargetUrl() {
        // The map stays empty; only the string returned by appendUrlParams is used.
        HashMap<String, String> params = new HashMap<>();
        String shareTargetUrl = "";
        // Each code from 0 to 9 has a case; any other value, or a download URL key that is absent,
        // leaves the link empty.
        switch (_sharePlace) {
            case Configs.UmengShare_Infomation:
                //资讯
                shareTargetUrl = Configs.ShareTargetUrl + "resourceType=" + 4 + "&resourceId=" + _shareObj.optJSONObject("result").optInt("id");
                break;
            case Configs.UmengShare_Services:
                //服务详情
                shareTargetUrl = Configs.ShareTargetUrl + "resourceType=" + 18 + "&resourceId=" + _shareObj.optInt("id");
                break;
            case Configs.UmengShare_AboutHS:
                //关于
                JSONObject about_result = _shareObj;
                // App and about places use the object's own download URL instead of the base share
                // link.
                if (about_result.has("android_download_url")) {
                    shareTargetUrl = about_result.optString("android_download_url");
                }
                break;
            case Configs.UmengShare_App:
                //应用
                JSONObject app_result = _shareObj;
                if (app_result.has("android_download_url")) {
                    shareTargetUrl = app_result.optString("android_download_url");
                }
                break;
            case Configs.UmengShare_GroupBuying:
                //拼团详情
                shareTargetUrl = Configs.ShareTargetUrl + "resourceType=" + 28 + "&resourceId=" + _shareObj.optInt("id");
                break;
            case Configs.UmengShare_Integral:
                //积分商城
                shareTargetUrl = Configs.ShareTargetUrl + "resourceType=" + 27 + "&resourceId=" + _shareObj.optInt("id");
                break;
            case Configs.UmengShare_Post:
                //文章
                shareTargetUrl = Configs.ShareTargetUrl + "resourceType=" + 9 + "&resourceId=" + _shareObj.optInt("id");
                break;
            case Configs.UmengShare_Goods:
                shareTargetUrl = Configs.ShareTargetUrl + "resourceType=" + 15 + "&resourceId=" + _shareObj.optInt("id");
                break;
            case Configs.UmengShare_SecondHand_And_FoundLost:
                shareTargetUrl = Configs.ShareTargetUrl + "resourceType=" + 17 + "&resourceId=" + _shareObj.optInt("id");
                break;
            case Configs.UmengShare_RecruitmentService:
                shareTargetUrl = Configs.ShareTargetUrl + "resourceType=" + 21 + "&resourceId=" + _shareObj.optInt("id");
                break;
        }
        return Utils.appendUrlParams(params, shareTargetUrl);
    }

    /**
     * Static and holding the Activity weakly, so an unfinished share callback does not keep the
     * Activity reachable; the toasts get whatever the reference returns at that moment.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Activity> mActivity;
        private ProgressDialog dialog;
        private OnShareSuccessCallback mOnShareSuccessCallback;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        private CustomShareListener(Activity activity, OnShareSuccessCallback onShareSuccessCallback) {
            mActivity = new WeakReference<>(activity);
            this.mOnShareSuccessCallback = onShareSuccessCallback;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            // WEIXIN_FAVORITE is matched by enum name and gets its own toast, and it never runs
            // the success callback.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦",
                        Toast.LENGTH_SHORT).show();
            } else {
                // The platforms in this list get neither a toast nor the success callback; any
                // other platform gets a toast and then the callback, if one was given.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功了",
                            Toast.LENGTH_SHORT).show();
                    if (mOnShareSuccessCallback != null) {
                        mOnShareSuccessCallback.onSuccessCallback();
                    }
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                // An error toast appears only when a throwable came with the error.
                if (t != null) {
                    Toast.makeText(mActivity.get(), platform + " 分享失败了",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            // Unlike the result and error paths, every platform gets the cancel toast.
            Toast.makeText(mActivity.get(), platform + " 分享取消了",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享成功后的回调接口
     */
    public interface OnShareSuccessCallback {
        /**
         * Called only from onResult, after the success toast, and only when the handler was opened
         * with the callback overload.
         */
        void onSuccessCallback();
    }

}
