/*
 * Shows the day's attendance situation, either for a teacher's whole class or for a parent's own
 * child, chosen by KindergartenApplication.isTeacher(). initView reads the login info and the
 * starting date, starts the matching request, then adds the matching child view to mLlViews.
 * onApiResult hands each reply to the child view for that ApiType. Picking a date in the calendar
 * dialog replaces mDate and repeats the request.
 */
package net.dalretec.parents.view.attendance;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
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
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.ClassDayAttendanceSituationEntity;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.attendance.StudentDayAttendanceSituationEntity;

/**
 *  家长端点名、教师端点名
 */
public class AttendanceRollCallFragment extends BaseFragment implements SubscriberOnNextListener{

    /**
     * Login info read in initView; supplies the class number and, for parents, the student reg id.
     */
    private AppUserInfo mUserInfo;
    LinearLayout mLlViews;
    LinearLayout mLlCalendar;
    TextView mTvCalendarDate;
    /**
     * Replaced on every request, so it refers to the most recent load.
     */
    private ProgressSubscriber mSubscriber;
    /**
     * Date sent with each request; replaced by the picker.
     */
    private String mDate;

    /**
     * Only one of these two views is created, matching isTeacher, and only that one is used by
     * onApiResult.
     */
    private TeacherRollCallView mTeacherRollCallView;
    private ParentRollCallView mParentRollCallView;

    public static AttendanceRollCallFragment newInstance() {
        return new AttendanceRollCallFragment();
    }

    @Override
    public View onSetLayout() {
        // Inflated with no parent; the base class is expected to attach it.
        return ViewGroup.inflate(mContext, R.layout.fragment_teacher_attendance_roll_call, null);
    }

    @Override
    public void initView() {
        mUserInfo = SharedPreferenceHandler.getLoginInfo(mContext);
        // Defaults to the diary date; a date picked in the calendar picker replaces it and
        // reloads the data.
        mDate = Utils.getDiaryDate();
        loadData();
        // The child view must exist before onApiResult handles the reply, since that handler calls
        // setData on it directly.
        if(KindergartenApplication.getInstance().isTeacher()){
            mTeacherRollCallView = new TeacherRollCallView(mContext);
            mLlViews.addView(mTeacherRollCallView);
        }else{
            mParentRollCallView = new ParentRollCallView(mContext);
            mLlViews.addView(mParentRollCallView);
        }
        setListener();
    }

    private void setListener(){

    }

    /**
     * get data
     */
    private void loadData(){
        // Teachers ask for the whole class by class number; parents also pass their child's
        // schoolregid.
        if(KindergartenApplication.getInstance().isTeacher()){
            mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.classDayAttendanceSituation, null);
            DataLoader.getInstance(mContext).classDayAttendanceSituation(mSubscriber, mUserInfo.classNum, mDate);
        }else{
            mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.studentDayAttendanceSituation, null);
            DataLoader.getInstance(mContext).studentDayAttendanceSituation(mSubscriber, mUserInfo.classNum,
                    mUserInfo.schoolregid, mDate);
        }
    }

    /**
     * Called by the generated binding when the calendar row is clicked.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_calendar:
                showDatePicker();
                break;
        }
    }

    /**
     * select date dialog start
     */
    private void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from January 1, 2018 to December 31,
        // 2050.
        startDate.set(2018, 0, 1);
        endDate.set(2050, 11, 31);

        // The setType flags below show only the year and month wheels.
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label shows the year-month form of the picked date, while mDate gets the
                // form the requests use; loadData then repeats the request for that date.
                mTvCalendarDate.setText(Utils.getTimeYm(date));
                mDate = Utils.getTime(date);
                loadData();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setContentSize(18)
                .setTitleSize(20).setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#333333"))
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();
        // Dialog is built fresh on every click.
        pvTime.show();
    }

    /**
     * api result
     */
    @Override
    public void onApiResult(Object result, ApiType apiType, Object tag) {
        switch (apiType){
            case classDayAttendanceSituation:
                // The type check skips replies whose payload is not the expected entity.
                if(result instanceof ClassDayAttendanceSituationEntity){
                    ClassDayAttendanceSituationEntity entity = (ClassDayAttendanceSituationEntity)result;
                    mTeacherRollCallView.setData(entity);
                }
                break;
            case studentDayAttendanceSituation:
                if(result instanceof StudentDayAttendanceSituationEntity){
                    mParentRollCallView.setData((StudentDayAttendanceSituationEntity)result);
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult error, ApiType apiType, Object tag) {
        // Errors are left entirely to the base class.
        super.onApiError(error, apiType, tag);
    }
}
