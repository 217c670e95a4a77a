/*
 * Row view for teacher roll call, showing a class name, its student count and a sign icon. Call
 * setUnAttendance and setCurrentYM before setData, because setData reads both values to decide
 * whether the icon is shown. Tapping the icon opens the roll-call screen for that row's class and
 * date.
 */
package net.dalretec.parents.view.attendance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.draberex.BaseActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.ClassDayAttendanceSituationEntity;

/**
 * 为教师端考勤设计，点名的 item布局View
 */
public class TeacherRollCallView extends LinearLayout {

    TextView mTvClassName;
    TextView mTvTotalAmount;
    ImageView mIvSign;

    /**
     * Kept for the click handler, which casts it to BaseActivity, so the view must be created with
     * an activity of that type.
     */
    private Context mContext;
    private String mNoAttendanceTimeArray;
    private String mNoAttendanceCurrentYM;

    public TeacherRollCallView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_teacher_roll_call, this);
        ButterKnife.bind(this, view);
    }

    public TeacherRollCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnAttendance(String noAttendanceTimeArray) {

        mNoAttendanceTimeArray = noAttendanceTimeArray;

    }

    public void setCurrentYM(String noAttendanceCurrentYM) {
        mNoAttendanceCurrentYM = noAttendanceCurrentYM;
    }

    public void setData(final ClassDayAttendanceSituationEntity data) {
        mTvClassName.setText(data.getClassName());
        mTvTotalAmount.setText(String.valueOf(data.getClassStudentCount()));
        // The icon is hidden when the row's date contains the current year-month text, or when the
        // noAttendanceTimeArray string contains the row's date; otherwise it is shown. Both tests
        // are plain substring checks, so a match anywhere inside the stored string counts.
        if (!TextUtils.isEmpty(mNoAttendanceCurrentYM)) {
            if (data.getDate().contains(mNoAttendanceCurrentYM)) {
                mIvSign.setVisibility(View.GONE);
            } else {
                if (mNoAttendanceTimeArray.contains(data.getDate())) {
                    mIvSign.setVisibility(View.GONE);
                } else {
                    mIvSign.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mNoAttendanceTimeArray.contains(data.getDate())) {
                mIvSign.setVisibility(View.GONE);
            } else {
                mIvSign.setVisibility(View.VISIBLE);
            }
        }

        // Each setData call replaces the previous listener, so a reused row opens the class and
        // date of its latest data.
        mIvSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AttendanceRollCallActivity.StartAct((BaseActivity) mContext, data.getClassNum(), data.getDate(), false);
            }
        });
    }


}
