/*
 * Loads one class's roll-call entries for a date, lets the teacher mark each student's attendance,
 * and sends the marks back. onCreate binds the views, init reads the intent extras and wires the
 * adapter's save callback, and loadData asks for the list. When the list arrives, onApiResult
 * fills mDataList, which the adapter shares, and sets isEdit false if any student's day is not
 * fully recorded. With isEdit true, rows are saved one at a time through saveItemDataApi.
 * Otherwise the bottom bar submits every row through saveData and the screen closes. Both saves
 * use the same ApiType, so the reply is routed by isEdit alone.
 */
package net.dalretec.parents.view.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.AttendanceRollCallAdapter;
import net.dalretec.parents.bean.attendance.AttendanceRollCallEntity;
import net.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教师端点名
 */
public class AttendanceRollCallActivity extends NavigationBarActivity implements SubscriberOnNextListener {
    /**
     * View fields assigned by the generated binding when ButterKnife.bind runs in onCreate.
     */
    RecyclerView mRvAttendance;
    Button mBtnSubmitAttendance;
    ImageView mIvSelectAll;
    RelativeLayout mRlBottom;
    private AttendanceRollCallAdapter mAdapter;
    private String mClassNum;
    /**
     * The same list instance is handed to the adapter in init, so it is cleared and refilled in
     * place, never reassigned.
     */
    private List<AttendanceRollCallEntity.DataBean> mDataList = new ArrayList<>();
    private String mDate;
    /**
     * Row index of the last single-row save; the save reply does not carry it, so it is kept here
     * and read in onApiResult.
     */
    private int mModifyDataPosition;
    /**
     * Starts true and is only ever set false, by loaded data; it picks the bottom bar's
     * visibility, the adapter mode and how a save reply is handled.
     */
    private boolean isEdit = true;

