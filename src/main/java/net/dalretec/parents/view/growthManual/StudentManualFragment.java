/*
 * Lists growth-record entries page by page through the growUpList request, with a dismissible
 * header that leads to a web page of comment notes. initView wires refresh (page 1), load-more
 * (next page) and row clicks, which open StudentGrowUpActivity with the row's schoolregid and
 * name. onApiResult replaces or appends rows depending on isReMoreLoading, shows the no-data text
 * for an empty first page, and adds or removes the header based on the loaded rows and a stored
 * preference. The header callbacks closeHeader and startWeb set that preference, so setHeader will
 * not add the header again.
 */
package net.dalretec.parents.view.growthManual;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.growthManual.StudentManualAdapter;
import net.dalretec.parents.bean.account.AppDirections;
import net.dalretec.parents.bean.growthManual.GrowUpList;
import net.dalretec.parents.view.WebViewActivity;

public class StudentManualFragment extends BaseFragment implements SubscriberOnNextListener, CommentStudentHeader.IHeaderCallback {
    SwipeView mSwipeView;
    TextView mTvNoData;

    private StudentManualAdapter mAdapter;
    private ProgressSubscriber mSubscriber;
    /**
     * This stays 0 until a refresh sets it to 1; the refresh listener is the only place that
     * resets it.
     */
    private int mPageNo;
    private int mPageSize = 10;
    /**
     * This decides whether results replace or append rows, and whether a failure rolls back
     * mPageNo.
     */
    private boolean isReMoreLoading;//上拉加载标识
    /**
     * At most one header is created, because setHeader checks for null; the same instance is later
     * passed to removeHeaderView.
     */
    private CommentStudentHeader mHeader;

    @Override
    public View onSetLayout() {
        return ViewGroup.inflate(mContext, R.layout.fragment_student_manual, null);
    }

    @Override
    public void initView() {
        mAdapter = new StudentManualAdapter(mContext);
        mSwipeView.setAdapter(mAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                isReMoreLoading = false;
                loadListData();
            }
        });
        mSwipeView.getListView().setOnItemClickListener((parent, view, position, id) -> {
            // While the header is attached, adapter indexes are shifted by one. Tapping position 3
            // opens adapter item 2, and position 0 is the header itself.
            if (mSwipeView.getListView().getHeaderViewsCount() > 0) {
                // the header occupies position 0
                if (position == 0) return;
                StudentGrowUpActivity.StartAct(mContext, mAdapter.getItem(position - 1).getSchoolregid(),
                        mAdapter.getItem(position - 1).getName());
            } else {
                StudentGrowUpActivity.StartAct(mContext, mAdapter.getItem(position).getSchoolregid(),
                        mAdapter.getItem(position).getName());
            }
        });
        mSwipeView.setOnReLoadListener(() -> {
            ++mPageNo;
            isReMoreLoading = true;
            loadListData();
        });
        mSwipeView.startRefresh();
    }

    private void loadListData() {
        // The no-data text is hidden before every request; it is shown again only when the first
        // page comes back empty.
        mTvNoData.setVisibility(View.GONE);
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.growUpList, null);
        DataLoader.getInstance(mContext).growUpList(mSubscriber, mPageNo, mPageSize);
    }

    @Override
    public void onApiResult(Object result, ApiType apiType, Object obj) {
        switch (apiType) {
            case growUpList:   //获取每个孩子成长档案
                if (result instanceof GrowUpList) {
                    ArrayList<GrowUpList.GrowUpEntity> mCityList = null;
                    mCityList = (ArrayList<GrowUpList.GrowUpEntity>) ((GrowUpList) result).getData();
                    // A null or empty page adds nothing, turns load-more off and stops both
                    // indicators. Only an empty first page shows the no-data text.
                    if (null == mCityList || mCityList.size() <= 0) {
                        if (null != mCityList) {
                            mCityList.clear();
                        }
                        mAdapter.notifyDataSetChanged();
                        mSwipeView.setReLoadAble(false);
                        mSwipeView.stopFreshing();
                        mSwipeView.ReLoadComplete();
                        if (mPageNo == 1) {
                            mTvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On the refresh path the rows are replaced. A short page such as 6 of 10
                        // disables load-more, and a full page keeps it on.
                        if (!isReMoreLoading) {
                            mAdapter.setmList(mCityList);
                            if (mCityList.size() < mPageSize) {
                                mSwipeView.setReLoadAble(false);
                                mSwipeView.ReLoadComplete();
                            } else {
                                mSwipeView.setReLoadAble(true);
                            }
                            mSwipeView.stopFreshing();
                        } else {
                            // On the load-more path the page is appended, and a page shorter than
                            // mPageSize marks loading complete.
                            mAdapter.addList(mCityList);
                            mSwipeView.stopReLoad();
                            if (mCityList.size() < mPageSize) {
                                mSwipeView.ReLoadComplete();
                            }
                        }
                    }
                    // The header is offered when the list is empty, or when the first row has an
                    // empty create_time. Otherwise any existing header is removed from the list.
                    if (null == mAdapter.getmList() || mAdapter.getmList().size() == 0) {
                        setHeader();
                    } else {
                        if (TextUtils.isEmpty(mAdapter.getmList().get(0).getCreate_time())) {  //本人的成长档案
                            setHeader();
                        } else {
                            if (null != mHeader) {
                                mSwipeView.getListView().removeHeaderView(mHeader);
                            }
                        }
                    }
                }
                break;
            case appDirections:     //获取跳转页面详情
                AppDirections appDirections = (AppDirections) result;
                // Opens a web page titled with the student_comment_notes string and the content
                // returned by the appDirections request.
                WebViewActivity.startTargetActivity(mContext, getString(R.string.student_comment_notes), null, appDirections.content);
                break;
        }
    }

    private void setHeader() {
        // The header is added only when the stored flag is unset and none exists yet, so repeated
        // results never stack headers.
        if (!SharedPreferenceHandler.getIsClickToCheckComment(mContext) && null == mHeader) {
            mHeader = new CommentStudentHeader(mContext);
            mHeader.setCloseHeaderCallback(this);
            mSwipeView.getListView().addHeaderView(mHeader);
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object obj) {
        mSwipeView.stopFreshing();
        // Only a failed load-more steps mPageNo back; a failed refresh stays on page 1.
        if (apiType == ApiType.growUpList && isReMoreLoading) {
            --mPageNo;
            mSwipeView.stopReLoad();
        }
    }

    @Override
    public void closeHeader() {
        // Storing the flag in SharedPreferences keeps setHeader from adding the header again on
        // later loads.
        SharedPreferenceHandler.setIsClickToCheckComment(mContext, true);
        mSwipeView.getListView().removeHeaderView(mHeader);
    }

    @Override
    public void startWeb() {
        SharedPreferenceHandler.setIsClickToCheckComment(mContext, true);
        mSwipeView.getListView().removeHeaderView(mHeader);
        // The response comes back to onApiResult's appDirections case, which opens the web view.
        mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.appDirections, null);
        // The query includes the logged-in account's school_id, taken from DataLoader's login
        // info.
        DataLoader.getInstance(mContext).appDirections(mSubscriber, "https://api.schoolapp.example/public/app_directions" +
                "?name=xsdp&school_id=" + DataLoader.getInstance(mContext).getLoginInfo().school_id);
    }
}
