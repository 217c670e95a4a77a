/*
 * Shows one attendance record, fetched by recordId, and lets a parent sign to confirm it. init
 * requests the record details, and updateView fills the counts, the vacation list and the remarks.
 * It also sets the button according to whether a signature is already stored. Tapping the sign
 * text opens SignNameActivity, and its result queues the signature image in waitPhotos and enables
 * submit. Submit calls the base class's startUpload, and the startSend override posts the first
 * queued photo's URL. A successful save reloads the record and sets isSign, which makes leaving
 * the screen return RESULT_OK.
 */
package net.dalretec.parents.view.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.widget.GlideLoader;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.UpLoadingImgActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.AttendanceSummaryAdapter;
import net.dalretec.parents.bean.attendance.RecordInfoDetailsEntity;
import net.utils.ToastUtils;
import net.utils.Utils;

/**
 *  家长端点名签名
 */
public class AttendanceSummaryActivity extends UpLoadingImgActivity implements SubscriberOnNextListener {
    /**
     * View fields assigned by the generated binding when ButterKnife.bind runs in onCreate.
     */
    TextView mTvAbsenceDay;
    TextView mTvLeaveDay;
    TextView mTvSickDay;
    TextView mTvAttendanceDay;
    TextView mTvName;
    TextView mTvClass;
    TextView mTvRemark;
    TextView mTvDateTime;
    ImageView mIvSign;
    TextView mTvSign;
    Button mBtnSubmit;
    LinearLayout mLlRemark;
    RecyclerView mRvAttendanceVacation;
    LinearLayout mLlAttendanceVacation;
    /**
     * Read once from the intent; used both to load the record and to save the signature against
     * it.
     */
    private String mRecordId;
    /**
     * Local path of the signature image returned by the signing screen.
     */
    private String mSignImgPath;

