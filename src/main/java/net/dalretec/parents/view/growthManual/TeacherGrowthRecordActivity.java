/*
 * Shows a teacher the growth-record list for one class and opens the per-student list for a tapped
 * record. The overrides plug into SwipeRecyclerActivity: getAdapter wraps mDataList, loadData
 * requests page mPageNo of the class's records, and onApiResult fills mDataList in place. Paging
 * uses a fixed size of 10. Page 1 replaces the rows, later pages append, and a short page calls
 * noMoreData.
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
import net.dalretec.parents.adapter.growthManual.TeacherGrowthRecordAdapter;
import net.dalretec.parents.bean.growthManual.TeacherListLifecycle;
import net.utils.Utils;

public class TeacherGrowthRecordActivity extends SwipeRecyclerActivity implements SubscriberOnNextListener {
    /**
     * The adapter from getAdapter holds this same list, so onApiResult changes it in place and
     * then calls notifyDataSetChanged.
     */
    private List<TeacherListLifecycle.DataBean> mDataList = new ArrayList<>();
    private TeacherGrowthRecordAdapter mAdapter;
    public static final String CLASS_ID = "classId";
    private String mClassId;

    public static void StartAct(Context mContext, String classId) {
        Intent intent = new Intent(mContext, TeacherGrowthRecordActivity.class);
        intent.putExtra(CLASS_ID, classId);
        mContext.startActivity(intent);
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        mAdapter = new TeacherGrowthRecordAdapter(mContext, mDataList);
        return mAdapter;
    }

    @Override
    protected void loadData(HashMap<String, Object> params) {
        // The class id is read from the intent on every load and kept in a field, because
        // itemClick passes it on.
        mClassId = getIntent().getStringExtra(CLASS_ID);
        params.put(CLASS_ID, mClassId);
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.listTeacherListLifeCycle, null);
        // The page size of 10 here must match the 10 passed to isNotMoreData in onApiResult.
        DataLoader.getInstance(mContext).listLifeCycle(mSubscriber, mClassId, mPageNo, 10);
    }

    @Override
    protected void initView() {
        super.initView();
        setNavbarTitle("成长档案");
        setBgWhite();
        addLoadMoreView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The first load is started once the base listeners are in place.
        startRefresh();
    }

    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes mDataList directly; the record's id goes on as a string, with its
        // title.
        TeacherListClassStudentActivity.StartAct(mContext, mClassId, String.valueOf(mDataList.get(position).getLifeCycleId()),
                mDataList.get(position).getTitle());
    }

    @Override
    public void onApiResult(Object result, ApiType apiType, Object obj) {
        switch (apiType) {
            case listTeacherListLifeCycle:      //  老师端根据班级id获取成长档案列表
                // Indicators are stopped before the type check, so they stop even when the result
                // is not a TeacherListLifecycle.
                stopLoad();
                if (result instanceof TeacherListLifecycle) {
                    TeacherListLifecycle resBean = (TeacherListLifecycle) result;
                    // Page 1 clears the old rows before the new ones are added; later pages
                    // append.
                    if (mPageNo == 1) {
                        mDataList.clear();
                    }
                    List<TeacherListLifecycle.DataBean> dataList = resBean.getData();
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
        // On failure only the loading indicators stop; mPageNo is left unchanged here.
        stopLoad();
    }
}
