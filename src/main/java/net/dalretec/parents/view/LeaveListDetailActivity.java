/*
 * Shows one leave request fetched by its id and lets a teacher open the approval screen while the
 * request is still pending. startTargetActivity puts the id into the intent, and onCreate binds
 * the views and calls loadData. The vactionDetail response arrives in onApiResult, is stored in
 * mVacation and is drawn by setView. Both buttons hand the request to DisagreedLeaveActivity. An
 * EventType_Leave_Confirm event received on the main thread fetches the record again, so the
 * status and buttons follow the server's answer.
 */
package net.dalretec.parents.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirario.widget.GlideLoader;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.VacationDetails;
import net.dalretec.parents.view.leave.DisagreedLeaveActivity;

/**
 * 请假详情（从消息和推送进入）：申请人、时间、类型、说明、审核状态；老师对待审核的申请可同意或不同意
 */
public class LeaveListDetailActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    /**
     * Intent extra key that carries the leave id from startTargetActivity to loadData.
     */
    private static final String sId = "id";

    TextView mTvApplyPerson;
    TextView mTvApplyTime;
    TextView mTvLeaveType;
    TextView mTvBeginTime;
    TextView mTvBackSchoolTime;
    TextView mTvLeaveRemark;
    TextView mTvReviewStatus;
    TextView mTvReason;
    ImageView mIvCertificate;
    LinearLayout mLlBottom;
    Button mBtnAgree;
    Button mBtnDisagree;
    /**
     * Null until the first vactionDetail response arrives; each later response replaces it, and
     * setView and onClick read from it.
     */
    private VacationDetails.VacationBean mVacation;

    /**
     * newTask 为 true 时从非 Activity（推送）启动
     */
    public static void startTargetActivity(Context context, String id, boolean newTask) {
        Intent intent = new Intent(context, LeaveListDetailActivity.class);
        intent.putExtra(sId, id);
        // A push starts this screen from a non-Activity context, and starting an activity from
        // such a context needs FLAG_ACTIVITY_NEW_TASK.
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list_detail);
        setNavbarTitle(getString(R.string.leave_detail));
        setRightImage(null, View.GONE);
        mTvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        mTvApplyTime = (TextView) findViewById(R.id.tv_apply_time);
        mTvLeaveType = (TextView) findViewById(R.id.tv_leave_type);
        mTvBeginTime = (TextView) findViewById(R.id.tv_begin_time);
        mTvBackSchoolTime = (TextView) findViewById(R.id.tv_back_school_time);
        mTvLeaveRemark = (TextView) findViewById(R.id.tv_leave_remark);
        mTvReviewStatus = (TextView) findViewById(R.id.tv_review_status);
        mTvReason = (TextView) findViewById(R.id.tv_reason);
        mIvCertificate = (ImageView) findViewById(R.id.iv_certificate);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mBtnAgree = (Button) findViewById(R.id.btn_agree);
        mBtnDisagree = (Button) findViewById(R.id.btn_disagree);
        // The activity itself listens for clicks, so both buttons end up in onClick.
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        // The record is requested here once, and again only when the confirm event arrives.
        loadData();
    }

    private void loadData() {
        // The response comes back through onApiResult tagged ApiType.vactionDetail; no tag is
        // needed because the screen shows only one record.
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.vactionDetail, null);
        // The id is read from the intent on every call, so a reload after a decision fetches the
        // same record.
        DataLoader.getInstance(mContext).vactionDetail(mSubscriber, getIntent().getStringExtra(sId));
    }

    /**
     * Fills every field from mVacation, so it runs only after onApiResult has set it. The
     * agree/disagree bar shows only when a teacher is logged in and status is "0". After a
     * decision, the reload brings a new status and the bar hides.
     */
    private void setView() {
        // status: "0" 待审核, "1" 同意, "2" 不同意
        switch (mVacation.status) {
            case "0":
                mTvReviewStatus.setText(R.string.waitagree);
                break;
            case "1":
                mTvReviewStatus.setText(R.string.agreed);
                break;
            case "2":
                mTvReviewStatus.setText(R.string.disagree_title);
                break;
            // Any other status code leaves the status text unchanged.
            default:
                break;
        }
        // apply_person_format receives the applicant's name as its only argument.
        mTvApplyPerson.setText(String.format(getString(R.string.apply_person_format), mVacation.name));
        mTvApplyTime.setText(mVacation.createTime);
        mTvLeaveType.setText(mVacation.title);
        // 时段 1 为上午，其他为下午
        mTvBeginTime.setText(mVacation.begindate + "  " + (mVacation.begin_period == 1 ? "上午" : "下午"));
        // The return half-day follows the same rule as the start: end_period 1 appends 上午 after
        // two spaces, and any other value, 0 included, appends 下午.
        mTvBackSchoolTime.setText(mVacation.enddate + "  " + (mVacation.end_period == 1 ? "上午" : "下午"));
        mTvLeaveRemark.setText(String.format(getString(R.string.apply_statement_format), mVacation.content));
        // The teacher feedback row is hidden when reason is null or empty, which is the case for a
        // pending request that has no feedback yet.
        if (!TextUtils.isEmpty(mVacation.reason)) {
            mTvReason.setVisibility(View.VISIBLE);
            mTvReason.setText("教师反馈：" + mVacation.reason);
        } else {
            mTvReason.setVisibility(View.GONE);
        }
        // The proof image is loaded with a corner radius of 4 only when a URL is present;
        // otherwise its view is removed from the layout.
        if (!TextUtils.isEmpty(mVacation.proveImage)) {
            mIvCertificate.setVisibility(View.VISIBLE);
            GlideLoader.loadRoundImage(this, mIvCertificate, mVacation.proveImage, 4);
        } else {
            mIvCertificate.setVisibility(View.GONE);
        }
        // 只有老师能审核，且只在待审核时
        mLlBottom.setVisibility(KindergartenApplication.getInstance().isTeacher() && mVacation.status.equals("0")
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Agree and disagree share one branch. Only the last argument tells them apart, and it is
        // true only for btn_agree.
        switch (view.getId()) {
            case R.id.btn_agree:
            case R.id.btn_disagree:
                // true 为同意，false 为不同意；结果经 EventType_Leave_Confirm 回到这里
                DisagreedLeaveActivity.startDisagreedLeaveActivity(mContext, mVacation.name, mVacation.id,
                        mVacation.content, view.getId() == R.id.btn_agree);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Other event types are ignored. A confirm event triggers a fresh fetch instead of a local
        // edit of mVacation, so the status shown always comes from the server.
        if (event.type == BaseEventType.EventType_Leave_Confirm) {
            loadData();
        }
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object tag) {
        switch (type) {
            case vactionDetail:
                // A response of any other class is ignored, and the screen keeps the record it
                // showed before.
                if (result instanceof VacationDetails) {
                    mVacation = ((VacationDetails) result).vacation;
                    setView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        // Nothing is added here; the base class reports the error, and the fields keep the last
        // record shown.
        super.onApiError(result, type, tag);
    }
}