    public static void StartAct(Activity activity, String recordId) {
        Intent intent = new Intent(activity, AttendanceSummaryActivity.class);
        intent.putExtra("recordId", recordId);
        // Request code 1002; the caller gets RESULT_OK only if a signature was saved before
        // leaving.
        activity.startActivityForResult(intent, 1002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_summary);
        setNavbarTitle(getString(R.string.attendance_summary));
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void initListener() {
        mTvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The signing screen's result comes back in onActivityResult under
                // SignNameActivity.REQUEST_CODE.
                SignNameActivity.StartAct(mContext);
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the upload in the base class; the save request itself is sent from
                // startSend.
                startUpload();
            }
        });
    }

    private void init() {
        // Set before any upload so the base class tags uploads of this screen with this type.
        mUploadImgType = "attendance";
        mRecordId = getIntent().getStringExtra("recordId");
        getRecordInfoDetails(mRecordId);
    }

    /**
     * api
     */
    private void getRecordInfoDetails(String recordId) {
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.recordInfoDetails, null);
        DataLoader.getInstance(mContext).recordInfoDetails(mSubscriber, recordId);
    }

    private void saveOrUpdateAutographImage() {
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.saveOrUpdateAutographImage, null);
        // Submit is only enabled after onActivityResult has queued a signature, so index 0 is a
        // signature entry; the URL is sent with the logged-in user's phone.
        DataLoader.getInstance(mContext).saveOrUpdateAutographImage(mSubscriber, mRecordId, waitPhotos.get(0).getUrl(), SharedPreferenceHandler.getLoginInfo(mContext).phone);
    }

    private void updateView(RecordInfoDetailsEntity entity) {
        mTvAttendanceDay.setText(String.valueOf(entity.getAttendance()));
        mTvSickDay.setText(String.valueOf(entity.getSickLeave()));
        mTvLeaveDay.setText(String.valueOf(entity.getThingVacation()));
        mTvAbsenceDay.setText(String.valueOf(entity.getUnAttendance()));
        mTvName.setText("姓名： " + entity.getStudentName());
        mTvClass.setText("班级: " + entity.getClassName());
        mTvDateTime.setText(entity.getConfirmYm());
        // The vacation section is shown only when the list has entries and is hidden otherwise.
        if (Utils.isNotEmpty(entity.getVacationList())) {
            AttendanceSummaryAdapter adapter = new AttendanceSummaryAdapter(mContext, entity.getVacationList());
            mRvAttendanceVacation.setAdapter(adapter);
            mRvAttendanceVacation.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            mLlAttendanceVacation.setVisibility(View.GONE);
        }

        mTvRemark.setText(entity.getRemarks());
        // The remark row is hidden when the record has no remarks.
        mLlRemark.setVisibility(TextUtils.isEmpty(entity.getRemarks()) ? View.GONE : View.VISIBLE);
        // With no stored signature, the button prompts the user to sign first and stays disabled;
        // with one, it shows the image and a grey confirmed state, also disabled. Only a fresh
        // signature result enables it.
        if (TextUtils.isEmpty(entity.getAutographImage())) {
            mIvSign.setVisibility(View.GONE);
            mTvSign.setVisibility(View.VISIBLE);
            mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.bg_blue_99daff_rad_5));
            mBtnSubmit.setTextColor(getResources().getColor(R.color.white));
            mBtnSubmit.setText("请先签名");
            mBtnSubmit.setEnabled(false);
        } else {
            mIvSign.setVisibility(View.VISIBLE);
            mTvSign.setVisibility(View.GONE);
            GlideLoader.load(mContext, mIvSign, entity.getAutographImage());
            mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.bg_f5_rad_5));
            mBtnSubmit.setTextColor(getResources().getColor(R.color.color_gray_808080));
            mBtnSubmit.setText("已确认");
            mBtnSubmit.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The signature screen's result carries the image path in "imgPath".
                case SignNameActivity.REQUEST_CODE:
                    // Only reached with RESULT_OK, where the signing screen puts the path under
                    // "imgPath".
                    mSignImgPath = data.getStringExtra("imgPath");
                    GlideLoader.load(mContext, mIvSign, mSignImgPath);
                    mIvSign.setVisibility(View.VISIBLE);
                    mTvSign.setVisibility(View.GONE);
                    mBtnSubmit.setText(R.string.submit_attendance_confirm);
                    mBtnSubmit.setTextColor(getResources().getColor(R.color.white));
                    mBtnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_01a3ff_rad_4));
                    mBtnSubmit.setEnabled(true);
                    // The path is wrapped as a LocalMedia compress path and queued in waitPhotos,
                    // which saveOrUpdateAutographImage reads index 0 from.
                    LocalMedia media = new LocalMedia();
                    media.setCompressPath(mSignImgPath);
                    waitPhotos.add(media);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set once a signature save succeeds; decides whether leaving returns RESULT_OK.
     */
    private boolean isSign = false;

    @Override
    public void onApiResult(Object result, final ApiType apiType, Object object) {
        // The base class sees every reply before this screen handles it.
        super.onApiResult(result, apiType, object);
        switch (apiType) {
            case recordInfoDetails:
                // Closes the progress dialog before the view is refilled.
                removeDialogCustom();
                if (result instanceof RecordInfoDetailsEntity) {
                    RecordInfoDetailsEntity entity = (RecordInfoDetailsEntity) result;
                    updateView(entity);
                }
                break;
            case saveOrUpdateAutographImage:
                removeDialogCustom();
                ToastUtils.show("提交成功");
                // Reloading makes updateView show the stored signature and switch the button to
                // its confirmed state.
                getRecordInfoDetails(mRecordId);
                isSign  = true;
                break;
        }
    }

    @Override
    public void onApiError(ApiResult error, ApiType apiType, Object object) {
        super.onApiError(error, apiType, object);
    }

    @Override
    public void startSend() {
        // Called after the base class's upload step to save the signature URL against this record.
        saveOrUpdateAutographImage();
    }

    @Override
    public void onBtnLeftClick(View view) {
        // The toolbar back button and the system back key both report RESULT_OK only after a
        // successful save.
        if(isSign){
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar back button, so both exits return the same result.
        if(isSign){
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }
}
