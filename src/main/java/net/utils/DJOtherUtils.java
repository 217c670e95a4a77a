/*
 * Creates a CustomWebView that fills its parent, places it in a given container or in the
 * activity's own container view, and returns it either way. Held as a lazily created singleton
 * behind a synchronized getter.
 */
package net.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.dalretec.parents.R;
import net.zalrefen.CustomWebView;

/**
 * 页面里 WebView 的创建
 */
public class DJOtherUtils {

    private static DJOtherUtils sInstance;

    public static synchronized DJOtherUtils getInstance() {
        if (sInstance == null) {
            sInstance = new DJOtherUtils();
        }
        return sInstance;
    }

    /**
     * 新建一个 CustomWebView 并铺满放进 container。
     * container 为 null 时放进 activity 布局里 id 为 webviewContainer 的 FrameLayout（没有就不放）。
     * WebView 用代码创建而不写在布局里，页面销毁时可以从容器里移除再 destroy。
     */
    public CustomWebView initWebView(Activity activity, FrameLayout container) {
        CustomWebView webView = new CustomWebView(activity);
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup target = container;
        // If the id is missing or is not a ViewGroup, the WebView is still returned but not
        // attached, so the caller must add it somewhere to show it.
        if (target == null) {
            View view = activity.findViewById(R.id.webviewContainer);
            if (view instanceof ViewGroup) {
                target = (ViewGroup) view;
            }
        }
        if (target != null) {
            target.addView(webView);
        }
        return webView;
    }
}
