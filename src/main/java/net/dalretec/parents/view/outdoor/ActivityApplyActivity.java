/*
 * Shows the user's activity applications as a paged list, loaded through ActivityPresenter, which
 * calls updateData back with each page. A pull-to-refresh resets to page 1, and a load-more asks
 * for the next page. The shared isRemoreLoading flag tells updateData whether to replace the list
 * or append to it, and which indicator to stop. Tapping a row opens OutdoorDetailNewActivity for
 * that row's id. A pay-finish event clears the list and starts a fresh refresh.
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

import com.prirario.widget.MsgDialog;
import com.prirario.widget.SwipeView;

import java.util.List;

import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.ActivityApplyAdapter;
import net.dalretec.parents.bean.find.ActivityApplyBean;
import net.dalretec.parents.presenter.Activity.ActivityPresenter;
import net.dalretec.parents.viewinterface.Activity.ActivityApplyContract;

/**
 * 我的活动列表
 */

public class ActivityApplyActivity extends NavigationBarActivity implements ActivityApplyContract.View {

    /**
     * Created in onCreate after the views are bound, and registered with the base class through
     * createPresenter.
     */
    ActivityPresenter mPresenter;
    ActivityApplyAdapter mAdapter;
    /**
     * The page number starts at 1. mPageSize is both the request size and the threshold that marks
     * the last page.
     */
    private int mPageNo = 1;
    private int mPageSize = 20;
    /**
     * True while the pending request is a load-more, so its result is appended. False for a
     * refresh, whose result replaces the list.
     */
    private boolean isRemoreLoading;

    public static void startTargetActivity(Activity activity) {
        Intent intent = new Intent(activity, ActivityApplyActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.swipeView)
    SwipeView mListview;
    @BindView(R.id.tv_nodata)
    TextView mTvNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_apply);
        setRightImageStaus(View.GONE);
        // Binding must follow setContentView so that mListview and mTvNodata exist before the
        // presenter and refresh use them.
        ButterKnife.bind(this);
        mPresenter = new ActivityPresenter(this, this);
        createPresenter(mPresenter);
        mListview.startRefresh();
    }

    @Override
    public void initView() {
        mAdapter = new ActivityApplyAdapter(this);
        mListview.setAdapter(mAdapter);

        mListview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and clears the load-more flag, so updateData
                // replaces the adapter contents.
                mPageNo = 1;
                isRemoreLoading = false;
                mTvNodata.setVisibility(View.GONE);
                mPresenter.getActivityApplyList(mPageNo, mPageSize);
            }
        });
        mListview.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // For example, after page 1 has loaded, this asks for page 2 with the same size of
                // 20.
                mPageNo += 1;
                isRemoreLoading = true;
                mPresenter.getActivityApplyList(mPageNo, mPageSize);
            }
        });
        mListview.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into the adapter's current list.
                List<ActivityApplyBean.ActivityApplyInfo> list = mAdapter.getmList();
                OutdoorDetailNewActivity.startTargetActivity(mContext, list.get(position).id);
            }
        });
    }

    @Override
    public void updateData(ActivityApplyBean activityApplyBean) {
        // A non-null bean with at least one row takes the first branch. A null bean or an empty
        // page falls through to the no-data branch.
        if (null != activityApplyBean && activityApplyBean instanceof ActivityApplyBean && activityApplyBean.data.size() > 0) {
            if (!isRemoreLoading) {
                mAdapter.setmList(activityApplyBean.data);
                // A short page means no more data. For example, 12 rows is fewer than 20, so
                // load-more is switched off, while exactly 20 rows keeps it on.
                if (activityApplyBean.data.size() < mPageSize) {
                    mListview.setReLoadAble(false);
                    mListview.ReLoadComplete();
                } else {
                    mListview.setReLoadAble(true);
                }
                mListview.stopFreshing();

            } else {
                // A load-more keeps the rows already shown and adds the new page after them.
                mAdapter.addList(activityApplyBean.data);
                mListview.stopReLoad();
                if (activityApplyBean.data.size() < mPageSize) {
                    mListview.ReLoadComplete();
                }
            }
        } else {
            // With nothing returned, load-more is switched off. Only the indicator that matches
            // the pending request is stopped before the no-data text is shown.
            mListview.setReLoadAble(false);
            if (!isRemoreLoading) {
                mListview.stopFreshing();
            } else {
                mListview.stopReLoad();
            }
            mTvNodata.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCompelite() {
        // Stops only the refresh indicator. A running load-more indicator is left as it is.
        mListview.stopFreshing();
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        switch ((BaseEventType) event.type) {
            // After a payment finishes, the list is emptied and paging is reset before refreshing,
            // so the reloaded page 1 replaces the old rows.
            case EventType_Pay_Finish:
                mAdapter.clear();
                mPageNo = 1;
                isRemoreLoading = false;
                mListview.startRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 显示退出程序提示框
     */
    protected void showExitAlertDialog() {
        // The left button finishes every activity tracked by the application, then this one, then
        // ends the process. The right button only closes the dialog.
        showTipsDialog(getString(R.string.message_exit_app), getString(R.string.confirm), getString(R.string.cancel), new MsgDialog.LeftBtnClickListener() {
            @Override
            public void onClick() {
                ((KindergartenApplication) getApplication()).finishActivityList();
                finish();
                System.exit(0);
            }
        }, new MsgDialog.RightBtnClickListener() {
            @Override
            public void onClick() {
            }
        });
    }
}
