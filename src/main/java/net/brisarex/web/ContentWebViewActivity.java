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
 * 显示一段图文内容（extra "content"，HTML；若是 http 地址则直接打开该网页），标题栏显示 extra "title"。
 * 图片按屏幕宽度缩放。
 */
public class ContentWebViewActivity extends NavigationBarActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    private WebView mWebView;

    /**
     * Puts both values into the intent as extras; a null title or content is passed on unchanged.
     */
    public static void startActivity(Activity activity, String title, String content) {
        Intent intent = new Intent(activity, ContentWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_content);
        setNavbarTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mWebView = (WebView) findViewById(R.id.wv_web_content);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());

        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        if (content == null) {
            // With no content the page stays blank, but the title has already been set.
            return;
        }
        if (content.startsWith("http://") || content.startsWith("https://")) {
            mWebView.loadUrl(content);
        } else {
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style></head><body>"
                    + content + "</body></html>";
            // The fragment is handed over as UTF-8 HTML, so non-ASCII text in it displays
            // correctly.
            mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy is called. The field is then set
        // to null so the WebView is not destroyed twice.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
