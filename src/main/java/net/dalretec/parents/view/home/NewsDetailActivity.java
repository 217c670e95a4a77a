/*
 * Shows one news item or parenting-story article as an HTML body in a web view, with a title, a
 * time, a list of related entries and a share menu. onCreate picks one of two requests from the
 * launch extras. The result fills the views, builds the share JSON and reveals the hidden header
 * and footer after a short delay. The isParentingStory flag set in onCreate later decides which
 * share link initSharedObj builds. The web view is passed the resume, pause and destroy steps of
 * the lifecycle.
 */
package net.dalretec.parents.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.prirario.Utils;
import com.prirario.widget.StaticListView;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.CampusNewsAdapter;
import net.dalretec.parents.bean.home.NewsDetail;
import net.dalretec.parents.viewinterface.UmengShareInterface;
import net.utils.DJOtherUtils;
import net.zalrefen.CustomWebView;
import net.zalrefen.SharedboardWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends NavigationBarActivity implements SubscriberOnNextListener, UmengShareInterface {
    private static String sId = "news_id";
    ScrollView mActivityNewsDetail;
    LinearLayout mBottomLayout;
    FrameLayout mWebviewContainer;
    TextView mTvNewsTitle;
    TextView mTvNewstime;
    RelativeLayout mToplayout;
    private CampusNewsAdapter mListAdapter;
    StaticListView mLv;
    private CustomWebView mWebView;
    private ProgressSubscriber mSubscriber;
    private JSONObject mSharedObj;
    private boolean isParentingStory = false;

    /**
     * isTask adds FLAG_ACTIVITY_NEW_TASK, which Android requires when context is not an Activity.
     */
    public static void startTargetActivity(Context context, String string, boolean isTask) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(sId, string);
        if (isTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * 育儿故事跳转
     */
    public static void startTargetActivity(Context context, String string, String from) {
        // When the from extra equals parentingStory, ignoring case, onCreate fetches article
        // details instead of news details.
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(sId, string);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.detail));
        // The right image opens the share window, which does nothing until a result has built
        // mSharedObj.
        setRightImage(getResources().getDrawable(R.mipmap.nav_ico_sandian), View.VISIBLE);
        mWebView = DJOtherUtils.getInstance().initWebView(this, null);
        // Header and footer stay hidden until onApiResult fills them.
        mToplayout.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        mLv.setAdapter(mListAdapter = new CampusNewsAdapter(this));

        // hasExtra is checked first so equalsIgnoreCase is never called on a null string when the
        // activity is launched without from.
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equalsIgnoreCase("parentingStory")) {
            isParentingStory = true;
            mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.information_article_details, null);
            // Article details come from a fixed endpoint, with the id extra passed as the article
            // id.
            DataLoader.getInstance(mContext).informationArticleDetails(mSubscriber, "https://api.kinderapp.example/public/information_article_details", getIntent().getStringExtra(sId));
            mListAdapter.setFrom(getIntent().getStringExtra("from"));
        } else {
            // Any launch without a matching from extra loads a regular news item, including the
            // from variant called with another value.
            mListAdapter.setFrom("home");
            isParentingStory = false;
            mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.NewsDetails, null);
            DataLoader.getInstance(mContext).newsDetails(mSubscriber, getIntent().getStringExtra(sId));
        }


    }

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {
        switch (type) {
            case NewsDetails:
            case information_article_details:
                if (data instanceof NewsDetail) {
                    NewsDetail detail = (NewsDetail) data;
                    // The share object is rebuilt from each result, so sharing becomes possible
                    // only after a successful load.
                    initSharedObj(detail);
                    mWebView.loadUrlHtml(this, detail.news.content);
                    mListAdapter.addList(detail.correlation);
                    mTvNewsTitle.setText(detail.news.title);
                    mTvNewstime.setText(Utils.timeStampFormat(detail.news.time));
                    // Header and footer are made visible 550 ms after the content is set, through
                    // a handler on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mToplayout.setVisibility(View.VISIBLE);
                            mBottomLayout.setVisibility(View.VISIBLE);
                        }
                    }, 550);
                }
                break;
        }
    }


    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        super.onApiError(result, type, extra);
    }

    @Override
    public void onRightImgClick(View view) {
        umengSharedPopWindow();
    }

    @Override
    public void initSharedObj(Object data) {
        mSharedObj = new JSONObject();
        NewsDetail detail = (NewsDetail) data;


        try {
            if (isParentingStory) {
                mSharedObj.putOpt("name", detail.news.title);
                mSharedObj.putOpt("link", "https://api.kinderapp.example/html/views/information-article.html?article_id=" + getIntent().getStringExtra(sId));
                mSharedObj.putOpt("img", detail.news.cover);
                mSharedObj.putOpt("content", " ");
            } else {
                mSharedObj.putOpt("name", String.format(getString(R.string.shared_news), detail.news.title));
                mSharedObj.putOpt("link", "https://api.kinderapp.example/html/news.html?id=" + detail.news.news_id);
                mSharedObj.putOpt("img", detail.news.cover);
                mSharedObj.putOpt("content", detail.news.title);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void umengSharedPopWindow() {
        // mSharedObj is null before any successful result, so a tap on the menu does nothing.
        if (mSharedObj == null) {
            return;
        }
        SharedboardWindow window = new SharedboardWindow(this, mSharedObj);
        window.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can complete share flows that return
        // here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is detached from its container, emptied and destroyed, then set to null so
        // onResume and onPause skip it.
        if (mWebView != null) {
            if (mWebviewContainer != null) {
                mWebviewContainer.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onCusResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onCusPause(this);
        }
    }
}
