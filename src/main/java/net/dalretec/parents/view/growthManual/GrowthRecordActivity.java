/*
 * Lists the students of the current class page by page in a pull-to-refresh list with a
 * school-name header, and opens a student's growth record on tap. A refresh resets mPageNo to 1
 * and a load-more adds 1. loadData then requests that page with the class id from shared
 * preferences. onApiResult clears the adapter for page 1 and appends for later pages, and keeps
 * load-more enabled only while pages come back full. mStudentList is what the click handler
 * indexes into; results from page 1 are added to it.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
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
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.growthManual.GrowthRecordAdapter;
import net.dalretec.parents.bean.growthManual.ClassStudentLifeCycleList;
import net.utils.ToastUtils;

public class GrowthRecordActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    @BindView(R.id.swipeView)
    SwipeView mSwipeView;

    private GrowthRecordAdapter mAdapter;
    /**
     * One-based page number, set before each request so that loadData and onApiResult both read
     * the page being asked for.
     */
    private int mPageNo = 1;
    /**
     * Also the "full page" test: a reply of 10 rows keeps load-more on, while 7 rows turns it off.
     */
    private int mPageSize = 10;
    private List<ClassStudentLifeCycleList.ClassStdentLifeCycleEntity> mStudentList = new ArrayList<>();
    private GrowthRecordHeader mHeader;

    public static void startTargetActivity(Context context) {
        Intent intent = new Intent(context, GrowthRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_record);

        setNavbarTitle(getString(R.string.growth_record));

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setHeader();
        mAdapter = new GrowthRecordAdapter(mContext);
        mSwipeView.setAdapter(mAdapter);
        mSwipeView.setReLoadAble(true);
        // Refresh and load-more share loadData and differ only in the page number they set.
        mSwipeView.setOnRefreshListener(() -> {
            mPageNo = 1;
            loadData();
        });
        mSwipeView.setOnReLoadListener(() -> {
            mPageNo++;
            loadData();
        });

        mSwipeView.getListView().setOnItemClickListener((parent, view, position, id) -> {
            String classId = SharedPreferenceHandler.getClassId(mContext);
            // The header takes list position 0, so the rows shift by one: a tap on position 3
            // reads mStudentList index 2, and a tap on the header itself is ignored.
            if (mHeader != null && mHeader.getVisibility() == View.VISIBLE) {   //有头布局
                if (position == 0) return;
                ClassStudentLifeCycleList.ClassStdentLifeCycleEntity classStdentLifeCycleEntity = mStudentList.get(position - 1);

                StudentGrowthRecordActivity.StartAct(mContext, classStdentLifeCycleEntity.getStudentId(), classId, classStdentLifeCycleEntity.getStudentName());
            } else {    //无头布局
                // With no visible header, the list position is the list index.
                ClassStudentLifeCycleList.ClassStdentLifeCycleEntity classStdentLifeCycleEntity = mStudentList.get(position);
                StudentGrowthRecordActivity.StartAct(mContext, classStdentLifeCycleEntity.getStudentId(), classId, classStdentLifeCycleEntity.getStudentName());
            }
        });
        mSwipeView.startRefresh();
    }

    private void setHeader() {
        mHeader = new GrowthRecordHeader(mContext);
        // Because it is added as a list header, it occupies position 0 in item-click positions,
        // which the click handler corrects for.
        mSwipeView.getListView().addHeaderView(mHeader);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadData() {
        String classId = SharedPreferenceHandler.getClassId(mContext);
        // The reply comes back to onApiResult or onApiError with type listClassStudentLifeCycle.
        mSubscriber = new ProgressSubscriber<ClassStudentLifeCycleList>(this, mContext, false, ApiType.listClassStudentLifeCycle, null);
        DataLoader.getInstance(mContext).listClassStudentLifeCycle(mSubscriber, mPageNo, classId, mPageSize);
    }

    @Override
    public void onApiResult(Object object, ApiType type, Object tag) {
        switch (type) {
            case listClassStudentLifeCycle:
                if (object instanceof ClassStudentLifeCycleList) {
                    // Stops the refresh indicator as soon as a list reply arrives, before its data
                    // is checked.
                    mSwipeView.stopFreshing();
                    ClassStudentLifeCycleList classStudentLifeCycleList = (ClassStudentLifeCycleList) object;
                    List<ClassStudentLifeCycleList.ClassStdentLifeCycleEntity> classStdentLifeCycleEntityList = classStudentLifeCycleList.getData();
                    // A null or empty first page leaves the list cleared and leaves the load-more
                    // flag as it was.
                    if (mPageNo == 1) {
                        mAdapter.clear();
                        if (classStdentLifeCycleEntityList != null && !classStdentLifeCycleEntityList.isEmpty()) {
                            mStudentList.addAll(classStdentLifeCycleEntityList);
                            mAdapter.setmList(mStudentList);
                            mSwipeView.setReLoadAble(classStdentLifeCycleEntityList.size() == mPageSize);
                        }
                    } else {
                        // Later pages go to the adapter only; a null or empty page changes
                        // nothing.
                        if (classStdentLifeCycleEntityList != null && !classStdentLifeCycleEntityList.isEmpty()) {
                            mAdapter.addList(classStdentLifeCycleEntityList);
                            mSwipeView.setReLoadAble(classStdentLifeCycleEntityList.size() == mPageSize);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        // On error the spinner stops and the server message is shown; a failed later page is
        // stepped back so that it is requested again.
        if (type == ApiType.listClassStudentLifeCycle && mPageNo > 1) {
            mPageNo--;
            // Only later pages come from load-more, so only they need the load-more indicator
            // stopped.
            mSwipeView.stopReLoad();
        }
        mSwipeView.stopFreshing();
        ToastUtils.showShort(mContext, result.message);
    }
}
