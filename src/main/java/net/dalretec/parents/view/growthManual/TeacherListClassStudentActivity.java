/*
 * Lists a class's students for one growth record, for a teacher, and opens the answer or detail
 * screen for the tapped student. StartAct passes the class id, lifecycle id and title. loadData
 * reads them from the intent on each request and keeps the lifecycle id and title in fields for
 * itemClick. Pages have a fixed size of 10: page 1 replaces mDataList, later pages append, and a
 * short page calls noMoreData. A RESULT_OK return with request code 1001 calls startRefresh.
 */
package net.dalretec.parents.view.growthManual;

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
import net.dalretec.parents.adapter.growthManual.TeacherListClassStudentAdapter;
import net.dalretec.parents.bean.growthManual.ListClassStudentLifeCycle;
import net.utils.Utils;

public class TeacherListClassStudentActivity extends SwipeRecyclerActivity implements SubscriberOnNextListener {
    /**
     * The adapter made in getAdapter wraps this same list, so onApiResult updates it in place and
     * notifies the adapter.
     */
    private List<ListClassStudentLifeCycle.DataBean> mDataList = new ArrayList<>();
    private TeacherListClassStudentAdapter mAdapter;
    static final String CLASS_ID = "classId";
    static final String LIFECYCLE_ID = "lifecycleId";
    static final String TITLE = "title";
    private String mLifecycleId;
    private String mTitle;

    public static void StartAct(Context mContext, String classId, String lifecycleId, String title) {
        Intent intent = new Intent(mContext, TeacherListClassStudentActivity.class);
        intent.putExtra(CLASS_ID, classId);
        intent.putExtra(LIFECYCLE_ID, lifecycleId);
        intent.putExtra(TITLE, title);
        mContext.startActivity(intent);
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        mAdapter = new TeacherListClassStudentAdapter(mContext, mDataList);
        return mAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        setNavbarTitle("选择学生");
        setBgWhite();
        addLoadMoreView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        startRefresh();
    }

    @Override
    protected void loadData(HashMap<String, Object> params) {
        String classId = getIntent().getStringExtra(CLASS_ID);
        // These are stored here for itemClick, which can only fire once at least one load has
        // filled the list.
        mLifecycleId = getIntent().getStringExtra(LIFECYCLE_ID);
        mTitle = getIntent().getStringExtra(TITLE);
        params.put(CLASS_ID, classId);
        params.put(LIFECYCLE_ID, mLifecycleId);
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.listClassStudentLifeCycle, null);
        // The page size of 10 must match the value given to isNotMoreData in onApiResult.
        DataLoader.getInstance(mContext).listClassStudentLifeCycle(mSubscriber, classId, mLifecycleId, mPageNo, 10);
    }

    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Both branches pass the lifecycle id and title from the intent, and the row's student id
        // as a string.
        ListClassStudentLifeCycle.DataBean item = mDataList.get(position);
        //根据老师是否已答界面跳转  如果老师已填写，跳到详情页，
        //                      如果老师未填，跳到答题页
        if (item.getTeacherUserId() == 0) {
            FileInvestigationActivity.StartAct(mContext, mLifecycleId, mTitle, String.valueOf(item.getStudentId()));
        } else {
            FileDetailActivity.StartAct(mContext, mLifecycleId, mTitle, String.valueOf(item.getStudentId()));
        }
    }


    @Override
    public void onApiResult(Object result, ApiType apiType, Object obj) {
        switch (apiType) {
            case listClassStudentLifeCycle:     //老师端根据班级id获取成长档案下对应的学生项
                // Indicators are stopped first, so they stop even when the result has an
                // unexpected type.
                stopLoad();
                if (result instanceof ListClassStudentLifeCycle) {
                    ListClassStudentLifeCycle resBean = (ListClassStudentLifeCycle) result;
                    // Page 1 discards the old rows before the new ones are added.
                    if (mPageNo == 1) {
                        mDataList.clear();
                    }
                    List<ListClassStudentLifeCycle.DataBean> dataList = resBean.getData();
                    if (Utils.isNotMoreData(dataList, 10)) {
                        noMoreData();
                    }
                    if (Utils.isNotEmpty(dataList)) {
                        mDataList.addAll(dataList);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object obj) {
        stopLoad();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a launched screen returns RESULT_OK with request code 1001, startRefresh reloads
        // the list.
        if ((resultCode == RESULT_OK) && (requestCode == 1001))
            startRefresh();
    }
}
