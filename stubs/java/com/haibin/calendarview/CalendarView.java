// Stand-in for haibin CalendarView (not served by any registry here): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 月历: 一行星期(周日开头) 加一个 MonthView。月视图的类可在布局里用 month_view 属性
 * 给出完整类名(要有 (Context) 构造器)，否则用默认月视图。
 * 切换月份回调 OnMonthChangeListener 并选中该月 1 号; 选中日期回调 OnDateSelectedListener。
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    int mShowYear;
    int mShowMonth;
    Calendar mSelected;
    SparseArray<Calendar> mSchemes = new SparseArray<>();
    private MonthView mMonthView;
    private OnDateSelectedListener mDateSelectedListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String week : WEEKS) {
            TextView text = new TextView(context);
            text.setText(week);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.rgb(102, 102, 102));
            weekBar.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar);
        mMonthView = createMonthView(context, attrs);
        mMonthView.mCalendarView = this;
        addView(mMonthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        java.util.Calendar today = java.util.Calendar.getInstance();
        mSelected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        mShowYear = mSelected.getYear();
        mShowMonth = mSelected.getMonth();
    }

    private static MonthView createMonthView(Context context, AttributeSet attrs) {
        String className = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("month_view".equals(attrs.getAttributeName(i))) {
                    className = attrs.getAttributeValue(i);
                }
            }
        }
        if (className != null && className.length() > 0) {
            try {
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalArgumentException("month_view " + className, e);
            }
        }
        return new DefaultMonthView(context);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * 今天的年份
     */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /**
     * 今天的月份(1-12)
     */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /**
     * 设置后马上回调一次当前选中的日期
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mDateSelectedListener = listener;
        if (listener != null) {
            listener.onDateSelected(mSelected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /**
     * 跳到某一天并选中它(月份从 1 开始)
     */
    public void scrollToCalendar(int year, int month, int day) {
        // Any date is accepted here without a range check; the library's CalendarView ignores
        // dates outside its configured year range.
        select(day(year, month, day), false);
    }

    public void setSchemeDate(List<Calendar> schemes) {
        for (Calendar calendar : schemes) {
            mSchemes.put(calendar.key(), calendar);
        }
        mMonthView.invalidate();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        mMonthView.invalidate();
    }

    void onDayClick(Calendar calendar) {
        select(day(calendar.getYear(), calendar.getMonth(), calendar.getDay()), true);
    }

    /**
     * 前后翻 offset 个月，选中该月 1 号
     */
    void moveMonth(int offset) {
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.clear();
        month.set(mShowYear, mShowMonth - 1 + offset, 1);
        select(day(month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH) + 1, 1), false);
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        boolean monthChanged = calendar.getYear() != mShowYear || calendar.getMonth() != mShowMonth;
        mShowYear = calendar.getYear();
        mShowMonth = calendar.getMonth();
        mMonthView.invalidate();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mShowYear, mShowMonth);
            // 监听里已跳到别的日期时不再回调这一天
            if (mSelected != calendar) {
                return;
            }
        }
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(calendar, isClick);
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
