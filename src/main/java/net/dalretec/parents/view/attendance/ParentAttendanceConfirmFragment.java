/*
 * Lists attendance records for the logged-in student in a paged, pull-to-refresh view built on
 * SwipeRecyclerFragment. initListener starts the first refresh. Each loadData call sends the
 * studentRecordInfo request, using the login's schoolregid plus the page number and page size from
 * the map. onApiResult merges each returned page into mDataList, which is shared with the adapter.
 * Tapping a row opens AttendanceSummaryActivity with that record's id. Returning with RESULT_OK
 * and request code 1002 reloads the list from page 1.
 */
package net.dalretec.parents.view.attendance;

import android.app.Activity;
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
import net.draberex.SwipeRecyclerFragment;
import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.brisarex.DataLoader;
import net.dalretec.parents.adapter.ParentAttendanceConfirmAdapter;
import net.dalretec.parents.bean.attendance.StudentRecordInfoEntity;
import net.utils.Utils;

/**
 * 考勤确认
 */
public class ParentAttendanceConfirmFragment extends SwipeRecyclerFragment implements SubscriberOnNextListener {
    /**
     * 数据源
     */
    private List<StudentRecordInfoEntity.DataBean> mDataList = new ArrayList<>();

    /**
     * 请假 申请列表
     */
    private ProgressSubscriber mSubscriber;

    /**
     * Created in getAdapter over mDataList itself, so list changes followed by
     * notifyDataSetChanged update the screen.
     */
    private ParentAttendanceConfirmAdapter mAdapter;

    public ParentAttendanceConfirmFragment() {
    }

    /**
     * 创建一个fragmennt 实例
     */
    public static ParentAttendanceConfirmFragment newInstance() {
        return new ParentAttendanceConfirmFragment();
    }

    /**
     * 设置View 获取控件
     */
    @Override
    public void initView() {

        super.initView();

        swipeRecyclerView.addLoadMoreView();

    }

    /**
     * 设置监听
     */
    @Override
    protected void initListener() {

        super.initListener();

        // Runs once the base listeners are in place, so the first page is requested as soon as the
        // fragment is set up.
        startRefresh();

    }

    /**
     * 获取Adapter
     *
     * @return
     */
    @Override
    protected MultiItemTypeAdapter getAdapter() {

        mAdapter = new ParentAttendanceConfirmAdapter(mContext, mDataList);

        return mAdapter;
    }

    /**
     * 加载数据
     *
     * @param hashMap
     */
    @Override
    protected void loadData(HashMap<String, Object> hashMap) {
        mSubscriber = new ProgressSubscriber(ParentAttendanceConfirmFragment.this, mContext, false, ApiType.studentRecordInfo, null);

        // schoolregid is read from the DataLoader login info on every request; the pageNo and
        // pageSize casts throw ClassCastException if either value is not an Integer.
        DataLoader.getInstance(mContext).studentRecordInfo(mSubscriber, DataLoader.getInstance(mContext).getLoginInfo().schoolregid, (Integer) hashMap.get("pageNo"), (Integer) hashMap.get("pageSize"));
    }

    /**
     * 条目点击事件
     *
     * @param view
     * @param holder
     * @param position
     */
    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // The numeric id is turned into a String because StartAct takes a String here; position
        // must be a valid index into mDataList.
        AttendanceSummaryActivity.StartAct(mContext, String.valueOf(mDataList.get(position).getId()));

    }

    /**
     * 数据返回接口
     *
     * @param result 返回结果
     * @param type   返回类型
     */
    @Override
    public void onApiResult(Object result, ApiType type, Object object) {

        stopLoad();

        switch (type) {
            case studentRecordInfo:
                if (result instanceof StudentRecordInfoEntity) {
                    List<StudentRecordInfoEntity.DataBean> data = ((StudentRecordInfoEntity) result).getData();
                    // The first page clears earlier rows so a refresh replaces the list rather
                    // than extending it.
                    if (mPageNo == 1) {
                        mDataList.clear();
                    }
                    // A page that is null or has fewer than 10 entries stops further loading: 4
                    // entries trigger noMoreData and are still added, while 10 entries keep paging
                    // open.
                    if (data == null || data.size() < 10) {
                        swipeRecyclerView.noMoreData();
                    }
                    if (Utils.isNotEmpty(data)) {

                        mDataList.addAll(data);
                    }
                    // Called even when nothing was added, so clearing on page 1 with an empty
                    // result shows an empty list.
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 数据返回错误接口
     *
     * @param result 错误信息
     * @param type   接口类型
     */
    @Override
    public void onApiError(ApiResult result, ApiType type, Object object) {
        // Only the loading state is cleared; the base class error handling is not invoked and the
        // existing rows stay on screen.
        stopLoad();
    }

    /**
     * 页面 返回刷新
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned Intent is ignored; only the result code and the 1002 request code decide
        // the refresh.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            startRefresh();
        }

    }
}
