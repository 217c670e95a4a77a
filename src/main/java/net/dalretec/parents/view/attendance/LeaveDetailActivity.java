/*
 * Shows one leave request loaded by id. A teacher can approve or reject it while it is pending,
 * and a parent can attach a single proof photo if none exists yet. onCreate binds the views, and
 * init reads the id and requests the details. Only after the vactionDetail result sets mVacation
 * does setView fill the screen, and onClick reads mVacation after that. The photo path runs from a
 * tap on the certificate, to the picker, to onActivityResult, which replaces waitPhotos and starts
 * the upload. startSend previews the photo, and the submit button then sends its URL; on success
 * the activity finishes with RESULT_OK.
 */
package net.dalretec.parents.view.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.draberex.UpLoadingImgActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.VacationDetails;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.utils.ToastUtils;
import net.zalrefen.PhotoViewer;
import net.zalrefen.RoundImageView;

/**
 * 描述：请假详情
 */

public class LeaveDetailActivity extends UpLoadingImgActivity implements SubscriberOnNextListener {
    /**
     * View fields filled by ButterKnife.bind in onCreate.
     */
    TextView mTvApplyPerson;
    TextView mTvApplyTime;
    ImageView mIvReviewStatus;
    TextView mTvBeginTime;
    TextView mTvBackSchoolTime;
    TextView mTvReviewStatus;
    TextView mTvLeaveType;
    TextView mTvLeaveRemark;
    TextView mTvReason;
    RoundImageView mIvCertificate;
    LinearLayout mLlBottom;
    Button mBtnAgree;
    Button mBtnDisagree;
    Button mBtnSubmit;
    RelativeLayout mRlBottom;
    /**
     * Set only when a vactionDetail result arrives, and replaced on each reload; setView and
     * onClick read it.
     */
    private VacationDetails.VacationBean mVacation;
    /**
     * The request id from the launching intent, sent with both the details request and the proof
     * photo update.
     */
    private String mId;

