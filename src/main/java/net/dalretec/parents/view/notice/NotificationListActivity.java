/*
 * Shows a paged list of notices of the type passed in the launch intent, with pull-to-refresh and
 * load-more. The refresh listener resets mPageNo to 1 and the reload listener increments it. Both
 * call loadListData, whose result comes back through onApiResult. isRemoreLoading tells that
 * callback whether to replace the adapter's rows or append to them. A long press on a notice the
 * user created asks for confirmation and sends a delete request. The notice is parked in
 * mTempNotice until the delete result arrives, and then it is removed from the adapter.
 */
package net.dalretec.parents.view.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.MsgDialog;
import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.NotifyListAdapter;
import net.dalretec.parents.bean.NoticeList;

/**
 * Receives both the list and the delete responses through onApiResult, switching on the ApiType
 * each request was created with.
 */
public class NotificationListActivity extends NavigationBarActivity implements SubscriberOnNextListener {
    TextView mTvNodata;
    SwipeView mSwipeview;
    private NotifyListAdapter mAdapter;
    private int mPageNo;
    /**
     * Page size is sent with every request and also decides whether more pages may exist: a page
     * with fewer than 20 items ends load-more.
     */
    private int mPageSize = 20;
    private static final java.lang.String sType = "type";
    private String mType;
    private boolean isRemoreLoading;
    /**
     * Holds the notice awaiting a delete response, so only one pending delete is tracked at a
     * time.
     */
    private NoticeList.SubNotice mTempNotice;

    public static void startTargetActivity(Activity act, String type) {
        Intent i = new Intent(act, NotificationListActivity.class);
        i.putExtra(sType, type);
        act.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipview);
        ButterKnife.bind(this);
        setRightImage(null, View.GONE);
        setNavbarTitle(getString(R.string.notification_list));
        initViews();
    }

    private void initViews() {
        // May be null when the activity was started without the extra; it is passed on unchanged
        // to every list request.
        mType = getIntent().getStringExtra(sType);

        mAdapter = new NotifyListAdapter(this);
        mSwipeview.setAdapter(mAdapter);
        mSwipeview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });
        mSwipeview.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                mPageNo++;
                isRemoreLoading = true;
                loadListData();
            }
        });

        mSwipeview.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NoticeList.SubNotice tempItem = (NoticeList.SubNotice) mAdapter.getItem(i);
                // Marks the notice read only locally; notifyDataSetChanged below redraws the row
                // with that state.
                tempItem.isread = 1;
                NoticeDetailActivity.startTargetActivity(NotificationListActivity.this, tempItem.notice_id, false);
                mAdapter.notifyDataSetChanged();
            }
        });
        mSwipeview.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                final NoticeList.SubNotice bean = (NoticeList.SubNotice) mAdapter.getItem(i);
                //只有是发送者才能删除
                if (bean.iscreator) {
                    // Only the left (confirm) button has a listener; cancel passes null and just
                    // closes the dialog.
                    showTipsDialog(mContext.getText(R.string.notice_delete_comfirm).toString(), mContext.getText(R.string.confirm).toString(), mContext.getText(R.string.cancel).toString(), new MsgDialog.LeftBtnClickListener() {
                        @Override
                        public void onClick() {
                            mTempNotice = bean;
                            mSubscriber = new ProgressSubscriber(NotificationListActivity.this, mContext, true, ApiType.noticeDelete, null);
                            DataLoader.getInstance(mContext).noticeDelete(mSubscriber, bean.notice_id);
                        }
                    }, null);
                }
                // Returning true consumes the long press, even for notices the user cannot delete,
                // so a normal click is not also fired.
                return true;
            }
        });
        // Runs after every listener is registered, so the refresh callbacks find them in place.
        mSwipeview.startRefresh();
    }

    private void loadListData() {
        // Hides the no-data text before each request; the result handler shows it again only if
        // the adapter ends up empty.
        mTvNodata.setVisibility(View.GONE);
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.noticeList, null);
        DataLoader.getInstance(mContext).noticeList(mSubscriber, mType, mPageNo, mPageSize);
    }


    @Override
    public void onApiResult(Object o, ApiType mApi, Object other) {
        // The progress dialog is dismissed first, before any branch returns.
        removeDialogCustom();
        switch (mApi) {
            case noticeList:
                if (o instanceof NoticeList) {
                    NoticeList bean = (NoticeList) o;
                    ArrayList<NoticeList.SubNotice> data = bean.data;
                    // For an empty page, both indicators stop and load-more is disabled. On a
                    // refresh the old rows are cleared. After a load-more the existing rows stay,
                    // so the no-data text shows only when nothing is left.
                    if (data == null || data.size() <= 0) {
                        mSwipeview.setReLoadAble(false);
                        mSwipeview.stopFreshing();
                        mSwipeview.ReLoadComplete();
                        if (!isRemoreLoading)
                            mAdapter.clear();
                        if (mAdapter.getCount() <= 0)
                            mTvNodata.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (!isRemoreLoading) {
                        mAdapter.clear();
                        mAdapter.setmList(data);
                        // Example: a refresh returning 13 items is fewer than 20, so load-more is
                        // turned off; with exactly 20 it stays on.
                        if (data.size() < mPageSize) {
                            mSwipeview.setReLoadAble(false);
                            mSwipeview.ReLoadComplete();
                        } else {
                            mSwipeview.setReLoadAble(true);
                        }
                        mSwipeview.stopFreshing();
                    } else {
                        // Appends the new page. A short page, for example 7 items on page 3, marks
                        // reload complete.
                        mAdapter.addList(data);
                        mSwipeview.stopReLoad();
                        if (data.size() < mPageSize) {
                            mSwipeview.ReLoadComplete();
                        }
                    }
                }
                break;
            case noticeDelete:
                // Guards against a delete result arriving with no notice pending.
                if (mTempNotice != null) {
                    mAdapter.removeItem(mTempNotice);
                    mTempNotice = null;
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult s, ApiType mApi, Object other) {
        // The refresh spinner is stopped; a failed load-more stops its own indicator too.
        mSwipeview.stopFreshing();
        // Undoes the increment from onLoad, so a failed load of page 3 leaves mPageNo at 2 and the
        // next load-more asks for page 3 again.
        if (mApi == ApiType.noticeList && isRemoreLoading) {
            mPageNo--;
            mSwipeview.stopReLoad();
        }
        // Delegates the rest of the error handling to the base activity.
        super.onApiError(s, mApi, other);
    }
}
