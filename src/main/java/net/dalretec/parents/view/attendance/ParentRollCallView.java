/*
 * Displays the logged-in student's name and class and up to two attendance counts for one day. The
 * one-argument constructor inflates view_parent_roll_call into this layout and binds the four text
 * fields. setData resets the status lines and then fills them from a
 * StudentDayAttendanceSituationEntity, taking the name and class from the login and preference
 * stores. clear blanks all four texts.
 */
package net.dalretec.parents.view.attendance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.attendance.StudentDayAttendanceSituationEntity;

public class ParentRollCallView extends LinearLayout {

	TextView mTvName;
	TextView mTvClassName;
	TextView mTvStatus1;
	TextView mTvStatus2;

	/**
	 * Used in setData for colors, the class name and the login info; only the one-argument
	 * constructor assigns it.
	 */
	private Context mContext;

	/**
	 * 构造函数
	 *
	 * @param context Context
	 */
	public ParentRollCallView(Context context) {
		super(context);

		mContext = context;

		View view = LayoutInflater.from(context).inflate(R.layout.view_parent_roll_call, this);

		// Binds the four package-private text fields from the layout just inflated into this view.
		ButterKnife.bind(this, view);

	}

	public ParentRollCallView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void clear() {
		mTvClassName.setText("");
		mTvName.setText("");
		mTvStatus1.setText("");
		mTvStatus2.setText("");
	}

	public void setData(StudentDayAttendanceSituationEntity data) {
		// The status lines are reset first so that a second line from a previous day does not
		// linger when the new data fills fewer lines.
		mTvStatus1.setText("");
		mTvStatus2.setText("");
		mTvStatus2.setVisibility(GONE);
		mTvClassName.setText(SharedPreferenceHandler.getClassName(mContext));
		mTvName.setText(DataLoader.getInstance(mContext).getLoginInfo().name);

		// Counts are checked in a fixed order: sick leave, personal leave, attendance, absence.
		// The first positive count fills mTvStatus1, the next positive count after it fills
		// mTvStatus2, and any later counts are not shown. For example, sick 0, personal 1,
		// attendance 0 and absence 2 give 事假1天 then 缺勤2天.
		if (data.getDaySickLeave() > 0) {
			mTvStatus1.setTextColor(mContext.getResources().getColor(R.color.color_yellow_FFA82E));
			mTvStatus1.setText("病假" + data.getDaySickLeave() + "天");
			if (data.getDayThingVacation() > 0) {
				mTvStatus2.setTextColor(mContext.getResources().getColor(R.color.green_72B85F));
				mTvStatus2.setText("事假" + data.getDayThingVacation() + "天");
				mTvStatus2.setVisibility(VISIBLE);
			} else if (data.getDayAttendance() > 0) {
				mTvStatus2.setTextColor(mContext.getResources().getColor(R.color.blue_01A3FF));
				mTvStatus2.setText("出勤" + data.getDayAttendance() + "天");
				mTvStatus2.setVisibility(VISIBLE);
			} else if (data.getDayUnAttendance() > 0) {
				mTvStatus2.setTextColor(mContext.getResources().getColor(R.color.color_red_ED5560));
				mTvStatus2.setText("缺勤" + data.getDayUnAttendance() + "天");
				mTvStatus2.setVisibility(VISIBLE);
			}
		} else if (data.getDayThingVacation() > 0) {
			mTvStatus1.setTextColor(mContext.getResources().getColor(R.color.green_72B85F));
			mTvStatus1.setText("事假" + data.getDayThingVacation() + "天");
			if (data.getDayAttendance() > 0) {
				mTvStatus2.setTextColor(mContext.getResources().getColor(R.color.blue_01A3FF));
				mTvStatus2.setText("出勤" + data.getDayAttendance() + "天");
				mTvStatus2.setVisibility(VISIBLE);
			} else if (data.getDayUnAttendance() > 0) {
				mTvStatus2.setTextColor(mContext.getResources().getColor(R.color.color_red_ED5560));
				mTvStatus2.setText("缺勤" + data.getDayUnAttendance() + "天");
				mTvStatus2.setVisibility(VISIBLE);
			}
		} else if (data.getDayAttendance() > 0) {

			mTvStatus1.setTextColor(mContext.getResources().getColor(R.color.blue_01A3FF));
			mTvStatus1.setText("出勤" + data.getDayAttendance() + "天");

			if (data.getDayUnAttendance() > 0) {
				mTvStatus2.setTextColor(mContext.getResources().getColor(R.color.color_red_ED5560));
				mTvStatus2.setText("缺勤" + data.getDayUnAttendance() + "天");
				mTvStatus2.setVisibility(VISIBLE);
			}
		} else if (data.getDayUnAttendance() > 0) {
			// Absence comes last in the order, so nothing can follow it and the second line stays
			// hidden.
			mTvStatus1.setTextColor(mContext.getResources().getColor(R.color.color_red_ED5560));
			mTvStatus1.setText("缺勤" + data.getDayUnAttendance() + "天");
			mTvStatus2.setVisibility(GONE);
		} else {
			// Reached when no count is above zero; the neutral color marks a day with no roll call
			// recorded.
			mTvStatus1.setTextColor(mContext.getResources().getColor(R.color.color33));
			mTvStatus1.setText("未点名");
			mTvStatus2.setVisibility(GONE);
		}
	}

}
