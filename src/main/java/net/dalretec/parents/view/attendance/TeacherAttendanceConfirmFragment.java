/*
 * Lists a class's attendance records for confirmation in a paged swipe list and lets the teacher
 * send one record from its row. loadData fetches a page by school code and class number;
 * onApiResult clears the list on page one, appends rows and notifies the adapter. A row's send
 * callback posts the record id with the class and teacher account, and a success refreshes from
 * page one. Tapping a row opens its detail only when its send time is non-zero.
 */
package net.dalretec.parents.view.attendance;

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
import net.dalretec.parents.adapter.TeacherAttendanceConfirmAdapter;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.attendance.ListConfirmEntity;
import net.utils.ToastUtils;
import net.utils.Utils;

/**
 * 老师考勤数据确认fragment
 */
public class TeacherAttendanceConfirmFragment extends SwipeRecyclerFragment implements
    SubscriberOnNextListener {

  public static TeacherAttendanceConfirmFragment newInstance() {
    return new TeacherAttendanceConfirmFragment();
  }

  /**
   * Handed to the adapter when it is built and afterwards only cleared and appended to, so the
   * fragment and adapter share the same rows.
   */
  private List<ListConfirmEntity.DataBean> mDataList = new ArrayList<>();
  private TeacherAttendanceConfirmAdapter  mAdapter;
  private AppUserInfo                      mUserInfo;
  /**
   * Each request overwrites this, so only the most recent subscriber is held.
   */
  private ProgressSubscriber               mSubscriber;

  @Override
  protected MultiItemTypeAdapter getAdapter() {
    mAdapter = new TeacherAttendanceConfirmAdapter(mContext, mDataList);
    return mAdapter;
  }

  @Override
  public void initView() {
    super.initView();
    swipeRecyclerView.addLoadMoreView();
  }

  @Override
  protected void initListener() {
    super.initListener();
    // Starts the first load; the send callback below reads mUserInfo, which loadData fills on its
    // first call.
    startRefresh();
    mAdapter.setCallback(new TeacherAttendanceConfirmAdapter.ISendAttendanceCallback() {
      @Override
      public void sendAttendance(ListConfirmEntity.DataBean bean) {
        // This fragment is the listener, so the send's success or failure comes back through
        // onApiResult or onApiError as ApiType.sendAttendance.
        mSubscriber = new ProgressSubscriber<>(TeacherAttendanceConfirmFragment.this, mContext,
                                               true, ApiType.sendAttendance, null);
        DataLoader.getInstance(mContext).sendAttendance(mSubscriber, mUserInfo.classNum,
                                                        mUserInfo.classId,
                                                        String.valueOf(bean.getId()),
                                                        mUserInfo.teacher_account);
      }
    });
  }

  @Override
  protected void loadData(HashMap<String, Object> params) {
    // Login info is read once, on the first load, and reused for every later page and send.
    if (mUserInfo == null) mUserInfo = DataLoader.getInstance(mContext).getLoginInfo();
    mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.listConfirm, null);
    DataLoader.getInstance(mContext)
              .listConfirm(mSubscriber, mUserInfo.schoolCode, mUserInfo.classNum,
                           (Integer) params.get("pageNo"), (Integer) params.get("pageSize"));
  }

  /**
   * recyclerView的item监听
   */
  @Override
  protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Rows whose send time is 0 ignore the tap; other rows open the detail with the record id as a
    // string.
    if (mDataList.get(position).getSendTime() != 0) {
      AttendanceDetailActivity.StartAct(mContext,
                                        String.valueOf(mDataList.get(position).getRecordId()));
    }
  }

  @Override
  public void onApiResult(Object response, ApiType action, Object extra) {
    // stopLoad runs first for every result, before the switch on action.
    stopLoad();
    switch (action) {
      case listConfirm:
        List<ListConfirmEntity.DataBean> dataList = ((ListConfirmEntity) response).getData();
        // Only page one clears, so a refresh replaces the rows while load-more appends them.
        if (mPageNo == 1) mDataList.clear();  // 如果为第1页则清空列表
        // Any page under 10 rows ends paging; for example 7 rows turns load-more off, while
        // exactly 10 leaves it on until a later null, empty or short page. This threshold is fixed
        // and does not follow the pageSize param.
        if (dataList == null || dataList.size() < 10) swipeRecyclerView.noMoreData();
        if (Utils.isNotEmpty(dataList)) mDataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        break;
      case sendAttendance:
        ToastUtils.show("发送成功");
        // After a send, the list is fetched again from page one so that row's updated data is
        // shown.
        startRefresh();  // 重新刷新数据
        break;
    }
  }

  @Override
  public void onApiError(ApiResult error, ApiType action, Object extra) {
    stopLoad();
    switch (action) {
      case sendAttendance:
        // Every send failure shows this same message about unfinished days in the month, whatever
        // the error holds; other actions fall through to the base handler.
        ToastUtils.show("本班当月还有未考勤的日期，请先完成考勤。");
        break;
      default:
        super.onApiError(error, action, extra);
        break;
    }
  }
}