    /**
     * The context must be a BaseActivity because of the cast below. Request code 10001 is the one
     * LeaveAttendanceActivity sends to its review page. With flags true, setFlags replaces every
     * other intent flag with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void StartAct(Context context, String id, boolean flags) {
        Intent intent = new Intent(context, LeaveDetailActivity.class);
        intent.putExtra("id", id);
        if (flags) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ((BaseActivity) context).startActivityForResult(intent, 10001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_detail);
        setNavbarTitle(getString(R.string.leave_detail));
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mId = getIntent().getStringExtra("id");
        // Sets the upload state the base class uses: type "leave" and at most one image, which
        // matches the picker's limit of 1 and the use of waitPhotos.get(0).
        mUploadImgType = "leave";
        setImgMaxSize(1);
        loadData();
    }

    private void loadData() {
        // Each load replaces mSubscriber with this activity as the listener, so the details arrive
        // in onApiResult as vactionDetail. onEventMainThread reuses this method to reload.
        mSubscriber = new ProgressSubscriber<>(this, this, true, ApiType.vactionDetail, null);
        DataLoader.getInstance(this).vactionDetail(mSubscriber, mId);
    }

    private void setView() {
        // status: "0" waiting, "1" passed, "2" rejected
        switch (mVacation.status) {
            case "0":
                mTvReviewStatus.setText("待审核");
                mIvReviewStatus.setImageResource(R.mipmap.ic_status_wait_review);
                break;
            case "1":
                mTvReviewStatus.setText("已通过");
                mIvReviewStatus.setImageResource(R.mipmap.ic_status_passed);
                break;
            case "2":
                mTvReviewStatus.setText("不同意");
                mIvReviewStatus.setImageResource(R.mipmap.ic_status_reject);
                break;
            // Any other status leaves the status text and icon as they already were.
            default:

                break;
        }
        mTvApplyPerson.setText(mVacation.name);
        mTvApplyTime.setText(mVacation.createTime);
        // A period of 1 means morning and any other value means afternoon, for both dates; the end
        // date's test is written the other way round but maps the same way. For example,
        // begin_period 2 gives "<begindate>  下午".
        mTvBeginTime.setText(mVacation.begindate + "  " + (mVacation.begin_period == 1 ? "上午" : "下午"));
        mTvBackSchoolTime.setText(mVacation.enddate + "  " + (mVacation.end_period != 1 ? "下午" : "上午"));
        mTvLeaveType.setText(mVacation.title);
        mTvLeaveRemark.setText(mVacation.content);
        // The teacher feedback line is shown only for a non-empty reason and is hidden otherwise,
        // so a reload can clear it.
        if (!TextUtils.isEmpty(mVacation.reason)) {
            mTvReason.setVisibility(View.VISIBLE);
            mTvReason.setText("教师反馈：" + mVacation.reason);
        } else {
            mTvReason.setVisibility(View.GONE);
        }
        // A teacher sees the agree and disagree bar only while status is "0", and never gets the
        // add-picture placeholder. A parent with no proof photo gets the placeholder and the
        // submit button. In both cases an existing photo is loaded with a corner value of 4.
        if (KindergartenApplication.getInstance().isTeacher()) {
            mLlBottom.setVisibility(mVacation.status.equals("0") ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(mVacation.proveImage)) {
                GlideLoader.loadRoundImage(this, mIvCertificate, mVacation.proveImage, 4);
            }
        } else {
            if (TextUtils.isEmpty(mVacation.proveImage)) {
                mIvCertificate.setImageResource(R.mipmap.ic_add_pic);
                mBtnSubmit.setVisibility(View.VISIBLE);
            } else {
                GlideLoader.loadRoundImage(this, mIvCertificate, mVacation.proveImage, 4);
            }
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
            case R.id.btn_disagree:
                // Both buttons open the same approval screen; the last argument is true only for
                // agree. When the approval finishes, EventType_Leave_Confirm triggers a reload.
                AttendanceApprovalActivity.StartAct(mContext, mVacation.name, mVacation.id, mVacation.content, view.getId() == R.id.btn_agree);
                break;
            case R.id.btn_submit:
                mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.updateVacationProveImage, null);
                // Submit sends the first waiting photo's URL, so a photo must already be uploaded;
                // with an empty list, nothing is sent.
                if (waitPhotos.isEmpty()) {
                    break;
                }
                DataLoader.getInstance(mContext).updateVacationProveImage(mSubscriber, mId, waitPhotos.get(0).getUrl());
                break;
            case R.id.iv_certificate:
                // With no proof photo yet, a user who is not logged in goes to the login screen.
                // Otherwise the picker opens with a limit of one image, and its result comes back
                // in onActivityResult under CHOOSE_REQUEST.
                if (TextUtils.isEmpty(mVacation.proveImage)) {
                    if (DataLoader.getInstance(this).getLoginInfo() == null) {
                        LoginActivity.startTargetActivity(this);
                        overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
                        break;
                    } else {
                        PictureSelector.create(mContext).openDialogInActivity(1, null, false, false);
                    }
                } else {
                    // An existing proof photo opens in the viewer as a one-item online list.
                    PhotoViewer photoViewer = new PhotoViewer(mContext, 0);

                    ArrayList<String> list = new ArrayList<>();
                    list.add(mVacation.proveImage);
                    photoViewer.setOnlineImgList(list);
                    photoViewer.showPhotoViewer(view);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        Object data = event.data;
        // An EventType_Leave_Confirm event, for example after an approval, reloads the details so
        // the status, icon and button bar reflect the new state.
        switch ((BaseEventType) event.type) {
            case EventType_Leave_Confirm:
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns here and leaves waitPhotos as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // picture selector result
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Clearing before adding means a new pick replaces any earlier photo, so get(0) is
                // always the latest choice.
                waitPhotos.clear();
                waitPhotos.addAll(selectList);
                startUpload();
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object reqParam) {
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object reqParam) {
        // Dismisses the progress dialog before the base class and the switch below handle the
        // result.
        removeDialogCustom();
        super.onApiResult(result, type, reqParam);
        switch (type) {
            case vactionDetail:
                // The type check skips setView when the result has another type, which leaves
                // mVacation unchanged.
                if (result instanceof VacationDetails) {
                    mVacation = ((VacationDetails) result).vacation;
                    setView();
                }
                break;
            case updateVacationProveImage:
                ToastUtils.show("提交成功");
                // RESULT_OK under request code 10001 lets LeaveAttendanceActivity pass the result
                // to its review page if that page is showing.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void startSend() {
        // Shows the first waiting photo from its URL in place of the placeholder, so waitPhotos
        // must not be empty when this runs.
        GlideLoader.loadRoundImage(this, mIvCertificate, waitPhotos.get(0).getUrl(), 4);
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, so the caller's result handling runs even when nothing
        // changed here.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
