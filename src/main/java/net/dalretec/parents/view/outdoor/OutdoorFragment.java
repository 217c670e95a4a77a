/*
 * Shows a paged, pull-to-refresh list of outdoor activities and opens the detail screen for a
 * tapped row. A refresh sets mPageNo to 1 and a load-more increments it; each then calls
 * loadListData, whose answer arrives in onApiResult or onApiError. isRemoreLoading tells those
 * callbacks whether to replace or append the list. Teachers get the list straight away, while
 * parents need a login and a non-zero studentId; on resume a visible fragment either refreshes or
 * shows the prompt from showLoginDialog. mPageSize also marks the end of the data: a page shorter
 * than it ends load-more.
 */
package net.dalretec.parents.view.outdoor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prirario.widget.SwipeView;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.OutdoorAdapter;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.find.ActivityListBean;
import net.dalretec.parents.frame_module.HomeActivity;
import net.dalretec.parents.frame_module.login.BindSchoolActivity;
import net.zalrefen.CommonCloseDialog;

/**
 * 户外活动
 */

public class OutdoorFragment extends BaseFragment implements SubscriberOnNextListener {

    TextView mTvNodata;
    SwipeView mSwipeView;
    private OutdoorAdapter mListAdapter;
    /**
     * Page number sent with each request. Refresh sets it to 1, load-more increments it, and a
     * failed load-more decrements it again.
     */
    private int mPageNo;
    private int mPageSize = 20;
    /**
     * True while the pending request is a load-more and false for a refresh; onApiResult and
     * onApiError branch on it.
     */
    private boolean isRemoreLoading;
    private ProgressSubscriber mSubscriber;
    private AppUserInfo mUserInfo;
    private boolean isLogin = false;
    /**
     * Kept so showLoginDialog can skip opening a second prompt while one is already showing.
     */
    private CommonCloseDialog mDialog;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_outdoor, null);
    }

    @Override
    public void initView() {
        mSwipeView = mMainLayout.findViewById(R.id.swipeView);
        mTvNodata = mMainLayout.findViewById(R.id.tv_nodata);

        mUserInfo = DataLoader.getInstance(mContext).getLoginInfo();
        // Login is captured here and read again on resume, so a later login or binding is seen by
        // this fragment.
        isLogin = DataLoader.getInstance(mContext).getLoginInfo() != null ? true : false;
        mListAdapter = new OutdoorAdapter(mContext);
        mSwipeView.setAdapter(mListAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });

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
                List<ActivityListBean.ActivityListInfo> mList = mListAdapter.getmList();

                // position indexes the adapter's current list directly, and the detail screen
                // loads that row's id.
                OutdoorDetailNewActivity.startTargetActivity(mContext, mList.get(position).id);
            }
        });

        // In initView teachers always start loading. A parent starts only when logged in with a
        // studentId other than 0; otherwise nothing loads here and onResume decides what to show.
        if (KindergartenApplication.getInstance().isTeacher()) {
            mSwipeView.startRefresh();
        } else {
            if (isLogin && mUserInfo.studentId != 0) {
                mSwipeView.startRefresh();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mUserInfo = DataLoader.getInstance(mContext).getLoginInfo();
        isLogin = mUserInfo != null;
        // For parents on a visible fragment, each resume either prompts for login or binding or
        // starts a refresh, so returning from the bind screen with a studentId reloads the list.
        if (!KindergartenApplication.getInstance().isTeacher()) {
            if (getUserVisibleHint()) {
                if (!isLogin || mUserInfo.studentId == 0) {
                    showLoginDialog();
                } else {
                    mSwipeView.startRefresh();
                }
            }
        }
    }

    /**
     * 登录弹窗
     */
    public void showLoginDialog() {
        // Returns at once while an earlier prompt is still on screen, so repeated resumes don't
        // stack dialogs.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        CommonCloseDialog.Builder builder = new CommonCloseDialog.Builder(mContext);
        builder.setTitle("提示");
        if (getUserVisibleHint()) {
            // Not logged in: confirming dismisses the dialog and finishes the host activity, while
            // closing dismisses it and switches the parent FindFragment to its first tab.
            if (!isLogin) {
                builder.setContent("查看活动详情，请先登录！")
                        .setBtn(view -> {
                            if (builder.getDialog() != null) {
                                builder.getDialog().dismiss();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        })
                        .setCloseListener(view -> {
                            builder.getDialog().dismiss();
                            if (getParentFragment() != null) {
                                ((FindFragment) getParentFragment()).setSelect(0);
                            }
                        })
                        .setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_register_success, null));
                mDialog = builder.create();
                mDialog.show();
            } else if (mUserInfo.studentId == 0) {
                builder.setContent("该页面为家长功能，请先绑定学校与子女信息。")
                        .setTurnToSettingAct(false)
                        .setBlurBgRes(R.mipmap.ic_activity_blur_bg)
                        .setConfirmBtnStr("前往绑定")
                        .setBtn(view -> {
                            if (builder.getDialog() != null) {
                                builder.getDialog().dismiss();
                                if (getActivity() != null) {
                                    BindSchoolActivity.StartAct(mContext);
                                }
                            }
                        })
                        .setCloseListener(view -> {
                            builder.getDialog().dismiss();
                            if (getParentFragment() != null) {
                                ((FindFragment) getParentFragment()).setSelect(0);
                            }
                        })
                        .setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_register_success, null));
                mDialog = builder.create();
                mDialog.show();
            }
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    public void loadListData() {

        // The no-data text is hidden before each request; onApiResult shows it again only when a
        // page comes back empty.
        mTvNodata.setVisibility(View.GONE);
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.activity_list, null);
        DataLoader.getInstance(mContext).activityList(mSubscriber, "https://api.school-app.example/public/activity_list", mPageNo, mPageSize);
    }


    /**
     * Only the fl_left view is handled. It asks the host to show its exit dialog, so the host
     * context must be a HomeActivity.
     */
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left:
                ((HomeActivity) mContext).showExitAlertDialog();
                break;
        }
    }

    /**
     * 接口请求回调
     */
    @Override
    public void onApiResult(Object object, ApiType type, Object extras) {
        // The refresh spinner is stopped first for every result; a null object then ends handling
        // with the list unchanged.
        mSwipeView.stopFreshing();
        if (null == object) {
            return;
        }
        List<ActivityListBean.ActivityListInfo> list;

        switch (type) {
            case activity_list:
                if (object instanceof ActivityListBean) {
                    list = ((ActivityListBean) object).data;
                    // An empty page turns load-more off and shows the no-data text, whether it
                    // came from a refresh or a load-more.
                    if (null == list || list.size() <= 0) {
                        mSwipeView.setReLoadAble(false);
                        if (!isRemoreLoading) {
                            mSwipeView.stopFreshing();
                        } else {
                            mSwipeView.stopReLoad();
                        }
                        mSwipeView.ReLoadComplete();
                        mTvNodata.setVisibility(View.VISIBLE);
                    } else {
                        if (!isRemoreLoading) {
                            mListAdapter.setmList(list);

                            // With mPageSize 20, a first page of 12 rows disables load-more and
                            // marks it complete, while a full page of 20 leaves it enabled for the
                            // next page.
                            if (list.size() < mPageSize) {
                                mSwipeView.setReLoadAble(false);
                                mSwipeView.ReLoadComplete();
                            } else {
                                mSwipeView.setReLoadAble(true);
                            }
                            mSwipeView.stopFreshing();
                        } else {
                            // Load-more pages are appended. A short one, say 7 rows, marks loading
                            // complete but does not call setReLoadAble(false).
                            mListAdapter.addList(list);
                            mSwipeView.stopReLoad();
                            if (list.size() < mPageSize) {
                                mSwipeView.ReLoadComplete();
                            }
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extras) {
        // Errors end the refresh spinner; a failed load-more stops its indicator and steps mPageNo
        // back, so the failed page is requested again on the next load-more.
        mSwipeView.stopFreshing();
        if (isRemoreLoading) {
            mSwipeView.stopReLoad();
            mPageNo--;
        }
        // The base class handling runs last, after the indicators and page number have been reset.
        super.onApiError(result, type, extras);
    }


}
