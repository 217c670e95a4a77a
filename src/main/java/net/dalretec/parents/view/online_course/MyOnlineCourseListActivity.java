/*
 * Lists the courses returned for the current user in a swipe recycler screen. The base
 * SwipeRecyclerActivity calls loadData on refresh and load-more. Only page 1 sends the request;
 * any later page immediately stops loading and reports no more data. courseList is the same list
 * the adapter was built with, so the result handler clears it on page 1 and fills it before
 * notifying the adapter. A tap opens the course detail screen with the tapped course's id.
 */
package net.dalretec.parents.view.online_course;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.SwipeRecyclerActivity;
import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.onlineCourse.MyOnlineCourseAdapter;
import net.dalretec.parents.bean.online_course.ListAppUserCurriculumEntity;
import net.utils.Utils;

public class MyOnlineCourseListActivity extends SwipeRecyclerActivity implements SubscriberOnNextListener {
    private String mUserPhone;
    /**
     * Shared with the adapter created in getAdapter, so changing it here changes what the list
     * shows.
     */
    List<ListAppUserCurriculumEntity.ResultBean> courseList = new ArrayList<>();

    public static void StartAct(Context context) {
        Intent intent = new Intent(context, MyOnlineCourseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setNavbarTitle(getString(R.string.service_my_course));
        setBgWhite();
        addLoadMoreView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Starts the first load once the base listeners are set up.
        startRefresh();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return new MyOnlineCourseAdapter(this, courseList);
    }

    @Override
    protected void loadData(HashMap<String, Object> map) {
        // The request is not paged, so page 1 already holds every course.
        if (mPageNo > 1) {
            stopLoad();
            noMoreData();
            return;
        }
        getListAppUserCurriculum();
    }

    private void getListAppUserCurriculum() {
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.CurriculumListAppUserCurriculum, null);
        DataLoader.getInstance(mContext).listAppUserCurriculum(mSubscriber);

    }


    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(mContext, OnlineCourseBoughtDetailsActivity.class);
        // Indexes courseList directly, which relies on the adapter showing exactly this list in
        // the same order.
        intent.putExtra("ONLINE_COURSE_ID", courseList.get(position).getId());
        startActivity(intent);
    }


    @Override
    public void onApiResult(Object o, ApiType mApi, Object other) {
        switch (mApi) {
            case CurriculumListAppUserCurriculum:
                // Stops the loading indicator before the type check, so it stops even if the
                // result has an unexpected type.
                stopLoad();
                if (o instanceof ListAppUserCurriculumEntity) {
                    ListAppUserCurriculumEntity entity = (ListAppUserCurriculumEntity) o;
                    if (mPageNo == 1) {
                        courseList.clear();
                    }
                    List<ListAppUserCurriculumEntity.ResultBean> result = entity.getResult();
                    // Passes 10 to the check; when it reports no more data, load-more is turned
                    // off for this screen.
                    if (Utils.isNotMoreData(result, 10)) {
                        noMoreData();
                    }
                    // Only a non-empty result is added; on page 1 the list was already cleared, so
                    // an empty result leaves the screen empty.
                    if (Utils.isNotEmpty(result)) {
                        courseList.addAll(result);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult s, ApiType mApi, Object other) {
        // Errors only stop the loading indicator; unlike the notice screens, the base error
        // handling is not called.
        stopLoad();
    }
}
