/*
 * Shows one student's attendance for a single day. A month calendar selects the day, and each
 * accepted change stores the date in mDate and sends the studentDayAttendanceSituation request for
 * the logged-in student's class number and registration id. The matching result is drawn by a
 * ParentRollCallView that is added to mLlViews in code. Tapping the calendar header opens a
 * year-month picker that moves the calendar with jumpDate. A day later than the current time is
 * rejected by jumping the calendar back to now.
 */
package net.dalretec.parents.view.attendance;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.prirario.Utils;

import java.util.Calendar;
import java.util.Date;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.attendance.StudentDayAttendanceSituationEntity;
import net.utils.ToastUtils;

import org.joda.time.LocalDate;

public class ParentAttendanceRollCallFragment extends BaseFragment implements SubscriberOnNextListener {

    /**
     * Package-private so ParentAttendanceRollCallFragment_ViewBinding can assign them; they are
     * null until that binding runs.
     */
    LinearLayout mLlViews;
    MonthCalendar mMonthCalendar;
    LinearLayout mLlCalendar;
    TextView mTvCalendarDate;

    private ParentRollCallView mParentRollCallView;

    private ProgressSubscriber mSubscriber;

    /**
     * Read once in initView; every request takes classNum and schoolregid from it.
     */
    private AppUserInfo mUserInfo;

    /**
     * Date sent with each request; it starts from Utils.getDiaryDate and becomes
     * localDate.toString() after each accepted calendar change.
     */
    private String mDate;

    public ParentAttendanceRollCallFragment() {
    }

    /**
     * 创建一个fragmennt 实例
     */
    public static ParentAttendanceRollCallFragment newInstance() {

        return new ParentAttendanceRollCallFragment();
    }

    /**
     * 加载布局
     *
     * @return View
     */
    @Override
    public View onSetLayout() {

        return ViewGroup.inflate(mContext, R.layout.fragment_parent_attendacne_roll_call, null);
    }

    /**
     * 设置各种View 获取控件
     */
    @Override
    public void initView() {
        // Must be read before loadData, which dereferences mUserInfo.
        mUserInfo = SharedPreferenceHandler.getLoginInfo(mContext);
        mDate = Utils.getDiaryDate();
        loadData();
        // The result view is created in code and appended to mLlViews rather than declared in the
        // layout.
        mParentRollCallView = new ParentRollCallView(mContext);
        mLlViews.addView(mParentRollCallView);
        setListener();
    }

    private void setListener() {

        mMonthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int i, int i1, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                Calendar calendar = Calendar.getInstance();
                // Compares epoch milliseconds, and localDate.toDate() is midnight of the picked
                // day in the default time zone, so today passes while any later day shows the
                // toast and jumps back.
                if (localDate.toDate().getTime() > calendar.getTime().getTime()) {
                    ToastUtils.show("选择日期不能大于当前日期");
                    mMonthCalendar.jumpDate(Utils.getTime(calendar.getTime()));
                } else {
                    // i and i1 are displayed as year and month, each followed by its Chinese unit
                    // character.
                    mTvCalendarDate.setText(i + "年" + i1 + "月");
                    mDate = localDate.toString();
                    loadData();

                }
            }
        });

    }

    private void loadData() {

        mSubscriber = new ProgressSubscriber(ParentAttendanceRollCallFragment.this, mContext, true, ApiType.studentDayAttendanceSituation, null);

        DataLoader.getInstance(mContext).studentDayAttendanceSituation(mSubscriber, mUserInfo.classNum, mUserInfo.schoolregid, mDate);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // Only ll_calendar is handled; clicks from any other view do nothing.
        if (view.getId() == R.id.ll_calendar) {
            showDatePicker();
        }
    }

    /**
     * 显示时间选择器
     */
    private void showDatePicker() {

        // Calendar.set months are zero-based, so 0 and 11 below are the first and last months of
        // the two bound years.
        Calendar calendarBegin = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarBegin.set(2018, 0, 1);
        calendarEnd.set(2050, 11, 31);

        // The picker shows only year and month columns. On confirm it updates the header text and
        // moves mMonthCalendar, but it neither changes mDate nor calls loadData itself.
        TimePickerView timePickerView = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTvCalendarDate.setText(Utils.getTimeYm(date));
                mMonthCalendar.jumpDate(Utils.getTime(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#333333"))
                .setRangDate(calendarBegin, calendarEnd)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();
        timePickerView.show();
    }

    /**
     * 数据返回接口
     *
     * @param result 返回结果
     * @param type   返回类型
     */
    @Override
    public void onApiResult(Object result, ApiType type, Object object) {
        // Results of any other type, or a result that is not the expected entity, leave the view
        // unchanged.
        switch (type) {
            case studentDayAttendanceSituation:
                if (result instanceof StudentDayAttendanceSituationEntity) {
                    mParentRollCallView.setData((StudentDayAttendanceSituationEntity) result);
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
        super.onApiError(result,type,object);
    }
}
