/*
 * Shows the teacher-side notice list, loaded from the server in pages of mPageSize through
 * DataLoader, with this activity receiving every result. Pull-to-refresh requests page 1 and
 * replaces the adapter's rows. Load-more asks for the next page and appends it. Both requests end
 * in onApiResult, which reads the shared isRemoreLoading flag to tell a refresh from a load-more.
 * Long-pressing a notice the user created asks for confirmation and then deletes it on the server.
 * An event bus message puts a newly published notice at the top of the list.
 */
package net.dalretec.parents.view.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.MsgDialog;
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
import net.dalretec.parents.adapter.home.TeacherMessageListAdapter;
import net.dalretec.parents.bean.NoticeList;

/**
 * 类：广播列表
 */
public class MessageListActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    /**
     * Page number sent with the next list request: refresh sets it to 1, load-more raises it, and
     * a failed load-more lowers it again.
     */
    private int mPageNo;
    /**
     * Sent to the server as the page size and also used as the end test: a page with fewer rows
     * than this means no more pages exist.
     */
    private int mPageSize = 20;
    private TeacherMessageListAdapter mAdapter;
    /**
     * True when the pending list request is a load-more and false when it is a refresh;
     * onApiResult uses it to choose append or replace, and onApiError uses it to undo the page
     * step.
     */
    private boolean isRemoreLoading;
    /**
     * The notice whose delete request is pending; it leaves the adapter only when the noticeDelete
     * result arrives and is then cleared. It holds one notice, so a second delete started before
     * the first returns replaces it.
     */
    private NoticeList.SubNotice mTempNotice;
    private String mType;

    /**
     *  跳转
     */
    public static void startTargetActivity(Activity act) {
        // No extras are passed; everything the screen shows comes from the list request.
        Intent it = new Intent(act, MessageListActivity.class);
        act.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipview);
        // Binding must follow setContentView so the views exist, and must come before initViews,
        // which uses mSwipeview right away.
        ButterKnife.bind(this);
        // The right navigation image leads to onRightImgClick, which opens the screen for
        // publishing a notice.
        setRightImage(getResources().getDrawable(R.mipmap.nav_qingjia), 0);
        setNavbarTitle(getString(R.string.xiaoxi_list));
        initViews();
    }

    @BindView(R.id.tv_nodata)
    TextView mTvNodata;
    @BindView(R.id.swipview)
    SwipeView mSwipeview;

    private void initViews() {
        // The adapter is kept in mAdapter because the click handlers, the event handler and
        // onApiResult all read and change this same instance.
        mSwipeview.setAdapter(mAdapter = new TeacherMessageListAdapter(this));
        mSwipeview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and clears the load-more flag, so its
                // result replaces the whole list.
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });
        mSwipeview.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // The page number is raised before the request and lowered again if the load-more
                // fails, so that page is requested next time.
                mPageNo++;
                isRemoreLoading = true;
                loadListData();
            }
        });
        mSwipeview.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's notice_id is passed with newTask false, because an Activity
                // context can start the detail screen without a new task.
                NoticeList.SubNotice bean = (NoticeList.SubNotice) mAdapter.getItem(position);
                NoticeDetailActivity.startTargetActivity(MessageListActivity.this,bean.notice_id,false);
            }
        });

        mSwipeview.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final NoticeList.SubNotice bean = (NoticeList.SubNotice) mAdapter.getItem(position);
                // Only notices with iscreator set open the delete dialog; a long press on any
                // other notice does nothing visible.
                if (bean.iscreator){//是我自己发布的
                    showTipsDialog(mContext.getText(R.string.notice_delete_comfirm).toString(), mContext.getText(R.string.confirm).toString(), mContext.getText(R.string.cancel).toString(), new MsgDialog.LeftBtnClickListener() {
                        @Override
                        public void onClick() {
                            // The notice is remembered before the request so the delete result can
                            // remove that exact object from the adapter.
                            mTempNotice = bean;
                            mSubscriber = new ProgressSubscriber<Object>(MessageListActivity.this, mContext, true, ApiType.noticeDelete, null);
                            DataLoader.getInstance(mContext).noticeDelete(mSubscriber, bean.notice_id);
                        }
                    }, null);
                }
                // Returning true consumes the long press, so the item click listener does not also
                // open the detail screen.
                return true;
            }
        });
        mSwipeview.startRefresh();
    }

    @Override
    public void onRightImgClick(View v) {
        //点击跳转至发布广播
        ReleaseNoticeActivity.startTargetActivity(this);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        Object data = event.data;
        BaseEventType type = (BaseEventType) event.type;
        switch (type) {
            case EventType_Update_Teacher_Message_List://老师端发送广播成功需要添加到列表
                NoticeList.SubNotice bean = (NoticeList.SubNotice) data;
                // The event's data is cast to a SubNotice, so any event of this type must carry
                // one; it is inserted at index 0 without asking the server.
                mAdapter.addItem(bean, 0);
                break;
        }
    }

    private void loadListData() {
        // The no-data label is hidden before every request and shown again only when a result
        // comes back empty.
        mTvNodata.setVisibility(View.GONE);
        mSubscriber = new ProgressSubscriber<Object>(this, mContext, false, ApiType.teacherNoticeList, null);
        DataLoader.getInstance(mContext).teacherNoticeList(mSubscriber, mPageNo, mPageSize);
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {
        switch (type) {
            case teacherNoticeList:
                if (data instanceof NoticeList) {
                    NoticeList listBean = (NoticeList) data;
                    ArrayList<NoticeList.SubNotice> list = listBean.data;
                    if (list != null && list.size() > 0) {
                        // Example with mPageSize 20: a refresh that returns 20 rows replaces the
                        // list and keeps load-more on, while one that returns 7 rows turns
                        // load-more off and marks it complete.
                        if (!isRemoreLoading) {
                            mAdapter.setmList(list);
                            if (list.size() < mPageSize) {
                                mSwipeview.setReLoadAble(false);
                                mSwipeview.ReLoadComplete();
                            } else {
                                mSwipeview.setReLoadAble(true);
                            }
                            mSwipeview.stopFreshing();
                        } else {
                            // A load-more page is appended; if it returns 5 rows, which is under
                            // 20, the view is told no more pages remain.
                            mAdapter.addList(list);
                            mSwipeview.stopReLoad();
                            if (list.size() < mPageSize) {
                                mSwipeview.ReLoadComplete();
                            }
                        }
                    } else {//只有下拉刷新才说明暂无数据
                        // A null or empty list also lands here after a load-more. Paging then
                        // stops and the no-data label appears, while the rows already loaded stay
                        // in the adapter.
                        mSwipeview.setReLoadAble(false);
                        mSwipeview.stopFreshing();
                        mSwipeview.ReLoadComplete();
                        mTvNodata.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case noticeDelete:
                // The list is not reloaded after a delete; only the remembered notice is removed
                // locally.
                if (mTempNotice!=null){
                    mAdapter.removeItem(mTempNotice);
                    mTempNotice = null;
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult t, ApiType type, Object tag) {
        // The refresh spinner is stopped; a failed load-more stops its own indicator too.
        mSwipeview.stopFreshing();
        if (type == ApiType.teacherNoticeList && isRemoreLoading) {
            // Example: a load-more for page 3 fails, mPageNo drops back to 2, and the next
            // load-more asks for page 3 again.
            mPageNo--;
            mSwipeview.stopReLoad();
        }
        super.onApiError(t, type, tag);
    }

}
