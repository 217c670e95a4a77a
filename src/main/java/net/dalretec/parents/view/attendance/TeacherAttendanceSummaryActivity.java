/*
 * Shows a teacher the attendance summary of one record. StartAct passes the record id as the
 * "recordId" extra, and onCreate binds the views before init sends the request. The reply arrives
 * in onApiResult, which hands a RecordInfoDetailsEntity to updateView to fill in the counts,
 * student line, leave list, remark and signature. onApiError ignores failures, so the screen then
 * stays unfilled.
 */
package net.dalretec.parents.view.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.AttendanceSummaryAdapter;
import net.dalretec.parents.bean.attendance.RecordInfoDetailsEntity;
import net.utils.Utils;

/**
 * 教师端考勤总结
 */
public class TeacherAttendanceSummaryActivity extends NavigationBarActivity implements SubscriberOnNextListener {


    /**
     * The extra key must match the one init reads back.
     */
    public static void StartAct(Context context, String recordId) {
        Intent intent = new Intent(context, TeacherAttendanceSummaryActivity.class);
        intent.putExtra("recordId", recordId);
        context.startActivity(intent);
    }

    /**
     * Set by the binding class by layout id, so it is null until ButterKnife.bind runs in
     * onCreate.
     */
    RecyclerView mRvAttendanceVacation;
    ImageView mIvSign;
    TextView mTvAttendanceDay;
    TextView mTvSickDay;
    TextView mTvLeaveDay;
    TextView mTvAbsenceDay;
    TextView mTvName;
    TextView mTvClass;
    TextView mTvDateTime;
    TextView mTvRemark;
    LinearLayout mLlRemark;
    TextView mTvSign;
    LinearLayout mLlAttendanceVacation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_attendance_summary);
        setNavbarTitle(getString(R.string.attendance_summary));
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. It also comes before init, so a reply can never reach unbound fields.
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {

        String recordId = getIntent().getStringExtra("recordId");

        getRecordInfoDetails(recordId);//请求获取集体考勤详情
    }

    /**
     * 请求获取集体考勤详情
     */
    private void getRecordInfoDetails(String recordId) {
        // The subscriber sends the reply back to onApiResult tagged with
        // ApiType.recordInfoDetails, which is how the switch there recognises it. It is stored in
        // the inherited mSubscriber field.
        mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.recordInfoDetails, null);
        DataLoader.getInstance(mContext).recordInfoDetails(mSubscriber, recordId);
    }

    private void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void updateView(RecordInfoDetailsEntity entity) {


        mTvAttendanceDay.setText(String.valueOf(entity.getAttendance()));
        mTvSickDay.setText(String.valueOf(entity.getSickLeave()));
        mTvLeaveDay.setText(String.valueOf(entity.getThingVacation()));
        mTvAbsenceDay.setText(String.valueOf(entity.getUnAttendance()));
        mTvName.setText("姓名： " + entity.getStudentName());
        mTvClass.setText("班级: " + entity.getClassName());
        mTvDateTime.setText(entity.getConfirmYm());


        // The adapter and layout manager are set only when the list has entries. Otherwise the
        // whole leave section is hidden rather than showing an empty list.
        if (Utils.isNotEmpty(entity.getVacationList())) {
            AttendanceSummaryAdapter adapter = new AttendanceSummaryAdapter(mContext, entity.getVacationList());
            mRvAttendanceVacation.setAdapter(adapter);
            mRvAttendanceVacation.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            mLlAttendanceVacation.setVisibility(View.GONE);
        }
        mTvRemark.setText(entity.getRemarks());
        // The remark row is hidden for a null or empty remark, so setting the text just above does
        // no harm in that case.
        mLlRemark.setVisibility(TextUtils.isEmpty(entity.getRemarks()) ? View.GONE : View.VISIBLE);

        // Exactly one of the two sign views is visible: the image loaded from the signature URL,
        // or the text shown when there is no URL.
        if (TextUtils.isEmpty(entity.getAutographImage())) {
            mIvSign.setVisibility(View.GONE);
            mTvSign.setVisibility(View.VISIBLE);
        } else {
            mIvSign.setVisibility(View.VISIBLE);
            mTvSign.setVisibility(View.GONE);
            GlideLoader.load(mContext, mIvSign, entity.getAutographImage());
        }
    }

    @Override
    public void onApiResult(Object result, ApiType apiType, Object param) {
        switch (apiType) {
            case recordInfoDetails://集体考勤总结详情接口
                // A reply of any other type is ignored.
                if (result instanceof RecordInfoDetailsEntity) {
                    RecordInfoDetailsEntity entity = (RecordInfoDetailsEntity) result;
                    updateView(entity);
                }
                break;

        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object param) {
    }
}
