/*
 * Models a date-and-hour picker. Each instance is one day with display and machine date strings,
 * its offset from today, a selected flag and its own list of hour choices. Unlike the reply beans,
 * every field has a setter, so callers build and mutate these objects themselves, for example
 * toggling select on one day and on one of its hours.
 */
package net.dalretec.parents.bean.medineFeeding;

import java.util.List;

/**
 * 服药时间选择：一天及其可选的小时
 */
public class SelectDateEntity {

    /**
     * 显示用，如 "10-05 周一"
     */
    private String date;
    /**
     * MM-dd
     */
    private String dateStr;
    /**
     * yyyy-MM-dd
     */
    private String dateYMD;
    /**
     * 距今天的天数，0 为今天
     */
    private int nextDay;
    /**
     * Selection flags are independent per day and per hour. Nothing here clears the others when
     * one is set, so single choice is up to the caller.
     */
    private boolean select;
    /**
     * Null until setHourList is called.
     */
    private List<HourEntity> hourList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDateYMD() {
        return dateYMD;
    }

    public void setDateYMD(String dateYMD) {
        this.dateYMD = dateYMD;
    }

    public int getNextDay() {
        return nextDay;
    }

    public void setNextDay(int nextDay) {
        this.nextDay = nextDay;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<HourEntity> getHourList() {
        return hourList;
    }

    public void setHourList(List<HourEntity> hourList) {
        this.hourList = hourList;
    }

    public static class HourEntity {
        /**
         * 两位小时，如 "07"
         */
        private String hour;
        /**
         * Defaults to false, so a new hour starts unselected.
         */
        private boolean select;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        /**
         * 整点时间，如 "07:00"
         */
        public String getHourStr() {
            // Concatenates without checking, so a null hour gives "null:00" and a one-digit hour
            // such as "7" gives "7:00".
            return hour + ":00";
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
