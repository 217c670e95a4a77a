/*
 * Holds four independent day counts for one student, each a double that reads 0.0 when the reply
 * omits it.
 */
package net.dalretec.parents.bean.attendance;

import net.draberex.HttpItem;

/**
 * 学生某天的考勤情况（家长端点名页）；天数为 double，可有半天
 */
public class StudentDayAttendanceSituationEntity extends HttpItem {

    /**
     * Printing the raw double shows values like 1.0 or 0.5, so format it before display.
     */
    private double dayAttendance;
    private double daySickLeave;
    private double dayThingVacation;
    private double dayUnAttendance;

    public double getDayAttendance() {
        return dayAttendance;
    }

    public double getDaySickLeave() {
        return daySickLeave;
    }

    public double getDayThingVacation() {
        return dayThingVacation;
    }

    public double getDayUnAttendance() {
        return dayUnAttendance;
    }
}
