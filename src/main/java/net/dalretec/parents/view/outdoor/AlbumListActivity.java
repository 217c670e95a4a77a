/*
 * Shows a paged list of story albums (information types) fetched from a fixed URL through
 * DataLoader, with results coming back to onApiResult tagged ApiType.findHome. Pull-to-refresh
 * resets to page 1, and load-more moves to the next page. The shared isRemoreLoading flag decides
 * whether a result replaces or extends the adapter list. On an API error, a failed load-more rolls
 * mPageNo back so the same page is asked for again next time.
 */
package net.dalretec.parents.view.outdoor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.SwipeView;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.TodayStoryAdapter;
import net.dalretec.parents.bean.FindInformationAlbumList;
import net.dalretec.parents.bean.FindInformationHome;
import net.zalrefen.TodayStoryView;

/**
 * 专辑列表
 */

public class AlbumListActivity extends NavigationBarActivity implements SubscriberOnNextListener {
    private TodayStoryAdapter mListAdapter;
    private TodayStoryView mHeadView;
    private int mPageNo = 1;
    private int mPageSize = 20;
    /**
     * Marks whether the pending request is a load-more (append) or a refresh (replace). It is read
     * by both onApiResult and onApiError.
     */
    private boolean isRemoreLoading;

    public static void startTargetActivity(Activity activity) {
        Intent intent = new Intent(activity, AlbumListActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.swipeView)
    SwipeView mSwipeView;
    @BindView(R.id.tv_nodata)
    TextView mTvNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavbarTitle(getString(R.string.today_story_album));
        setRightImageStaus(View.GONE);
        setContentView(R.layout.swip_list_view);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because initView uses the bound mSwipeView.
        initView();
    }

    private void initView() {
        mListAdapter = new TodayStoryAdapter(mContext);
        mSwipeView.setAdapter(mListAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });
        // Load-more is enabled before the first response arrives. onApiResult switches it off once
        // a short or empty page is seen.
        mSwipeView.setReLoadAble(true);
        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                mPageNo++;
                isRemoreLoading = true;
                loadListData();
            }
        });
        mSwipeView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Started last, after both listeners and the adapter are in place.
        mSwipeView.startRefresh();
    }

    private void loadListData() {
        // Any no-data message left from the previous result is hidden before each request.
        mTvNodata.setVisibility(View.GONE);
        String url = "https://api.school.example/public/information/type/list";
        // This activity is passed as the listener, so the response is delivered to onApiResult or
        // onApiError with type findHome.
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.findHome, null);
        DataLoader.getInstance(mContext).informationTypeList(mSubscriber, url, mPageNo, mPageSize);
    }

    @Override
    public void onApiResult(Object target, ApiType type, Object param) {
        switch (type) {
            case findHome:
                // The response is cast to FindInformationAlbumList, whose data holds
                // FindInformationHome.InformationTypesBean items.
                FindInformationAlbumList bean = (FindInformationAlbumList) target;
                List<FindInformationHome.InformationTypesBean> list = bean.data;
                if (list != null && list.size() > 0) {
                    if (!isRemoreLoading) {
                        mListAdapter.setmList(list);
                        // Fewer rows than mPageSize marks the last page. For example, 7 rows are
                        // fewer than 20, so load-more is turned off and marked complete.
                        if (list.size() < mPageSize) {
                            mSwipeView.setReLoadAble(false);
                            mSwipeView.ReLoadComplete();
                        } else {
                            mSwipeView.setReLoadAble(true);
                        }
                        mSwipeView.stopFreshing();

                    } else {
                        mListAdapter.addList(list);
                        mSwipeView.stopReLoad();
                        if (list.size() < mPageSize) {
                            mSwipeView.ReLoadComplete();
                        }
                    }
                } else {
                    // For an empty or null list, both indicators are settled: refresh is stopped
                    // and load-more is marked complete. The no-data text is then shown.
                    mSwipeView.setReLoadAble(false);
                    mSwipeView.stopFreshing();
                    mSwipeView.ReLoadComplete();
                    mTvNodata.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object param) {
        super.onApiError(result, type, param);
        // A failed load-more stops its indicator and steps mPageNo back so the page is retried.
        if (isRemoreLoading) {
            mSwipeView.stopReLoad();
            mPageNo--;
        }
        // Runs for any failed request, whether it was a refresh or a load-more.
        mSwipeView.stopFreshing();
    }
}
