/*
 * Runs a teacher's roll-call screen. A month calendar marks attended days ("考勤") and rest days
 * ("休息") from a monthly query, and a TeacherRollCallView shows the selected day's class
 * attendance. loadList starts the first monthly query; its result paints the marks, passes the
 * rest days on and then loads the selected day. Later date taps load only that day, while a new
 * month from swiping or the picker re-runs the monthly query first. isFirstLoad and isChangeMonth
 * stop the date listener from loading a day before or during a monthly reload, and dates after
 * today are refused.
 */
package net.dalretec.parents.view.attendance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.prirario.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.ClassDayAttendanceSituationEntity;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.utils.ToastUtils;
import net.zalrefen.CommonCloseDialog;

import org.json.JSONObject;

/**
 * 老师考勤点名fragment
 */
public class TeacherAttendanceRollCallFragment extends BaseFragment implements
    SubscriberOnNextListener {

  public static TeacherAttendanceRollCallFragment newInstance() {
    return new TeacherAttendanceRollCallFragment();
  }

  LinearLayout  mLlViews;
  CalendarView  mCalendarView;
  LinearLayout  mLlCalendar;
  TextView      mTvCalendarDate;
  /**
   * The selected day as built by Utils.getYmd; loadData sends it, and a month switch resets it to
   * the 1st.
   */
  private String                        mDate;
  private TeacherRollCallView           mTeacherRollCallView;
  private AppUserInfo                   mUserInfo;
  private ProgressSubscriber            mSubscriber;         // 获取数据
  /**
   * The month last queried; starting empty makes the first comparison always differ, and matches
   * skip a repeat query.
   */
  private String                        mConfirmYm      = "";
  /**
   * Becomes false only when a monthly query succeeds, so loadList queries again after a failed
   * first attempt.
   */
  private boolean                       isFirstLoad     = true;
  private String[]                      mNoAttendanceTimeArray;
  /**
   * True from a month-change query until its result or error, which keeps date-selected callbacks
   * from loading a day in between.
   */
  private boolean                       isChangeMonth   = false;

  @Override
  public View onSetLayout() {
    return ViewGroup.inflate(mContext, R.layout.fragment_teacher_attendance_roll_call, null);
  }

  @Override
  public void initView() {
    mUserInfo = SharedPreferenceHandler.getLoginInfo(mContext);
    mDate = Utils.getDiaryDate();
    mTeacherRollCallView = new TeacherRollCallView(mContext);
    mLlViews.addView(mTeacherRollCallView);
    setListener();
  }

  public void loadList() {
    if (isFirstLoad) {
      // The month key comes from the calendar's current year and month in Utils.getYm's format;
      // later comparisons in the listeners use the same key.
      mConfirmYm = Utils.getYm(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
      getListMonthRollCall();
    }
  }

  private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
    Calendar calendar = new Calendar();
    calendar.setYear(year);
    calendar.setMonth(month);
    calendar.setDay(day);
    calendar.setSchemeColor(color);
    calendar.setScheme(text);
    return calendar;
  }

  private void setListener() {
    mCalendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
      @Override
      public void onDateSelected(Calendar calendar, boolean isClick) {
        java.util.Calendar instance = java.util.Calendar.getInstance();
        // Three cases count as future: a later year, a later month of this year, or a later day of
        // this month. java.util.Calendar.MONTH is 0-based while the calendar view is 1-based,
        // hence the +1; in the third month MONTH is 2 and is compared as 3.
        if ((calendar.getYear() > instance.get(java.util.Calendar.YEAR)) || (calendar.getYear() == instance.get(
            java.util.Calendar.YEAR) && calendar.getMonth() > (instance.get(
            java.util.Calendar.MONTH) + 1)) || (calendar.getYear() == instance.get(
            java.util.Calendar.YEAR) && calendar.getMonth() == (instance.get(
            java.util.Calendar.MONTH) + 1) && calendar.getDay() > instance.get(
            java.util.Calendar.DATE))) {  // 选择日期不能大于当前日期
          ToastUtils.show("选择日期不能大于当前日期");
          mCalendarView.scrollToCalendar(instance.get(java.util.Calendar.YEAR),
                                         instance.get(java.util.Calendar.MONTH) + 1,
                                         instance.get(java.util.Calendar.DATE));
          return;
        }
        mTvCalendarDate.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        mDate = Utils.getYmd(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        // A day is loaded here only after the first monthly result and outside a month change;
        // otherwise the monthly result's own loadData covers the day.
        if (!isFirstLoad && !isChangeMonth) loadData();// 不是第一次切换日期
      }
    });
    mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
      @Override
      public void onMonthChange(int year, int month) {  // 切换月份
        java.util.Calendar instance = java.util.Calendar.getInstance();
        // This listener checks only year and month, so a later day in the current month passes
        // here and is caught by the date listener.
        if (year > instance.get(java.util.Calendar.YEAR)) {
          ToastUtils.show("选择日期不能大于当前日期");
          mCalendarView.scrollToCalendar(instance.get(java.util.Calendar.YEAR),
                                         instance.get(java.util.Calendar.MONTH) + 1,
                                         instance.get(java.util.Calendar.DATE));
        } else if (year == instance.get(java.util.Calendar.YEAR) && month > (instance.get(
            java.util.Calendar.MONTH) + 1)) {
          ToastUtils.show("选择日期不能大于当前日期");
          mCalendarView.scrollToCalendar(instance.get(java.util.Calendar.YEAR),
                                         instance.get(java.util.Calendar.MONTH) + 1,
                                         instance.get(java.util.Calendar.DATE));
        } else {
          mTvCalendarDate.setText(year + "年" + month + "月");
          // A month switch selects the 1st, so the next day load for that month queries its first
          // day.
          mDate = Utils.getYmd(year, month, 1);
          String ym = Utils.getYm(year, month);
          // isChangeMonth is raised before querying, so date callbacks fired during the switch do
          // not start a day load ahead of the monthly result.
          if (!mConfirmYm.equals(ym)) {
            mConfirmYm = ym;
            isChangeMonth = true;
            getListMonthRollCall();
          }
        }
      }
    });
  }

  /**
   * 加载数据
   */
  private void loadData() {
    // Queries one day's class situation by class number and mDate; the result is routed to
    // mTeacherRollCallView.setData.
    mSubscriber = new ProgressSubscriber<>(this, mContext, true,
                                           ApiType.classDayAttendanceSituation, null);
    DataLoader.getInstance(mContext)
              .classDayAttendanceSituation(mSubscriber, mUserInfo.classNum, mDate);
  }

  /**
   * 班级月签到查询
   */
  private void getListMonthRollCall() {
    // Queries the month in mConfirmYm for the school and class; mSubscriber is replaced each time.
    mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.listMonthRollCall, null);
    DataLoader.getInstance(mContext)
              .listMonthRollCall(mSubscriber, mConfirmYm, mUserInfo.schoolCode, mUserInfo.classNum);
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_calendar:
        showDatePicker();
        break;
    }
  }

  /**
   * 显示日期选择器
   */
  private void showDatePicker() {  // 显示日期选择器
    // java.util.Calendar months are 0-based, so 0 and 11 below set the picker range from the first
    // month of its start year to the last month of its end year. setType enables only the year and
    // month columns.
    java.util.Calendar startDate = java.util.Calendar.getInstance();
    java.util.Calendar endDate = java.util.Calendar.getInstance();
    startDate.set(2018, 0, 1);
    endDate.set(2050, 11, 31);
    TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.setTime(date);
        // The header text and the calendar position follow the picked date; a new month is queried
        // only when its key differs from mConfirmYm.
        mTvCalendarDate.setText(Utils.getTimeYm(date));
        mCalendarView.scrollToCalendar(instance.get(java.util.Calendar.YEAR),
                                       instance.get(java.util.Calendar.MONTH) + 1,
                                       instance.get(java.util.Calendar.DATE));
        String ym = Utils.getTimeYm2(date);
        if (!mConfirmYm.equals(ym)) {
          mConfirmYm = ym;
          getListMonthRollCall();
        }
      }
    }).setType(new boolean[]{true, true, false, false, false, false}).setCancelText(
        getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setContentSize(
        18).setTitleSize(20).setTitleText("").setOutSideCancelable(false).isCyclic(
        false).setTitleColor(Color.BLACK).setSubmitColor(Color.WHITE).setCancelColor(
        Color.WHITE).setTitleBgColor(Color.parseColor("#333333")).setRangDate(startDate,
                                                                              endDate).setLabel(
        "年", "月", "日", "时", "分", "秒").isCenterLabel(true).build();
    pvTime.show();
  }

  @Override
  public void onApiResult(Object response, ApiType action, Object extra) {
    switch (action) {
      case classDayAttendanceSituation:
        // Responses that are not a ClassDayAttendanceSituationEntity are ignored.
        if (response instanceof ClassDayAttendanceSituationEntity) {
          ClassDayAttendanceSituationEntity bean = (ClassDayAttendanceSituationEntity) response;
          mTeacherRollCallView.setData(bean);
        }
        break;
      case listMonthRollCall:
        // The raw JSON carries noAttendanceTime as a comma-separated string of yyyy-MM-dd dates
        // and data as an object keyed by date; optString yields "" when noAttendanceTime is
        // absent.
        JSONObject jsonObject = (JSONObject) ((BaseBean) response).apiBean.apiResultJsonData;
        String unAttendance = jsonObject.optString("noAttendanceTime");
        JSONObject dataObject = jsonObject.optJSONObject("data");
        // Old marks are cleared first, so marks from the previously shown month do not remain.
        mCalendarView.clearSchemeDate();  // 清除日历标记
        List<Calendar> schemeDatas = new ArrayList<>();
        Iterator<String> it = dataObject.keys();
        while (it.hasNext()) {
          String key = it.next();
          // Only keys whose value reads as true get the blue attendance mark; false or non-boolean
          // values are skipped.
          if (dataObject.optBoolean(key)) {
            setSchemeDate(schemeDatas, key, Color.rgb(1, 163, 255), "考勤");
          }
        }
        // Each comma-separated entry becomes a grey rest mark through setSchemeDate; a date that
        // appears in both lists is added twice.
        mNoAttendanceTimeArray = unAttendance.split(",");
        mTeacherRollCallView.setUnAttendance(unAttendance);
        for (String date : mNoAttendanceTimeArray) {
          setSchemeDate(schemeDatas, date, Color.rgb(179, 179, 179), "休息");
        }
        mCalendarView.setSchemeDate(schemeDatas);
        // Both flags are cleared and then the selected day is loaded, so every successful monthly
        // query ends with a day query.
        isChangeMonth = false;
        isFirstLoad = false;
        loadData();
        break;
    }
  }

  private void setSchemeDate(List<Calendar> schemeDatas, String dateStr, int color, String text) {
    // Months are converted from 0-based to 1-based: a string with month part 09 parses to MONTH 8
    // and is stored as 9.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    Date date;
    try {
      date = df.parse(dateStr);
      java.util.Calendar startCalendar = java.util.Calendar.getInstance();
      startCalendar.setTime(date);
      Calendar calendar = getSchemeCalendar(startCalendar.get(java.util.Calendar.YEAR),
                                            startCalendar.get(java.util.Calendar.MONTH) + 1,
                                            startCalendar.get(java.util.Calendar.DATE), color, text);
      schemeDatas.add(calendar);
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  /**
   * 显示检查失败的dailog
   */
  private void showErrorDialog() {
    CommonCloseDialog.Builder builder = new CommonCloseDialog.Builder(mContext);
    // The lambda reads builder.getDialog() at click time, after create() has built the dialog, and
    // only dismisses it.
    builder.setBtn(v -> {
      if (builder.getDialog() != null) builder.getDialog().dismiss();
    }).setContentView(
        LayoutInflater.from(mContext).inflate(R.layout.dialog_attendance_error, null));
    builder.create().show();
  }

  @Override
  public void onApiError(ApiResult error, ApiType action, Object extra) {
    // The base handler runs for every error. A failed monthly query then shows the dialog, hands
    // the month to the roll-call view, clears isChangeMonth and still loads the day, but it leaves
    // isFirstLoad and the existing calendar marks unchanged.
    super.onApiError(error, action, extra);
    switch (action) {
      case listMonthRollCall:
        showErrorDialog();
        mTeacherRollCallView.setCurrentYM(mConfirmYm);
        isChangeMonth = false;
        loadData();
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A confirmed signature re-queries the month, which in turn reloads the selected day; the
    // returned intent's extras are not read.
    if (resultCode == Activity.RESULT_OK && requestCode == SignNameActivity.REQUEST_CODE) {
      getListMonthRollCall();
    }
  }
}
