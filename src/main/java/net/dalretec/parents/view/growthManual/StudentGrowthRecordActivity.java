/*
 * Shows one student's growth records as a paged list loaded through the listStudentLifeCycle
 * request, and opens a detail or answer screen for the tapped row. StartAct puts the student id,
 * class id and name into the intent. onCreate sets the title, binds the views and calls initView,
 * which wires refresh, load-more and row clicks and then starts a refresh. Refresh and load-more
 * both change the shared mPageNo before calling loadData, and onApiResult and onApiError read that
 * same value to decide whether to replace or append rows, and whether to roll back a page.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.growthManual.StudentGrowthRecordAdapter;
import net.dalretec.parents.bean.growthManual.StudentLifeCycleList;
import net.utils.ToastUtils;

/**
 * Paged list of growth records for one student; where a row click leads depends on the account type
 * and on who has already answered.
 */
public class StudentGrowthRecordActivity extends NavigationBarActivity implements SubscriberOnNextListener {
    /**
     * This is filled by ButterKnife.bind in onCreate, and initView dereferences it right after.
     */
    SwipeView mSwipeView;

    private String mStudentId;

    /**
     * The row click handler looks up its entry here by list position.
     */
    private List<StudentLifeCycleList.StdentLifeCycleEntity> mStudentList = new ArrayList<>();
    private StudentGrowthRecordAdapter mAdapter;
    /**
     * One-based page index: a refresh resets it to 1, load-more increments it, and a failed
     * load-more steps it back.
     */
    private int mPageNo = 1;
    /**
     * This page size is sent with each request; a page with fewer rows than this ends paging.
     */
    private int mPageSize = 10;

    static final String CLASS_ID = "classId";
    static final String STUDENT_ID = "studentId";
    static final String STUDENT_NAME = "studentName";

    public static void StartAct(Context mContext, int studentId, String classId, String studentName) {
        Intent intent = new Intent(mContext, StudentGrowthRecordActivity.class);
        // The int id is stored as a String, and loadData parses it back with Integer.parseInt, so
        // this extra must stay a decimal integer string.
        intent.putExtra(STUDENT_ID, String.valueOf(studentId));
        intent.putExtra(CLASS_ID, classId);
        intent.putExtra(STUDENT_NAME, studentName);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_growth_record);
        if (getIntent() != null && getIntent().hasExtra(STUDENT_NAME))
            setNavbarTitle(String.format(mContext.getString(R.string.grow_record_format), getIntent().getStringExtra(STUDENT_NAME)));
        // Binding must come before initView, which uses mSwipeView at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mStudentId = getIntent().getStringExtra(STUDENT_ID);
        mAdapter = new StudentGrowthRecordAdapter(mContext);
        mSwipeView.setAdapter(mAdapter);
        // Load-more starts enabled, and onApiResult turns it off once a page comes back with fewer
        // than mPageSize rows.
        mSwipeView.setReLoadAble(true);
        mSwipeView.setOnRefreshListener(() -> {
            mPageNo = 1;
            loadData();
        });
        mSwipeView.setOnReLoadListener(() -> {
            ++mPageNo;
            loadData();
        });
        mSwipeView.startRefresh();
        mSwipeView.getListView().setOnItemClickListener((parent, view, position, id) -> {
            StudentLifeCycleList.StdentLifeCycleEntity item = mStudentList.get(position);
            // Teacher accounts check the teacher answer flag and other accounts check the parent
            // flag. Both branches pass the record's lifeCycleId as a string, its title and the
            // student id.
            if (KindergartenApplication.getInstance().isTeacher()) {
                //如果老师入口，老师已答为1，跳到详情页，
                //   否则跳到答题页
                if (item.getIsTeacherAnswer() == 1) {
                    FileDetailActivity.StartAct(mContext, String.valueOf(mStudentList.get(position).getLifeCycleId()),
                            item.getTitle(), mStudentId);
                } else {
                    FileInvestigationActivity.StartAct(mContext, String.valueOf(mStudentList.get(position).getLifeCycleId()),
                            item.getTitle(), mStudentId);
                }
            } else {
                //如果是家长入口，家长已答为1，跳到详情页，
                //  否则跳到答题页
                if (item.getIsParentAnswer() == 1) {
                    FileDetailActivity.StartAct(mContext, String.valueOf(mStudentList.get(position).getLifeCycleId()),
                            item.getTitle(), mStudentId);
                } else {
                    FileInvestigationActivity.StartAct(mContext, String.valueOf(mStudentList.get(position).getLifeCycleId()),
                            item.getTitle(), mStudentId);
                }
            }
        });
    }

    private void loadData() {
        String studentId = getIntent().getStringExtra(STUDENT_ID);
        // Integer.parseInt throws NumberFormatException if the extra is not an integer string;
        // StartAct always writes one from an int.
        int studentId2 = Integer.parseInt(studentId);
        String classId = getIntent().getStringExtra(CLASS_ID);
        // This activity is passed as the listener, so the response arrives in onApiResult or
        // onApiError.
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.listStudentLifeCycle, null);
        DataLoader.getInstance(mContext).listStudentLifeCycle(mSubscriber, mPageNo, classId, studentId2, mPageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a launched screen returns RESULT_OK with request code 1001, the list reloads
        // through startRefresh.
        if ((resultCode == RESULT_OK) && (requestCode == 1001))
            mSwipeView.startRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onApiResult(Object result, ApiType apiType, Object obj) {
        switch (apiType) {
            case listStudentLifeCycle:      //获取学生相应的成长档案列表
                if (result instanceof StudentLifeCycleList) {
                    mSwipeView.stopFreshing();
                    List<StudentLifeCycleList.StdentLifeCycleEntity> data = ((StudentLifeCycleList) result).getData();
                    // Page 1 clears the adapter before filling it. With mPageSize 10, a first page
                    // of 10 rows keeps load-more on and 7 rows turns it off. An empty first page
                    // leaves the adapter cleared and the load-more flag unchanged.
                    if (mPageNo == 1) {
                        mAdapter.clear();
                        if (null != data && !data.isEmpty()) {
                            mStudentList.addAll(data);
                            mAdapter.setmList(mStudentList);
                            mSwipeView.setReLoadAble(data.size() == mPageSize);
                        }
                    } else {
                        // Later pages are appended to the adapter. A null page, or a short one
                        // such as 4 of 10, switches load-more off.
                        if (null != data && !data.isEmpty()) {
                            mAdapter.addList(data);
                        }
                        mSwipeView.setReLoadAble(null != data && data.size() == mPageSize);
                    }
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object obj) {
        mSwipeView.stopFreshing();
        // A failed load-more rolls back mPageNo so the next pull asks for the same page. For
        // example, a failed page 3 sets it to 2, and the next load-more requests 3 again.
        if (apiType == ApiType.listStudentLifeCycle && mPageNo > 1) {
            mPageNo--;
            mSwipeView.stopReLoad();
        }
        // The server message is shown for a failure of any API type.
        ToastUtils.showShort(mContext, apiResult.message);
    }
}
