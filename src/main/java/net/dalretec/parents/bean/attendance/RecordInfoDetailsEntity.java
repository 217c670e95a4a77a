/*
 * Holds one student's attendance detail record: identity and class strings, a remarks text, an
 * image string, four totals kept as doubles, a year-month string and a list of per-day
 * VacationListBean rows. The sample in the class comment shows a filled record in which most
 * strings are null, the totals are whole numbers and the day list is empty. Readers must therefore
 * handle null strings and an empty or null list. All access goes through plain getters and setters
 * that perform no checks.
 */
package net.dalretec.parents.bean.attendance;

import java.util.List;

import net.draberex.HttpItem;

public class RecordInfoDetailsEntity extends HttpItem {


    /**
     * id : 7057
     * studentName : null
     * schoolregid : null
     * attendanceTime : null
     * className : null
     * remarks : null
     * autographImage : null
     * attendance : 0
     * sickLeave : 1
     * thingVacation : 0
     * unAttendance : 1
     * vacationList : []
     * confirmYm : 2020-10
     */

    private int id;
    /**
     * The sample shows this as null, so display code must check it before use; the same holds for
     * every other string field listed as null there.
     */
    private String studentName;
    private String schoolregid;
    private String attendanceTime;
    private String className;
    private String remarks;
    /**
     * Held as a plain String; nothing here loads, decodes or checks it.
     */
    private String autographImage;
    /**
     * The totals are doubles, so they can carry fractions, yet the sample gives only whole
     * numbers. With attendance 0, sickLeave 1 and unAttendance 1 as shown, nothing here requires
     * the values to sum to any fixed day count.
     */
    private double attendance;
    private double sickLeave;
    private double thingVacation;
    private double unAttendance;
    //月
    private String confirmYm;
    /**
     * Null until set, and the sample shows an empty list, so loops over it must handle both null
     * and zero entries; getVacationList returns this reference itself, not a copy.
     */
    private List<VacationListBean> vacationList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the text exactly as stored; in the sample it is four digits, a dash and two digits,
     * and nothing here parses it.
     */
    public String getConfirmYm() {
        return confirmYm;
    }

    public void setConfirmYm(String confirmYm) {
        this.confirmYm = confirmYm;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getAttendanceTime() {
        return attendanceTime;
    }

    public void setAttendanceTime(String attendanceTime) {
        this.attendanceTime = attendanceTime;
    }

    public String getSchoolregid() {
        return schoolregid;
    }

    public void setSchoolregid(String schoolregid) {
        this.schoolregid = schoolregid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAutographImage() {
        return autographImage;
    }

    public void setAutographImage(String autographImage) {
        this.autographImage = autographImage;
    }

    public double getAttendance() {
        return attendance;
    }

    public void setAttendance(double attendance) {
        this.attendance = attendance;
    }

    public double getSickLeave() {
        return sickLeave;
    }

    public void setSickLeave(double sickLeave) {
        this.sickLeave = sickLeave;
    }

    public double getThingVacation() {
        return thingVacation;
    }

    public void setThingVacation(double thingVacation) {
        this.thingVacation = thingVacation;
    }

    public double getUnAttendance() {
        return unAttendance;
    }

    public void setUnAttendance(double unAttendance) {
        this.unAttendance = unAttendance;
    }


    public List<VacationListBean> getVacationList() {
        return vacationList;
    }

    public void setVacationList(List<VacationListBean> vacationList) {
        this.vacationList = vacationList;
    }

    /**
     * One day row inside the detail record. Its four day values are doubles, and in the sample
     * daySickLeave is 1 while the other three are 0.
     */
    public static class VacationListBean {
        /**
         * id : 1511
         * schoolregid : null
         * rollCallTime : 2020-12-10
         * classNum : 一年级(2)班
         * dayAttendance : 0
         * daySickLeave : 1
         * dayThingVacation : 0
         * dayUnAttendance : 0
         */

        private int id;
        /**
         * Typed Object rather than String, unlike schoolregid in the outer class, so callers must
         * check its type or cast it before use; the sample shows it as null.
         */
        private Object schoolregid;
        /**
         * Day text that is not parsed or validated here.
         */
        private String rollCallTime;
        /**
         * The sample holds a text label here, not a number, so treat it as free text.
         */
        private String classNum;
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

        public Object getSchoolregid() {
            return schoolregid;
        }

        public void setSchoolregid(Object schoolregid) {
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
    }
}
