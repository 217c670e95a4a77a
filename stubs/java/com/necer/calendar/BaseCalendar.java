// Stand-in for necer NCalendar (not served by any registry here): only the members this app calls.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * 用 TextView 拼成的月历: 一行星期(周日开头) 和 6x7 个日期格。
 * 点击日期选中它，左右滑动翻月并选中该月 1 号，每次选中变化回调 OnCalendarChangedListener。
 */
public class BaseCalendar extends LinearLayout {
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.rgb(1, 163, 255);

    private TextView[] mCells = new TextView[42];
    private LocalDate[] mDates = new LocalDate[42];
    private LocalDate mSelected = new LocalDate();
    private OnCalendarChangedListener mListener;
    private GestureDetector mGestureDetector;
    private GradientDrawable mSelectedBg = new GradientDrawable();

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        addView(row(WEEKS.length, null, 0));
        for (int r = 0; r < 6; r++) {
            addView(row(7, mCells, r * 7), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        }
        mSelectedBg.setShape(GradientDrawable.OVAL);
        mSelectedBg.setColor(SELECTED_COLOR);
        // Months change here only on a quick horizontal fling, with no drag or slide animation; in
        // NCalendar the calendar is a ViewPager, so month pages follow the finger as it drags.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    LocalDate first = mSelected.withDayOfMonth(1).plusMonths(velocityX < 0 ? 1 : -1);
                    select(first, DateChangeBehavior.PAGE);
                    return true;
                }
                return false;
            }
        });
        showMonth();
    }

    private LinearLayout row(int count, TextView[] cells, int offset) {
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < count; i++) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            if (cells == null) {
                text.setText(WEEKS[i]);
                text.setTextColor(Color.rgb(102, 102, 102));
            } else {
                final int index = offset + i;
                cells[index] = text;
                text.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(mDates[index], DateChangeBehavior.CLICK);
                    }
                });
            }
            row.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return row;
    }

    /**
     * 先给手势识别滑动; 翻了页的这次触摸不再算作点击日期格
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置后马上回调一次当前选中的日期
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
        notifyChanged(DateChangeBehavior.INITIALIZE);
    }

    /**
     * 跳到并选中某一天，格式 yyyy-MM-dd
     */
    public void jumpDate(String formatDate) {
        select(LocalDate.parse(formatDate), DateChangeBehavior.API);
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        mSelected = date;
        showMonth();
        notifyChanged(behavior);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (mListener != null) {
            mListener.onCalendarChange(this, mSelected.getYear(), mSelected.getMonthOfYear(), mSelected, behavior);
        }
    }

    /**
     * 按选中日期所在的月份填日期格: 第一格是 1 号所在那周的周日
     */
    private void showMonth() {
        LocalDate today = new LocalDate();
        LocalDate first = mSelected.withDayOfMonth(1);
        LocalDate date = first.minusDays(first.getDayOfWeek() % 7);
        for (int i = 0; i < 42; i++) {
            mDates[i] = date;
            TextView cell = mCells[i];
            cell.setText(String.valueOf(date.getDayOfMonth()));
            if (date.equals(mSelected)) {
                cell.setTextColor(Color.WHITE);
                cell.setBackground(mSelectedBg);
            } else {
                cell.setBackground(null);
                cell.setTextColor(date.equals(today) ? SELECTED_COLOR
                        : date.getMonthOfYear() == first.getMonthOfYear() ? Color.rgb(51, 51, 51) : Color.rgb(204, 204, 204));
            }
            date = date.plusDays(1);
        }
    }
}
