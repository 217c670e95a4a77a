/*
 * Opens a web address in an in-app WebView with JavaScript and DOM storage turned on. The back key
 * first steps back through the WebView's history and only closes the activity when no earlier page
 * remains. onDestroy detaches and destroys the WebView.
 */
package net.brisarex.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.dalretec.parents.R;
import net.draberex.NavigationBarActivity;

/**
 * 在应用内打开一个网页（extra "url"），标题栏显示 extra "title"。
 * 网页内的跳转留在本页，返回键先在网页历史里后退。
 */
public class WebActivity extends NavigationBarActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private WebView mWebView;

    /**
     * Puts the title and address into the intent as extras and starts the screen.
     */
    public static void startActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_content);
        setNavbarTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mWebView = (WebView) findViewById(R.id.wv_web_content);
        // 开 JavaScript 和 DOM 存储，页面按屏幕宽度显示
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport honours the page's viewport width, and overview mode zooms out so the
        // whole page fits the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain client keeps navigation inside this WebView, which builds the history that
        // onBackPressed walks back through.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With a null address the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
