/*
 * Lists every student of one attendance confirmation record, chosen by the recordId extra, on top
 * of the swipe-refresh list base class. initView reads the id and initListener starts a refresh,
 * which leads to loadData. onApiResult replaces the contents of mDataList and redraws the adapter
 * made in getAdapter. Tapping a row opens that student's attendance summary, using the row's id.
 */
package net.dalretec.parents.view.attendance;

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
import net.dalretec.parents.adapter.AttendanceStudentAdapter;
import net.dalretec.parents.bean.attendance.ListReportRecordInfoEntity;
import net.utils.Utils;

/**
 * 老师端考勤确认详情：本次考勤确认每个学生的家长签名情况，点学生看其考勤总结
 */
public class AttendanceDetailActivity extends SwipeRecyclerActivity implements SubscriberOnNextListener {

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<ListReportRecordInfoEntity.DataBean> mDataList = new ArrayList<>();
    private String mRecordId;

    public static void StartAct(Context context, String recordId) {
        Intent intent = new Intent(context, AttendanceDetailActivity.class);
        intent.putExtra("recordId", recordId);
        context.startActivity(intent);
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return new AttendanceStudentAdapter(this, mDataList);
    }

    @Override
    protected void initView() {
        super.initView();
        setNavbarTitle("考勤详情");
        setRightImage(null, View.GONE);
        // loadData sends this id; it is null when the extra is missing.
        mRecordId = getIntent().getStringExtra("recordId");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Starts the first load as soon as the screen opens, without waiting for a pull gesture.
        startRefresh();
    }

    /**
     * The params from the base class are ignored; every refresh asks for the whole list of
     * mRecordId.
     */
    @Override
    protected void loadData(HashMap<String, Object> params) {
        // 记录列表一次返回全部学生，不分页
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.listReportRecordInfo, null);
        DataLoader.getInstance(mContext).listReportRecordInfo(mSubscriber, mRecordId);
    }

    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes mDataList directly, so the list and the adapter must stay in the same
        // order. The numeric id is sent as a string.
        TeacherAttendanceSummaryActivity.StartAct(mContext, String.valueOf(mDataList.get(position).getId()));
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object extra) {
        // The refresh indicator stops before any checks, whatever the response type.
        stopLoad();
        switch (type) {
            case listReportRecordInfo:
                if (result instanceof ListReportRecordInfoEntity) {
                    List<ListReportRecordInfoEntity.DataBean> data = ((ListReportRecordInfoEntity) result).getData();
                    mDataList.clear();
                    // Null or empty data leaves the list empty after the clear, so a refresh that
                    // returns nothing removes the old rows.
                    if (Utils.isNotEmpty(data)) {
                        mDataList.addAll(data);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult error, ApiType type, Object extra) {
        // The refresh indicator also stops on failure, and then the base class reports the error.
        stopLoad();
        super.onApiError(error, type, extra);
    }
}
