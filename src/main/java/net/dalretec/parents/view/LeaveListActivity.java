/*
 * Lists leave requests with pull-to-refresh and page-by-page loading. A refresh resets to page 1
 * in replace mode, and a load-more moves to the next page in append mode. Both run the same
 * vactionList query, whose result goes to the adapter together with the mode and page size. If a
 * load-more fails, the page number steps back. A leave-confirm event starts a fresh refresh, and
 * tapping a row opens the leave detail for that item's id. The title is chosen by role: review for
 * teachers, apply for parents.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.widget.GlideLoader;
import com.prirario.widget.SwipeView;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.BaseLeaveConfirmAdapter;
import net.dalretec.parents.bean.VacationListBean;

/**
 * 请假列表：家长看自己的请假申请，老师看待审核的申请并可同意；点条目进请假详情
 */
public class LeaveListActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    SwipeView mSwipeView;
    TextView mTvNodata;
    private LeaveListAdapter mAdapter;
    /**
     * 1-based. Refresh sets it to 1 and load-more adds 1 before the request is sent.
     */
    private int mPageNo = 1;
    /**
     * Passed to both the request and showPage, so the two must stay equal.
     */
    private int mPageSize = 20;
    /**
     * true 时结果追加到列表，false 时替换列表
     */
    private boolean isRemoreLoading;

    public static void startTargetActivity(Activity activity) {
        Intent intent = new Intent(activity, LeaveListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swip_list_view);
        setNavbarTitle(getString(KindergartenApplication.getInstance().isTeacher() ? R.string.leave_review : R.string.leave_apply));
        setRightImage(null, View.GONE);
        mSwipeView = (SwipeView) findViewById(R.id.swipeView);
        mTvNodata = (TextView) findViewById(R.id.tv_nodata);
        initView();
    }

    private void initView() {
        mAdapter = new LeaveListAdapter(this);
        mSwipeView.setAdapter(mAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the page and the mode before loading, so the result replaces the list and
                // does not add to it.
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });
        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // Increments before the request. For example, going from page 2 to 3 requests page
                // 3; if that fails, onApiError sets it back to 2.
                mPageNo++;
                isRemoreLoading = true;
                loadListData();
            }
        });
        // The row position is used directly as the adapter index. This relies on the list view
        // having no header rows in front of the items.
        mSwipeView.getListView().setOnItemClickListener((parent, view, position, id) ->
                LeaveListDetailActivity.startTargetActivity(mContext, mAdapter.getItem(position).id, false));
        // Starts the first load through the refresh path, so the initial page follows the same
        // code as a pull-down.
        mSwipeView.startRefresh();
    }

    private void loadListData() {
        // Hidden before each request; showPage gets the view and can show it again when there is
        // no data.
        mTvNodata.setVisibility(View.GONE);
        // Stored in the inherited mSubscriber field. The result arrives through onApiResult, since
        // this activity is the listener.
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.vactionList, null);
        DataLoader.getInstance(mContext).vactionList(mSubscriber, mPageNo, mPageSize);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // 审核结果提交后从第一页重新加载，状态随之更新
        if (event.type == BaseEventType.EventType_Leave_Confirm) {
            mSwipeView.startRefresh();
        }
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object tag) {
        switch (type) {
            case vactionList:
                // Any other result type for this request is ignored, so the list and the spinner
                // are left as they were.
                if (result instanceof VacationListBean) {
                    List<VacationListBean.DataBean> list = ((VacationListBean) result).getData();
                    mAdapter.showPage(mSwipeView, list, isRemoreLoading, mPageSize, mTvNodata);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        // Stops the refresh spinner on every error. The load-more indicator is stopped only when a
        // load-more was in progress.
        super.onApiError(result, type, tag);
        mSwipeView.stopFreshing();
        if (isRemoreLoading) {
            mSwipeView.stopReLoad();
            // Undoes the increment from onLoad, so the next load-more asks for the same page
            // again.
            mPageNo--;
        }
    }

    /**
     * 请假条目：头像、姓名（称呼）、事由、请假日期和审核状态；老师点“待审核”去审核
     */
    static class LeaveListAdapter extends BaseLeaveConfirmAdapter {

        /**
         * The list, the context and the review button handling come from BaseLeaveConfirmAdapter.
         */
        LeaveListAdapter(Context context) {
            super(context);
        }

        @Override
        public VacationListBean.DataBean getItem(int position) {
            // Casts the stored element; every element in mList must be a
            // VacationListBean.DataBean.
            return (VacationListBean.DataBean) mList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_message_leave, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            VacationListBean.DataBean item = getItem(position);
            // Casts the context to Activity, so this adapter must be built with an Activity, as
            // LeaveListActivity does.
            GlideLoader.loadRoundImage((Activity) mContext, holder.mImg, R.mipmap.ico_touxiang, item.portrait);
            // Joins name and title with no separator; a null field shows as the text null.
            holder.mTvName.setText(item.name + item.title);
            holder.mTvContent.setText(item.content);
            holder.mTvDate.setText(String.format(mContext.getString(R.string.leave_date_format), item.begindate));
            // Passes the row's status, id and position to the base class, which sets up the review
            // button for this row.
            initButtonStatus(holder.mTvAgree, item.status, item.id, position);
            return convertView;
        }

        static class ViewHolder {
            ImageView mImg;
            TextView mTvName;
            TextView mTvContent;
            TextView mTvDate;
            TextView mTvAgree;

            ViewHolder(View view) {
                mImg = view.findViewById(R.id.img);
                mTvName = view.findViewById(R.id.tv_name);
                mTvContent = view.findViewById(R.id.tv_content);
                mTvDate = view.findViewById(R.id.tv_date);
                mTvAgree = view.findViewById(R.id.tv_agree);
            }
        }
    }
}
