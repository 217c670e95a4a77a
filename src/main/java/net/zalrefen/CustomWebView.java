/*
 * A WebView set up to show HTML fragments and open their images in a PhotoViewer. loadUrlHtml
 * wraps the fragment in a page whose styles keep images within the screen width. When any page
 * finishes loading, the client runs IMAGE_CLICK_JS, which gives each img a click handler. The
 * handler passes the image's index and the JSON list of all image sources to the ImageListener
 * bridge, which parses the list and, on the UI thread, replaces any open viewer with a new one.
 */
package net.zalrefen;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示富文本内容的WebView：图片按屏幕宽度缩放，点击正文里的图片用PhotoViewer查看大图
 */
public class CustomWebView extends WebView {
    // 页面加载完后给每张图片加上点击事件，点击时把序号和全部图片地址交给imagelistener
    private static final String IMAGE_CLICK_JS = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');var srcs=[];"
            + "for(var i=0;i<imgs.length;i++){srcs.push(imgs[i].src);"
            + "(function(index){imgs[index].onclick=function(){"
            + "window.imagelistener.openImage(index,JSON.stringify(srcs));};})(i);}"
            + "})()";

    private Context mContext;
    /**
     * At most one viewer is open at a time. recyclerPhotoView dismisses it and clears this field.
     */
    private PhotoViewer mPhotoViewer;

    public CustomWebView(Context context) {
        super(context);
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // 正文是本地html，图片多为http地址
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // This name must match window.imagelistener in IMAGE_CLICK_JS, or the clicks reach no Java
        // object.
        addJavascriptInterface(new ImageListener(), "imagelistener");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this same WebView instead of going to another app, and
                // IMAGE_CLICK_JS runs again for the new page.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script runs only after the page finishes, because only then are the img
                // elements present to receive click handlers.
                view.loadUrl(IMAGE_CLICK_JS);
            }
        });
    }

    /**
     * 加载html片段，图片宽度不超过屏幕
     */
    public void loadUrlHtml(Context context, String html) {
        // The context passed here replaces the one from the constructor and is the one the
        // PhotoViewer is created with.
        mContext = context;
        String page = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
        // With a null base URL, relative image paths in the fragment have no page address to
        // resolve against.
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /**
     * 关闭查看大图的弹窗
     */
    public void recyclerPhotoView() {
        if (mPhotoViewer != null) {
            mPhotoViewer.dismiss();
            mPhotoViewer = null;
        }
    }

    public void onCusResume() {
        onResume();
    }

    public void onCusPause(Context context) {
        onPause();
    }

    private class ImageListener {

        @JavascriptInterface
        public void openImage(final int index, String srcsJson) {
            // The index is the position in this list, which holds every img on the page in
            // document order.
            final List<String> urls = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(srcsJson);
                for (int i = 0; i < array.length(); i++) {
                    urls.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON opens no viewer.
                return;
            }
            // js回调不在主线程
            post(new Runnable() {
                @Override
                public void run() {
                    // Any viewer already showing is dismissed first, so quick repeated clicks
                    // leave only one viewer open.
                    recyclerPhotoView();
                    mPhotoViewer = new PhotoViewer(mContext, index);
                    mPhotoViewer.setStringListPath(urls);
                    mPhotoViewer.showPhotoViewer(CustomWebView.this);
                }
            });
        }
    }
}
