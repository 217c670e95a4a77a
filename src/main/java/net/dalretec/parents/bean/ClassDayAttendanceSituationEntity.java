/*
 * Carries one class's name and number, its student head count and the day the counts refer to, for
 * a single attendance-situation reply.
 */
package net.dalretec.parents.bean;

import net.draberex.HttpItem;

/**
 * 班级某天的考勤情况（老师端点名页）
 */
public class ClassDayAttendanceSituationEntity extends HttpItem {

    private String className;
    private String classNum;
    /**
     * Primitive int, so a missing count reads as 0 rather than null.
     */
    private int classStudentCount;
    /**
     * yyyy-MM-dd
     */
    private String date;

    public String getClassName() {
        return className;
    }

    public String getClassNum() {
        return classNum;
    }

    public int getClassStudentCount() {
        return classStudentCount;
    }

    public String getDate() {
        return date;
    }
}