    /**
     * act start
     */
    public static void StartAct(Activity activity, String classNum, String date, boolean isEdit) {
        Intent intent = new Intent(activity, AttendanceRollCallActivity.class);
        intent.putExtra("classNum", classNum);
        intent.putExtra("date", date);
        intent.putExtra("isEdit", isEdit);
        // Request code 1001; the caller receives RESULT_OK only after a whole-class submit
        // succeeds.
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_roll_call);
        setNavbarTitle(getString(R.string.attendance_roll_call));
        // Must run before init, which uses mRvAttendance.
        ButterKnife.bind(this);
        init();
        loadData();
    }

    private void init() {
        mClassNum = getIntent().getStringExtra("classNum");
        mDate = getIntent().getStringExtra("date");
        mRvAttendance.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AttendanceRollCallAdapter(mContext, mDataList);
        mRvAttendance.setAdapter(mAdapter);
        // The adapter calls back with the edited row and its position when a single row is to be
        // saved.
        mAdapter.setISaveItemDataCallback(new AttendanceRollCallAdapter.ISaveItemDataCallback() {
            @Override
            public void saveItemData(AttendanceRollCallEntity.DataBean dataBean, int position) {
                // Stored before the request so the reply handler knows which row to refresh.
                mModifyDataPosition = position;
                saveItemDataApi(dataBean);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_attendance:
                // submit data
                saveData();
                break;
            case R.id.iv_select_all:
                // is select all or none
                if (mIvSelectAll.isSelected()) {
                    mIvSelectAll.setSelected(false);
                    mAdapter.setIsSelectAll(false);
                } else {
                    mIvSelectAll.setSelected(true);
                    mAdapter.setIsSelectAll(true);
                }
                break;
        }
    }


    /**
     * api
     */
    private void loadData() {
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.listClassRollCall, null);
        // The reply comes back through onApiResult with ApiType.listClassRollCall.
        DataLoader.getInstance(mContext).listClassRollCall(mSubscriber, mClassNum, mDate);
    }

    /**
     * Sends a one-element array; unlike saveData, rollCallTime comes from the bean itself rather
     * than from mDate.
     */
    private void saveItemDataApi(AttendanceRollCallEntity.DataBean dataBean) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", dataBean.getId());
            jsonObject.put("name", dataBean.getName());
            jsonObject.put("schoolregid", dataBean.getSchoolregid());
            jsonObject.put("rollCallTime", dataBean.getRollCallTime());
            jsonObject.put("classNum", dataBean.getClassNum());
            jsonObject.put("dayAttendance", dataBean.getDayAttendance());
            jsonObject.put("daySickLeave", dataBean.getDaySickLeave());
            jsonObject.put("dayThingVacation", dataBean.getDayThingVacation());
            jsonObject.put("dayUnAttendance", dataBean.getDayUnAttendance());
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            // If a put throws, the object is never added and "[]" is still sent.
            e.printStackTrace();
        }

        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.saveOrUpdateRollCall, null);
        DataLoader.getInstance(mContext).saveOrUpdateRollCall(mSubscriber, mClassNum, jsonArray.toString());
    }

    private void saveData() {
        for (AttendanceRollCallEntity.DataBean bean : mDataList) {
            // Each student's four day fractions must add up to exactly 1.0, e.g. 1+0+0+0 or 0.5
            // sick plus 0.5 attended passes, while an untouched student (all 0) stops the whole
            // submit.
            if (bean.getDaySickLeave() + bean.getDayThingVacation() + bean.getDayAttendance() + bean.getDayUnAttendance() != 1.0) {
                ToastUtils.show("请先选择学生的出勤再提交");
                return;
            }
        }

        // One object per student, all stamped with this screen's date mDate.
        JSONArray jsonArray = new JSONArray();
        for (AttendanceRollCallEntity.DataBean bean : mDataList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", bean.getId());
                jsonObject.put("name", bean.getName());
                jsonObject.put("schoolregid", bean.getSchoolregid());
                jsonObject.put("rollCallTime", mDate);
                jsonObject.put("classNum", bean.getClassNum());
                jsonObject.put("dayAttendance", bean.getDayAttendance());
                jsonObject.put("daySickLeave", bean.getDaySickLeave());
                jsonObject.put("dayThingVacation", bean.getDayThingVacation());
                jsonObject.put("dayUnAttendance", bean.getDayUnAttendance());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                // An entry whose put throws is left out and the rest are still sent.
                e.printStackTrace();
            }
        }

        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.saveOrUpdateRollCall, null);
        DataLoader.getInstance(mContext).saveOrUpdateRollCall(mSubscriber, mClassNum, jsonArray.toString());
    }

    @Override
    public void onApiResult(Object result, final ApiType apiType, Object object) {
        switch (apiType) {
            case listClassRollCall:
                if (result instanceof AttendanceRollCallEntity) {
                    // Clearing before adding keeps a reload from duplicating rows.
                    if (mDataList.size() > 0) {
                        mDataList.clear();
                    }
                    mDataList.addAll(((AttendanceRollCallEntity) result).getData());
                    for (AttendanceRollCallEntity.DataBean bean : mDataList) {
                        // A total below 1 means that student's day is not recorded yet, e.g. all
                        // four values 0 gives 0 < 1, which switches the screen to whole-class
                        // submit mode.
                        if (bean.getDayAttendance() + bean.getDaySickLeave() + bean.getDayUnAttendance() + bean.getDayThingVacation() < 1) {
                            isEdit = false;
                            break;
                        }
                    }
                    // The submit bar is hidden in per-row edit mode and shown when the class still
                    // needs a full submit.
                    mRlBottom.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                    mAdapter.setIsEdit(isEdit);
                }
                break;
            case saveOrUpdateRollCall:
                // Both save paths use saveOrUpdateRollCall, so the mode decides which one this
                // reply belongs to.
                if (isEdit) {
                    // single
                    ToastUtils.show("保存成功");
                    // Marks only the saved row as no longer being edited and redraws just that
                    // row.
                    mDataList.get(mModifyDataPosition).setEdit(false);
                    mAdapter.notifyItemChanged(mModifyDataPosition);
                } else {
                    ToastUtils.show("保存成功");
                    // Tells the caller, started with request code 1001, that the roll call was
                    // submitted.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult error, ApiType apiType, Object object) {
        // Errors are left entirely to the base class.
        super.onApiError(error, apiType, object);
    }
}
