/*
 * Paged list of community notices from which one is chosen. Pull-to-refresh loads page one and
 * replaces the list. The SwipeView's reload callback loads the next page and appends it, and
 * isRemoreLoading tells onApiResult and onApiError which case a reply belongs to. Tapping a notice
 * posts its id on the EventBus and closes the screen.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.CircleNoticeListAdapter;
import net.dalretec.parents.bean.CommunityNoticeList;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述     选择社区通知
 */
public class CircleNoticeListActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    SwipeView mSwipeview;
    TextView mTvNodata;


    public static void startTargetActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, CircleNoticeListActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Marks whether the current request is a load-more (true) or a refresh (false).
     */
    private boolean isRemoreLoading;
    private int mPageNo;
    /**
     * Page size sent with each request; a page shorter than this is treated as the last.
     */
    private int mPageSize = 20;
    private CircleNoticeListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipview);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.circle_notification_list));
        setRightImage(null, View.GONE);
        initViews();
    }

    private void initViews() {

        mSwipeview.setAdapter(mAdapter = new CircleNoticeListAdapter(this));

        mSwipeview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });

        mSwipeview.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem is cast to the notice type the adapter was filled with; the id goes out
                // with EventType_Circle_Selete before the screen finishes.
                CommunityNoticeList.SubCommunityNotice mSubCommunityNotice =
                        (CommunityNoticeList.SubCommunityNotice) mAdapter.getItem(position);
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Circle_Selete, mSubCommunityNotice.id));
                finish();
            }
        });

        mSwipeview.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // Each load-more asks for the next page; onApiError steps the number back if the
                // request fails.
                mPageNo++;
                isRemoreLoading = true;
                loadListData();
            }
        });
        // Starting a refresh runs the refresh listener, which makes the first request.
        mSwipeview.startRefresh();
    }

    private void loadListData() {
        mTvNodata.setVisibility(View.GONE);
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.communityNoticeList, null);
        DataLoader.getInstance(mContext).communityNoticeList(mSubscriber, mPageNo, mPageSize);
    }

    @Override
    public void onApiResult(Object data, ApiType apiType, Object object) {
        switch (apiType) {
            case communityNoticeList:
                if (data instanceof CommunityNoticeList) {
                    mTvNodata.setVisibility(View.GONE);
                    CommunityNoticeList communityNoticeList = (CommunityNoticeList) data;
                    ArrayList<CommunityNoticeList.SubCommunityNotice> mList = communityNoticeList.data;
                    // An empty page, from either a refresh or a load-more, turns off further
                    // loading, stops both indicators and shows the no-data text.
                    if (mList == null || mList.size() <= 0) {
                        mSwipeview.setReLoadAble(false);
                        mSwipeview.stopFreshing();
                        mSwipeview.ReLoadComplete();
                        mTvNodata.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A refresh replaces the adapter's list; fewer than 20 items means there is no
                    // further page, otherwise load-more is enabled. With 45 notices, page one
                    // gives 20 and enables load-more, page two appends 20, and page three appends
                    // 5, which is under 20 and ends loading.
                    if (!isRemoreLoading) {
                        mAdapter.setmList(mList);
                        if (mList.size() < mPageSize) {
                            mSwipeview.setReLoadAble(false);
                            mSwipeview.ReLoadComplete();
                        } else {
                            mSwipeview.setReLoadAble(true);
                        }
                        mSwipeview.stopFreshing();
                    } else {
                        // A load-more appends its items and stops its indicator; a short page
                        // marks loading complete.
                        mAdapter.addList(mList);
                        mSwipeview.stopReLoad();
                        if (mList.size() < mPageSize) {
                            mSwipeview.ReLoadComplete();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object object) {
        super.onApiError(result, apiType, object);
        // The refresh spinner is stopped on error; a load more in progress is stopped too and
        // its page number stepped back.
        mSwipeview.stopFreshing();
        if (isRemoreLoading) {
            mSwipeview.stopReLoad();
            // Stepping back means the next load-more requests the same failed page again, since
            // onLoad increments first.
            mPageNo--;
        }
    }
}
