/*
 * Shows a paged list of online courses, for either a course type or a column, depending on the
 * type string passed to newInstance. initView reads the arguments and calls startRefresh. loadData
 * sends the matching request for the page in mPageNo. onApiResult fills dataList, which is the
 * same list the adapter from getAdapter draws, and item clicks open the details screen for that
 * row. The page size of 10 is used both in the request and in the last-page check.
 */
package net.dalretec.parents.view.online_course;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.SwipeRecyclerFragment;
import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.onlineCourse.OnlineCourserClassifyAdapter;
import net.dalretec.parents.bean.online_course.CurriculumListEntity;
import net.utils.Utils;
import net.zalrefen.refreshlayout.ListEmptyView;

public class OnlineCourserTabListFragment extends SwipeRecyclerFragment implements SubscriberOnNextListener {

    /**
     * Allowed values for the type argument; any other value, including null when no arguments were
     * set, makes loadData send no request.
     */
    public static final String TYPE_LIST = "TYPE_LIST";//课程列表
    public static final String TYPE_SECTION = "TYPE_SECTION";//栏目列表

    /**
     * The adapter is given this same list object, so it is only ever changed in place and never
     * reassigned; itemClick indexes into it as well.
     */
    private List<CurriculumListEntity.ResultBean> dataList = new ArrayList<>();

    //课程类型id
    private String mCurriculumTypeId;
    private ProgressSubscriber mSubscriber;
    private String mType;

    /**
     * The values go into the argument Bundle so they survive the system re-creating the fragment;
     * initView reads them back under the same keys.
     */
    public static OnlineCourserTabListFragment newInstance(String curriculumTypeId, String type) {
        OnlineCourserTabListFragment fragment = new OnlineCourserTabListFragment();
        Bundle args = new Bundle();
        args.putString("ONLINE_COURSE_CURRENT_TYPE_INDEX", curriculumTypeId);
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();

        if (getArguments() != null) {
            Bundle mBundle = getArguments();
            mCurriculumTypeId = mBundle.getString("ONLINE_COURSE_CURRENT_TYPE_INDEX");
            mType = mBundle.getString("TYPE");
        }

        // Arguments must be read before startRefresh, because loading uses mType and
        // mCurriculumTypeId.
        addLoadMoreView();
        setBackgroundWhite();
        startRefresh();

    }

    @Override
    protected View setEmptyView() {
       return new ListEmptyView(getContext());
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return new OnlineCourserClassifyAdapter(getActivity(), R.layout.view_item_online_courser_classify, dataList);
    }

    @Override
    protected void loadData(HashMap<String, Object> map) {
        if (TextUtils.equals(mType, TYPE_LIST)) {
            map.put("curriculumTypeId", mCurriculumTypeId);
            mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.CurriculumListCurriculum, null);
            // Asks for 10 rows per page; onApiResult treats a page with fewer than 10 rows as the
            // last one.
            DataLoader.getInstance(mContext).curriculumListCurriculum(mSubscriber, mCurriculumTypeId, String.valueOf(mPageNo), String.valueOf(10));
        } else if (TextUtils.equals(mType, TYPE_SECTION)) {
            map.put("columnId", mCurriculumTypeId);
            mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.CurriculumListCurriculum, null);
            DataLoader.getInstance(mContext).curriculumListColumnCurriculum(mSubscriber, mCurriculumTypeId, String.valueOf(mPageNo), String.valueOf(10));
        }
    }

    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes dataList directly, so the adapter rows and the list must stay in step.
        OnlineCourseDetailsActivity.StartAct(mContext, dataList.get(position).getId());
    }

    @Override
    public void onApiResult(Object object, ApiType apiType, Object tag) {
        switch (apiType) {
            // Both request kinds return the same entity type, so one handler serves both.
            case CurriculumListCurriculum://课程列表
            case CurriculumListColumnCurriculum://栏目课程列表

                swipeRecyclerView.stopLoad();

                if (object instanceof CurriculumListEntity) {
                    CurriculumListEntity entity = (CurriculumListEntity) object;

                    // Page 1 means a refresh, so old rows are dropped; later pages are appended,
                    // e.g. a second page of 10 rows gives 20 in total.
                    if (mPageNo == 1) {
                        dataList.clear();
                    }
                    List<CurriculumListEntity.ResultBean> list = entity.getResult();

                    // A null list or a short page, e.g. 7 rows, stops further load-more; exactly
                    // 10 rows keeps it open even if the next page comes back empty.
                    if (list == null || list.size() < 10) {
                        swipeRecyclerView.noMoreData();
                    }
                    if (Utils.isNotEmpty(list)) {
                        dataList.addAll(list);
                    }

                    // Runs even for an empty result, so a refresh that cleared the list also
                    // clears the screen.
                    mAdapter.notifyDataSetChanged();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object tag) {
        // Any error only ends the refresh or load-more indicator; rows already shown stay.
        switch (apiType) {
            default:
                swipeRecyclerView.stopLoad();
                break;
        }
    }

}
