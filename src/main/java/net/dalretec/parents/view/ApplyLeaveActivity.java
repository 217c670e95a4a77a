/*
 * Leave application form: the user picks a start date and an end date, each with an entry from a
 * second list, chooses a leave type and writes a statement. onViewClicked opens the matching
 * picker, whose callback stores the choice in fields. The submit button runs checkData, which
 * validates those fields and builds the request for postData. A successful reply opens the leave
 * list, shows the server message, sets RESULT_OK and closes this screen.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerViewExtend;
import com.prirario.Utils;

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
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;
import net.utils.ToastUtils;

/**
 * 类描述     申请请假
 */
public class ApplyLeaveActivity extends NavigationBarActivity implements SubscriberOnNextListener {


    /**
     * Bound by ApplyLeaveActivity_ViewBinding in onCreate; the three text views echo the picker
     * choices.
     */
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvLeaveType;
    EditText etLeaveStatement;


    public static void startTargetActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, ApplyLeaveActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * resultCode is passed as the request code of startActivityForResult; on success this screen
     * returns RESULT_OK to the caller.
     */
    public static void startTargetActivityForResult(Activity mActivity, int resultCode) {
        Intent intent = new Intent(mActivity, ApplyLeaveActivity.class);
        mActivity.startActivityForResult(intent, resultCode);
    }

    /**
     * Labels loaded from string arrays in initViews: noonDatas feeds the extra column of the date
     * picker, and leaveTypeDatas feeds the type picker.
     */
    private List<String> noonDatas;
    private List<String> leaveTypeDatas;

    /**
     * Date strings produced by Utils.getTime for the picked day; null until picked, and checkData
     * refuses to submit while either is missing.
     */
    private String mBeginDate;
    private String mEndDate;
    /**
     * Label of the chosen leave type, sent as the "title" parameter.
     */
    private String title;

    /**
     * Zero-based index into noonDatas picked with each date; sent one-based.
     */
    private int begin_period;
    private int end_period;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_apply);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.leave_apply));
        // 隐藏右侧按钮
        setRightImage(null, View.GONE);

        initViews();
    }

    private void initViews() {
        // Wrapped in ArrayList, giving resizable lists rather than the fixed-size view that
        // Arrays.asList returns.
        noonDatas = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.pickerview_noon_data)));
        leaveTypeDatas = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.pickerview_leave_type)));

    }


    private void postData(HashMap<String, Object> mParams) {
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.applyVocation, null);
        DataLoader.getInstance(mContext).applyVocation(mSubscriber, mParams);
    }

    @Override
    public void onApiResult(Object data, ApiType apiType, Object object) {
        switch (apiType) {
            case applyVocation:
                if (data instanceof BaseBean) {
                    BaseBean apiBean = (BaseBean) data;
                    // On success the leave list is opened and this screen finishes with RESULT_OK,
                    // so the form does not stay in the back stack.
                    LeaveListActivity.startTargetActivity(mContext);
                    ToastUtils.show(apiBean.apiBean.message);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object object) {
        super.onApiError(result, apiType, object);
    }

    /**
     * Opens a date picker for either the start or the end, chosen by id: the start row's id writes
     * the start fields, and any other id writes the end fields.
     */
    public void onTimeViewClicked(final int id) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.set(2017, Calendar.JANUARY, 1);
        endDate.set(2050, Calendar.DECEMBER, 31);
        selectedDate.setTime(new Date());

        // The range passed to setRangDate begins at selectedDate, which is now, and ends at
        // endDate. The callback's position indexes noonDatas: picking the second label gives
        // position 1, which is shown after the date and stored as the period.
        TimePickerViewExtend pvTime = new TimePickerViewExtend.Builder(this,
                new TimePickerViewExtend.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v, int position) {//选中事件回调
                        if (id == R.id.ll_leave_apply_start_time) {
                            tvStartTime.setText(Utils.getTime(date) + noonDatas.get(position));
                            mBeginDate = Utils.getTime(date);
                            begin_period = position;
                        } else {
                            tvEndTime.setText(Utils.getTime(date) + noonDatas.get(position));
                            mEndDate = Utils.getTime(date);
                            end_period = position;
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false, true})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setDate(selectedDate)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#" + "333333"))
                .setRangDate(selectedDate, endDate, noonDatas)//起始终止年月日设定
                .isCenterLabel(true)
                .build();
        pvTime.show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_leave_apply_start_time:
                onTimeViewClicked(view.getId());
                break;
            case R.id.ll_leave_apply_end_time:
                onTimeViewClicked(view.getId());
                break;
            case R.id.ll_leave_apply_leave_type:
                onLeaveTypeClick();
                break;
            // Submit only validates here; the request is sent from checkData, and only when every
            // check passes.
            case R.id.btn_submit:
                checkData();

                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: start date, end date, leave
     * type, date order, then the statement.
     */
    private void checkData() {
        if (mBeginDate == null || Utils.isTextEmpty(mBeginDate)) {
            ToastUtils.show(getString(R.string.data_null));
            return;
        }
        if (mEndDate == null || Utils.isTextEmpty(mEndDate)) {
            ToastUtils.show(getString(R.string.data_null));
            return;
        }

        if (title == null || Utils.isTextEmpty(title)) {
            ToastUtils.show(getString(R.string.data_null));
            return;
        }
        // isDateOneBigger is called with the end date first; when it returns false the request is
        // refused with the date error toast.
        if (!Utils.isDateOneBigger(mEndDate, mBeginDate)) {
            ToastUtils.show(getString(R.string.date_little_error));
            return;
        }
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("beginDate", mBeginDate);
        mParams.put("endDate", mEndDate);
        mParams.put("title", title);
        // Periods are sent one-based as strings: a stored index of 0 becomes "1".
        mParams.put("begin_period", "" + (begin_period + 1));
        mParams.put("end_period", "" + (end_period + 1));
        mParams.put("beginDate", mBeginDate);
        // The statement is checked last, after the parameters are built, and an empty one still
        // stops the request.
        String content = etLeaveStatement.getText().toString();
        if (Utils.isTextEmpty(content)) {
            ToastUtils.show(getString(R.string.statement_not_null));
            return;
        }
        mParams.put("content", content);
        postData(mParams);
    }


    /**
     * Opens a single-column picker over leaveTypeDatas; the choice sets both the shown label and
     * title.
     */
    private void onLeaveTypeClick() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvLeaveType.setText(leaveTypeDatas.get(options1));
                title = leaveTypeDatas.get(options1);
            }
        })
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setTitleText("")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#" + "333333"))
                .setContentTextSize(18)
                .setCyclic(false, false, false)    //滚轮循环功能
                .setOutSideCancelable(false)    //点击屏幕以外，PickerView 是否消失
                .build();

        // Only the first level is filled, so options1 is the index of the picked type.
        pvOptions.setNPicker(leaveTypeDatas, null, null);
        pvOptions.show();
    }
}
