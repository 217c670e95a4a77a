/*
 * Holds a list of per-student roll-call rows on an HttpItem subclass. Each DataBean carries
 * identity strings, a time string, four day counts kept as doubles, and an isEdit flag that is not
 * part of those counts. Values move only through the getters and setters, and no method computes
 * or checks anything.
 */
package net.dalretec.parents.bean.attendance;

import java.util.List;

import net.draberex.HttpItem;

public class AttendanceRollCallEntity extends HttpItem {

    /**
     * Null until setData runs; getData returns this same reference, so a caller that changes the
     * list changes the entity.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Defaults to false; the accessors isEdit and setEdit follow the JavaBeans boolean form,
         * so the property name seen through them is edit, not isEdit.
         */
        private boolean isEdit;
        private int id;
        private String name;
        private String schoolregid;
        private String rollCallTime;
        private String classNum;
        /**
         * The four day counts are doubles and default to 0.0 when unset; nothing here checks that
         * they are non-negative or add up to any total.
         */
        private double dayAttendance;
        private double daySickLeave;
        private double dayThingVacation;
        private double dayUnAttendance;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSchoolregid() {
            return schoolregid;
        }

        public void setSchoolregid(String schoolregid) {
            this.schoolregid = schoolregid;
        }

        public String getRollCallTime() {
            return rollCallTime;
        }

        public void setRollCallTime(String rollCallTime) {
            this.rollCallTime = rollCallTime;
        }

        public String getClassNum() {
            return classNum;
        }

        public void setClassNum(String classNum) {
            this.classNum = classNum;
        }

        public double getDayAttendance() {
            return dayAttendance;
        }

        public void setDayAttendance(double dayAttendance) {
            this.dayAttendance = dayAttendance;
        }

        public double getDaySickLeave() {
            return daySickLeave;
        }

        public void setDaySickLeave(double daySickLeave) {
            this.daySickLeave = daySickLeave;
        }

        public double getDayThingVacation() {
            return dayThingVacation;
        }

        public void setDayThingVacation(double dayThingVacation) {
            this.dayThingVacation = dayThingVacation;
        }

        public double getDayUnAttendance() {
            return dayUnAttendance;
        }

        public void setDayUnAttendance(double dayUnAttendance) {
            this.dayUnAttendance = dayUnAttendance;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }
    }
}
