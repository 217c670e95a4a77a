// Stand-in for Umeng share (not served by any registry here): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次分享: 分享面板(平台 + 自定义按钮) 和分享到某个平台。没有平台客户端和云端，
 * share() 把结果(onStart / onResult) 在主线程回调给传入的 UMShareListener。
 */
public class ShareAction {
    private Activity mActivity;
    private List<SnsPlatform> mBoardItems = new ArrayList<>();
    private List<SnsPlatform> mButtons = new ArrayList<>();
    private ShareBoardlistener mBoardListener;
    private Dialog mBoard;

    private SHARE_MEDIA mPlatform;
    private String mText;
    private BaseMediaObject mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /**
     * 面板上显示的平台，后一次设置替换前一次
     */
    public ShareAction setDisplayList(SHARE_MEDIA... medias) {
        mBoardItems.clear();
        for (SHARE_MEDIA media : medias) {
            SnsPlatform platform = new SnsPlatform();
            platform.mPlatform = media;
            platform.mKeyword = media.name();
            platform.mShowWord = media.getShowWord();
            mBoardItems.add(platform);
        }
        return this;
    }

    /**
     * 面板上的自定义按钮，icon 是 drawable 资源名
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showWord;
        platform.mKeyword = keyword;
        platform.mIcon = icon;
        mButtons.add(platform);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 分享到所选平台，结果在主线程回调
     */
    public void share() {
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        // With no callback set, nothing happens at all, whereas Umeng still carries out the share.
        if (listener == null) {
            return;
        }
        // onStart and onResult are always posted back to back, and onError and onCancel are never
        // called. The text and media set on this action are never sent anywhere, unlike Umeng,
        // which hands them to the platform client and reports its outcome.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }

    /**
     * 打开分享面板，点击一项时关闭面板并回调面板监听
     */
    public void open(ShareBoardConfig config) {
        float density = mActivity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * density);
        root.setPadding(padding, padding, padding, padding);
        // Only the title and cancel-button flags of ShareBoardConfig are applied. Its menu
        // background shape and indicator visibility are ignored, and platform items get no icon,
        // unlike Umeng's own board.
        if (config.mTitleVisibility) {
            TextView title = new TextView(mActivity);
            title.setText("分享到");
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, padding);
            root.addView(title);
        }
        GridLayout grid = new GridLayout(mActivity);
        grid.setColumnCount(4);
        List<SnsPlatform> items = new ArrayList<>(mBoardItems);
        items.addAll(mButtons);
        int cellWidth = (mActivity.getResources().getDisplayMetrics().widthPixels - 2 * padding) / 4;
        for (final SnsPlatform item : items) {
            TextView cell = new TextView(mActivity);
            cell.setText(item.mShowWord);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.setPadding(0, padding, 0, padding);
            if (item.mIcon != null) {
                int icon = mActivity.getResources().getIdentifier(item.mIcon, "drawable", mActivity.getPackageName());
                if (icon != 0) {
                    cell.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                }
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    if (mBoardListener != null) {
                        mBoardListener.onclick(item, item.mPlatform);
                    }
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellWidth;
            grid.addView(cell, params);
        }
        root.addView(grid);
        if (config.mCancelBtnVisibility) {
            TextView cancel = new TextView(mActivity);
            cancel.setText("取消");
            cancel.setGravity(Gravity.CENTER);
            cancel.setPadding(0, padding, 0, 0);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            root.addView(cancel);
        }
        mBoard = new Dialog(mActivity);
        mBoard.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBoard.setContentView(root);
        mBoard.setCanceledOnTouchOutside(true);
        Window window = mBoard.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        mBoard.show();
    }

    /**
     * 关闭分享面板
     */
    public void close() {
        if (mBoard != null && mBoard.isShowing()) {
            mBoard.dismiss();
        }
    }
}
