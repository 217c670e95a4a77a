/*
 * Opens a web page in an in-app WebView, or renders an HTML string when no URL is given. A
 * non-empty title extra fixes the nav bar title; otherwise the page's own title fills it as it
 * arrives. Back first walks the WebView's history, and the WebView is destroyed together with the
 * activity.
 */
package net.dalretec.parents.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;

/**
 * 网页：打开链接 url，没有链接时显示 html 内容（协议说明、支付表单等）
 */
public class WebViewActivity extends NavigationBarActivity {

    /**
     * The three extra keys are written by startTargetActivity and read again in onCreate and in
     * the title callback.
     */
    private static final String kTitle = "title";
    private static final String kUrl = "url";
    private static final String kContent = "content";

    WebView mWebView;

    /**
     * @param title   标题，为空时用网页自己的标题
     * @param url     网页链接
     * @param content html 内容，url 为空时显示
     */
    public static void startTargetActivity(Context context, String title, String url, String content) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(kTitle, title);
        intent.putExtra(kUrl, url);
        intent.putExtra(kContent, content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setRightImage(null, View.GONE);
        String title = getIntent().getStringExtra(kTitle);
        if (!TextUtils.isEmpty(title)) {
            setNavbarTitle(title);
        }
        mWebView = (WebView) findViewById(R.id.webview);

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are turned on, so pages and HTML forms that rely on scripts
        // or web storage can run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 链接在本页内打开
        mWebView.setWebViewClient(new WebViewClient());
        // A title reported by the page is used only when no title extra was passed, so a title
        // given by the caller is never replaced.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(getIntent().getStringExtra(kTitle))) {
                    setNavbarTitle(title);
                }
            }
        });

        String url = getIntent().getStringExtra(kUrl);
        // A non-empty URL always wins; content is used only when url is null or empty.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // With a null base URL, relative links inside the HTML string have no page address to
            // resolve against.
            mWebView.loadDataWithBaseURL(null, getIntent().getStringExtra(kContent), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages opened inside the WebView first; only at its first page does it
        // close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity finishes tearing down; mWebView must not be
        // used after this line.
        mWebView.destroy();
        super.onDestroy();
    }
}
