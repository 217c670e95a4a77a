/*
 * Shows an article split by item type into a video list, an album grid, and a title with an HTML
 * body in a web view. ArticleImagePresenter gets this activity as its contract view. initView
 * installs the list and grid adapters. initData sorts classify.data_list entries by
 * DefineTypeHandler.getImgTextType and shows or hides each section depending on whether it
 * received entries. The web view is created in onCreate and torn down in onDestroy.
 */
package net.dalretec.parents.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.StaticGridView;
import com.prirario.widget.StaticListView;

import java.util.ArrayList;
import java.util.List;

import net.draberex.NavigationBarActivity;
import net.brisarex.DefineTypeHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.ArticleAlbumAdapter;
import net.dalretec.parents.adapter.home.ArticleVideoAdapter;
import net.dalretec.parents.bean.home.Classify;
import net.dalretec.parents.presenter.home.ArticleImagePresenter;
import net.dalretec.parents.viewinterface.home.ArticleImageContract;
import net.utils.DJOtherUtils;
import net.zalrefen.CustomWebView;

public class ArticleImageActivity extends NavigationBarActivity implements ArticleImageContract.View {

    /**
     * Key for the article id extra, shared by startTargetActivity and getArticleId.
     */
    private static String mArticleId;
    /**
     * Key for the title extra; onCreate reads it back for the navigation bar title.
     */
    private static String mTitle = "title";
    private ArticleImagePresenter mPresenter;

    private ArticleAlbumAdapter mAlbumAdapter;
    private ArticleVideoAdapter mListAdapter;

    private CustomWebView mWebView;

    @BindView(R.id.lv_video)
    StaticListView mLvVideo;
    @BindView(R.id.gv_album)
    StaticGridView mGvAlbum;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.fl_layout_album)
    FrameLayout mFlLayoutAlbum;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public static void startTargetActivity(Activity context, String articleId, String title) {
        Intent intent = new Intent(context, ArticleImageActivity.class);
        intent.putExtra(mArticleId, articleId);
        intent.putExtra(mTitle, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_image);
        ButterKnife.bind(this);
        setNavbarTitle(getIntent().getStringExtra(mTitle));
        // Created before the presenter so the web view exists by the time initData loads content
        // into it.
        mWebView = DJOtherUtils.getInstance().initWebView(this, null);
        // The presenter gets this activity both as its context and as its contract view, through
        // which initView, getArticleId and initData are called.
        createPresenter(mPresenter = new ArticleImagePresenter(this, this));
    }

    @Override
    public void initView() {
        mListAdapter = new ArticleVideoAdapter(this);
        mLvVideo.setAdapter(mListAdapter);

        mAlbumAdapter = new ArticleAlbumAdapter(this);
        mGvAlbum.setAdapter(mAlbumAdapter);
    }

    /**
     * Reads the id from the launching intent on every call instead of caching it.
     */
    @Override
    public String getArticleId() {
        return getIntent().getStringExtra(mArticleId);
    }

    @Override
    public void initData(Classify classify) {
        // A null classify, or an empty data_list, returns before any section's visibility is
        // changed, so the layout's defaults stay.
        if (classify == null) return;
        List<Classify.ClassifyObj> list_101 = new ArrayList<>();
        List<Classify.ClassifyObj.ImageUrl> list_102 = new ArrayList<>();
        List<Classify.ClassifyObj> list_104 = new ArrayList<>();

        if (classify.data_list == null || classify.data_list.size() <= 0) return;
        // Album entries contribute their image lists flattened into one grid, so two album entries
        // with 3 and 4 images give a 7-image grid; video entries are kept whole.
        for (int i = 0; i < classify.data_list.size(); i++) {
            Classify.ClassifyObj classifyObj = classify.data_list.get(i);
            // type 2: album, type 3: video, any other: a title and its web text
            switch (DefineTypeHandler.getImgTextType(classifyObj.type)) {
                case 2:
                    list_102.addAll(classifyObj.data_list);
                    break;
                case 3:
                    list_104.add(classifyObj);
                    break;
                default:
                    list_101.add(classifyObj);
                    break;
            }
        }

        // Each section and its divider line are shown only when at least one entry of that type
        // arrived.
        if (list_104.size() > 0) {
            mListAdapter.setmList(list_104);
            mLvVideo.setVisibility(View.VISIBLE);
            mLine1.setVisibility(View.VISIBLE);
        } else {
            mLvVideo.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
        }

        if (list_102.size() > 0) {
            mAlbumAdapter.setmList(list_102);
            mFlLayoutAlbum.setVisibility(View.VISIBLE);
            mGvAlbum.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
        } else {
            mFlLayoutAlbum.setVisibility(View.GONE);
            mGvAlbum.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
        }

        // Only the first title-and-text entry is shown; with two such entries, the second is
        // ignored.
        if (list_101.size() > 0) {
            Classify.ClassifyObj clsssifyObj = list_101.get(0);

            mTvTitle.setText(clsssifyObj.title);
            if (mWebView != null) {
                mWebView.loadUrlHtml(this, clsssifyObj.content);
            }
            mTvTitle.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
        }

    }

    /**
     * Click handler that ArticleImageActivity_ViewBinding attaches to tv_all_album.
     */
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_album:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes child views before destroy and nulls the field. An exception during teardown is
        // printed and swallowed, so onDestroy still completes.
        try {
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
