// Stand-in for haibin CalendarView (not served by any registry here): only the members this app calls.
package com.haibin.calendarview;

/**
 * 日历上的一天(月份从 1 开始)，可带一个标记(文字和颜色)
 */
public class Calendar {
    /**
     * Unlike the library's Calendar, this stub does not override equals, so two objects for the
     * same day compare unequal.
     */
    private int year;
    private int month;
    private int day;
    String scheme;
    int schemeColor;
    boolean currentDay;
    boolean currentMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /**
     * 是否属于正在显示的月份
     */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }
}
