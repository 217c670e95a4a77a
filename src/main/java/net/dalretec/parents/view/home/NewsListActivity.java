/*
 * Lists school news in pages of ten, with pull-to-refresh and load-more. Both gestures adjust
 * pageNumber and isload and then call the presenter. The reply comes back through updateData,
 * which replaces or extends mDataList. The right navbar image is hidden, yet onRightImgClick still
 * builds fixed share content and opens the share window.
 */
package net.dalretec.parents.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.draberex.NavigationBarActivity;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.CampusNewsAdapter;
import net.dalretec.parents.bean.home.News;
import net.dalretec.parents.bean.home.NewsList;
import net.dalretec.parents.presenter.home.NewsListPresenter;
import net.dalretec.parents.viewinterface.UmengShareInterface;
import net.dalretec.parents.viewinterface.home.NewsListContract;
import net.zalrefen.SharedboardWindow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看更多
 */
public class NewsListActivity extends NavigationBarActivity implements NewsListContract.View, UmengShareInterface {
    private SwipeView refreshLayout;
    /**
     * Page size sent to the presenter, also used to test whether more pages may exist.
     */
    private int pageSize = 10;
    /**
     * Starts at 0. Only the refresh listener sets it to 1, so the first request must come through
     * that listener.
     */
    private int pageNumber;

    /**
     * True while a load-more reply is pending, which tells updateData to append instead of
     * replacing.
     */
    private boolean isload = false;
    private String mSchoolId;

    private CampusNewsAdapter adapter;
    private NewsListPresenter mPresenter;
    private ArrayList<News> mDataList;
    private JSONObject mSharedObj;


    public static void startTargetActivity(Activity activity) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_list);

        setRightImage(null, View.GONE);
        refreshLayout = (SwipeView) findViewById(R.id.refresh_sv_id);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isload = false;
                pageNumber = 1;
                loadData();
            }
        });
        refreshLayout.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // Moves to the next page; after a refresh to page 1, one load-more requests page
                // 2.
                isload = true;
                pageNumber++;
                loadData();
            }
        });

        adapter = new CampusNewsAdapter(this);
        adapter.setFrom("home");
        mDataList = new ArrayList<>();
        adapter.setmList(mDataList);
        refreshLayout.setAdapter(adapter);

        createPresenter(mPresenter = new NewsListPresenter(this, this));
        mSchoolId = SharedPreferenceHandler.getSchoolId(this);
        // Called after the presenter and school id are set, because loadData uses both. The school
        // id may be null when none is stored and is passed on unchanged.
        refreshLayout.startRefresh();

    }

    private void loadData() {
        mPresenter.getNewsList(mSchoolId, pageNumber, pageSize);
    }

    @Override
    public void updateData(NewsList list) {
        // Stops the refresh indicator for both refresh and load-more replies.
        refreshLayout.stopFreshing();
        ArrayList<News> list1 = list.news;
        if (!isload) {
            // A refresh replaces the list, while a load-more keeps it and appends.
            mDataList.clear();
        }
        if (list1 != null) {
            // A full page keeps load-more enabled: 10 items enable it and 7 items disable it. A
            // null page leaves the setting unchanged and adds nothing.
            refreshLayout.setReLoadAble(list1.size() == pageSize);
            mDataList.addAll(list1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRightImgClick(View view) {
        // The share object is rebuilt on every tap, and its content does not depend on the listed
        // news.
        initSharedObj(null);
        umengSharedPopWindow();
    }

    @Override
    public void initSharedObj(Object data) {
        mSharedObj = new JSONObject();
        try {
            mSharedObj.putOpt("name", "\u7a1a\u6167\u661f");
            mSharedObj.putOpt("img", "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2835777730,3410042999&fm=27&gp=0.jpg");
            mSharedObj.putOpt("link", "https://www.baidu.com ");
            mSharedObj.putOpt("content", "contengfasdfladklfajdklafd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void umengSharedPopWindow() {
        if (mSharedObj == null) {
            return;
        }
        SharedboardWindow window = new SharedboardWindow(this, mSharedObj);
        window.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can finish share flows that return
        // here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();

    }
}
