/*
 * Collects a leave request and submits it to the server. The request holds a start date and
 * half-day, a return date and half-day, a leave type, a written reason and an optional single note
 * image. onClick sends each row to a date picker, a type picker, the image selector or submission,
 * and the date callback keeps the two dates, their half-day indexes and the computed duration
 * consistent with each other. The image comes back through onActivityResult and is handed to the
 * inherited startUpload; saveData later reads its URL from waitPhotos. A successful applyVocation
 * reply returns RESULT_OK to the screen that called StartAct.
 */
package net.dalretec.parents.view.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerViewExtend;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.draberex.UpLoadingImgActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;
import net.utils.ToastUtils;

/**
 * 类描述：请假申请
 */

public class LeaveApplicationActivity extends UpLoadingImgActivity implements SubscriberOnNextListener {

    @BindView(R.id.ll_begin_time)
    LinearLayout mLlBeginTime;//请假时间
    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.ll_end_time)
    LinearLayout mLlEndTime;//返校时间
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_leave_duration)
    TextView mTvLeaveDuration;//请假时长
    @BindView(R.id.ll_leave_type)
    LinearLayout mLlLeaveType;//请假类型
    @BindView(R.id.tv_leave_type)
    TextView mTvLeaveType;
    @BindView(R.id.tv_remark_num)
    TextView mTvRemarkNum;
    @BindView(R.id.et_leave_reason)
    EditText mEtLeaveReason;//请假原因
    @BindView(R.id.tv_img_num)
    TextView mTvImgNum;
    @BindView(R.id.iv_leave_certificate)
    ImageView mIvCertificate;//请假条
    @BindView(R.id.btn_submit)
    Button mBrnSubmit;

    private Date mBeginDate = null;//开始时间
    private Date mEndDate = null;//结束时间
    /**
     * -1 means no half-day chosen yet. Otherwise the value is an index into noonDatas.
     */
    private int begin_period = -1;//开始上,下午
    private int end_period = -1;//结束上,下午
    private double mLeaveDuration = -1;//请假时长
    private String mLeaveType;//请假类型

    private List<String> noonDatas;
    private List<String> leaveTypeDatas;

    /**
     * 启动所用
     */
    public static void StartAct(Context mContext) {
        // The context must be a BaseActivity because it is cast to start this screen for a result
        // with request code 10001. Callers match that code to react to the RESULT_OK set after a
        // successful submission.
        Intent intent = new Intent(mContext, LeaveApplicationActivity.class);
        ((BaseActivity) mContext).startActivityForResult(intent, 10001);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_application);
        setNavbarTitle(getString(R.string.leave_apply));
        // Binding must follow setContentView so the views exist, and must come before init and
        // initListener, which use the bound fields.
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {
        // Both are inherited upload settings: uploads are tagged "leave" and at most one image is
        // held. That is why later code reads only waitPhotos.get(0).
        mUploadImgType = "leave";
        setImgMaxSize(1);

        // The picker callbacks index these lists directly with the selected positions, so the
        // order of each array fixes what a half-day index or type index means.
        noonDatas = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.pickerview_noon_data)));
        leaveTypeDatas = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.pickerview_leave_type)));
    }

    private void initListener() {
        mEtLeaveReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 100, for example "37/100", and refreshes on
                // every edit.
                mTvRemarkNum.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    @OnClick({R.id.ll_begin_time, R.id.ll_end_time, R.id.ll_leave_type, R.id.iv_leave_certificate, R.id.btn_submit})
    public void onClick(View v) {
        // Both date rows share one picker routine, which tells them apart by the clicked id.
        switch (v.getId()) {
            case R.id.ll_begin_time://请假时间
            case R.id.ll_end_time://返校时间
                onTimeViewClicked(v.getId());
                break;
            case R.id.ll_leave_type://请假类型
                onLeaveTypeClick();
                break;
            case R.id.iv_leave_certificate://请假条
                // Opens the selector for one picture. The result comes back through
                // onActivityResult with PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(mContext).openDialogInActivity(1, null, false, false);
                break;
            case R.id.btn_submit://提交
                saveData();
                break;
        }
    }

    private void saveData() {
        // Every date, half-day, duration and type must be chosen, and the reason must be
        // non-blank. The -1 values mean "not chosen yet", as set in the field declarations and by
        // setEndTimeEmpty.
        if (mBeginDate == null || mEndDate == null || begin_period == -1 || end_period == -1 || mLeaveDuration == -1
                || TextUtils.isEmpty(mLeaveType) || TextUtils.isEmpty(mEtLeaveReason.getText().toString().trim())) {
            ToastUtils.show("请完善信息后再提交");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("beginDate", Utils.getTime(mBeginDate));//开始时间
        params.put("endDate", Utils.getTime(mEndDate));//返校时间
        params.put("title", mTvLeaveType.getText().toString().trim());//请假类型
        // Half-day indexes are 0-based in the picker list but sent 1-based, so the first entry
        // goes out as 1 and the second as 2.
        params.put("begin_period", begin_period + 1);//请假上午,下午
        params.put("end_period", end_period + 1);//返校上午,下午
        params.put("daysNum", mLeaveDuration);//请假时长
        params.put("content", mEtLeaveReason.getText().toString().trim());//请假原因
        // The image is optional and is sent only when one was picked and its URL is non-empty.
        if (Utils.isNotEmpty(waitPhotos) && !TextUtils.isEmpty(waitPhotos.get(0).getUrl())) {
            params.put("proveImage", waitPhotos.get(0).getUrl());//请假条
        }

        // This activity is passed as the listener, so the server reply arrives in onApiResult
        // tagged applyVocation.
        mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.applyVocation, null);
        DataLoader.getInstance(mContext).applyVocation(mSubscriber, params);
    }


    /**
     * 时间
     */
    public void onTimeViewClicked(final int id) {
        // selectedDate is today. It sets the initial wheel position and is also the earliest date
        // in the range passed to setRangDate. That range ends at Calendar month 11, which is 31
        // December 2050, since Calendar months start at 0.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2017, 0, 1);
        endDate.set(2050, 11, 31);
        selectedDate.setTime(new Date());

        new TimePickerViewExtend.Builder(this, new TimePickerViewExtend.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v, int options2) {
                // options2 is used as an index into noonDatas, so it is also the half-day index
                // stored in begin_period or end_period.
                if (id == R.id.ll_begin_time) {
                    mTvBeginTime.setText(Utils.getTime(date) + noonDatas.get(options2));
                    mBeginDate = date;
                    begin_period = options2;
                    // A new start date invalidates any return date and duration computed from the
                    // old one, so both are cleared and must be chosen again.
                    if (mEndDate != null) {
                        setEndTimeEmpty();
                    }
                } else {//选择返校时间, 判断开始时间
                    if (mBeginDate == null) {
                        ToastUtils.show("请先选择开始时间");
                        return;
                    }
                    // The comparison is in milliseconds, so a return date on the same day passes
                    // here and is judged by its half-day below.
                    if (date.getTime() < mBeginDate.getTime()) {
                        setEndTimeEmpty();
                        ToastUtils.show("开始时间不能大于返校时间");
                        return;
                    }
                    mEndDate = date;
                    end_period = options2;

                    if (mBeginDate != null) {
                        // Gives whole days between the two dates, truncated by integer division.
                        // When both dates carry the same time of day, the 3rd to the 5th gives 2.
                        int difference_day = (int) ((mEndDate.getTime() - mBeginDate.getTime()) / (24 * 3600 * 1000));//正常情况下差几天
                        if (difference_day > 0) {//相差一天以上
                            // The half-day order shifts the day count by half a day. From the 3rd
                            // afternoon (1) to the 5th morning (0) gives 2 - 0.5 = 1.5; morning to
                            // morning gives 2; morning to afternoon gives 2.5.
                            if (end_period < begin_period) {
                                mLeaveDuration = difference_day - 0.5;
                            } else if (end_period == begin_period) {//上午上午
                                mLeaveDuration = difference_day;
                            } else {//上午下午
                                mLeaveDuration = difference_day + 0.5;
                            }

                            mTvLeaveDuration.setText(mLeaveDuration + "天");
                            mTvEndTime.setText(Utils.getTime(date) + noonDatas.get(options2));
                        } else {//只能是上、下午请假
                            // Within one day, only a start in the first half with a return in the
                            // second half is accepted, giving 0.5. Equal or reversed halves clear
                            // the return date.
                            if (begin_period > end_period) {
                                setEndTimeEmpty();
                                ToastUtils.show("开始时间不能大于返校时间");
                                return;
                            } else if (begin_period == end_period) {
                                setEndTimeEmpty();
                                ToastUtils.show("开始时间不能等于返校时间");
                                return;
                            } else {//上午下午
                                mLeaveDuration = 0.5;
                            }

                            mTvLeaveDuration.setText(mLeaveDuration + "天");
                            mTvEndTime.setText(Utils.getTime(date) + noonDatas.get(options2));
                        }
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false, true})
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.sure))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setDate(selectedDate)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#333333"))//标题背景颜色 Night mode
                .setRangDate(selectedDate, endDate, noonDatas)//起始终止年月日设定
                .isCenterLabel(true)
                .build()
                .show();
    }

    /**
     * Resets the return-date state to "not chosen", which saveData rejects, and blanks the shown
     * duration.
     */
    private void setEndTimeEmpty() {
        mEndDate = null;
        end_period = -1;
        mTvEndTime.setText("请选择返校时间");
        mTvLeaveDuration.setText("");
    }


    /**
     * 请假类型
     */
    private void onLeaveTypeClick() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The type is kept in its own field besides the label so that saveData can check a
                // type was actually picked.
                mLeaveType = leaveTypeDatas.get(options1);
                mTvLeaveType.setText(leaveTypeDatas.get(options1));
            }
        })
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.sure))//确认按钮文字
                .setTitleText("")//标题文字
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#333333"))//标题背景颜色 Night mode
                .setContentTextSize(18)//滚轮文字大小
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();

        // Only the first list is given, so the picker shows a single wheel and options1 is the
        // index of the chosen type.
        pvOptions.setNPicker(leaveTypeDatas, null, null);
        pvOptions.show();
    }


    @Override
    public void onApiResult(Object result, ApiType action, Object params) {
        // The progress dialog is dismissed before the base handling runs.
        removeDialogCustom();
        super.onApiResult(result, action, params);
        switch (action) {
            case applyVocation:
                // Only a BaseBean reply counts as success. Its message is shown, RESULT_OK is
                // returned to the starter, and the screen closes.
                if (result instanceof BaseBean) {
                    ToastUtils.show(((BaseBean) result).apiBean.message);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType action, Object params) {
        super.onApiError(apiResult, action, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection leaves the previous image as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://请假条
                    List<LocalMedia> selectPhotos = PictureSelector.obtainMultipleResult(data);
                    // The new pick replaces any earlier one instead of adding to it, so waitPhotos
                    // keeps a single entry.
                    waitPhotos.clear();
                    waitPhotos.addAll(selectPhotos);
                    startUpload();
                    break;
            }
        }
    }

    @Override
    public void startSend() {
        // Shows the first held image through loadRoundImage with the value 4, and marks the single
        // image slot as filled.
        GlideLoader.loadRoundImage(this, mIvCertificate, waitPhotos.get(0).getUrl(), 4);
        mTvImgNum.setText("1/1");
    }

}
