/*
 * Holds a list of attendance record rows on an HttpItem subclass. Unlike the other attendance
 * entities, each DataBean keeps its attendance, sickLeave, thingVacation and unAttendance counts
 * as Strings, each paired with a time string, so callers must parse them before doing arithmetic.
 * Each row also carries a long createDate, two int ids, class and name strings, a title, and
 * strings for the parent account and an image. Nothing here validates or converts any value.
 */
package net.dalretec.parents.bean.attendance;

import java.util.List;

import net.draberex.HttpItem;

public class StudentRecordInfoEntity extends HttpItem {

    /**
     * Null until setData runs; getData hands back this same list reference, so edits to it change
     * the entity.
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
         * id : 1
         * className : 1-2
         * name
         * schoolregid : 12345567
         * title : 一年级二班1号考勤
         * classNum : 1-1
         * attendance : 25
         * attendanceTime : 2020-10-27
         * sickLeave : 0
         * sickLeaveTime : 2020-10-26至2010-10-27
         * thingVacation : 2
         * thingVacationTime : null
         * unAttendance : 29
         * unAttendanceTime : null
         * unRollCall:考勤
         * unRollCallTime
         */
        private long createDate;
        /**
         * id and recordId are separate ints that both default to 0 when unset; nothing in this
         * class links one to the other.
         */
        private int id;
        private int recordId;
        /**
         * The sample gives a short text label here and for classNum, so both are free text rather
         * than numbers and are never parsed.
         */
        private String className;
        private String name;
        private String schoolregid;
        private String title;
        private String classNum;
        /**
         * The counts are held as text: the sample shows 25 for attendance and 29 for unAttendance,
         * so summing them needs Integer.parseInt or similar first. A null or non-numeric string
         * would throw NumberFormatException at that point.
         */
        private String attendance;
        private String attendanceTime;
        private String sickLeave;
        /**
         * The sample shows a range of two days joined by a separator character rather than a
         * single day, while thingVacationTime and unAttendanceTime appear as null. These time
         * fields are therefore free text that may be absent.
         */
        private String sickLeaveTime;
        private String thingVacation;
        private String thingVacationTime;
        private String unAttendance;
        private String unAttendanceTime;

        //考勤
        private String unRollCall;
        /**
         * Listed in the sample without a value, so it may be null.
         */
        private String unRollCallTime;
        //家长账号
        private String parentAccount;
        //考勤图片
        private String autographImage;

        /**
         * A long that defaults to 0 when unset; the sample does not include it, so 0 can reach
         * callers as a real value.
         */
        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getClassNum() {
            return classNum;
        }

        public void setClassNum(String classNum) {
            this.classNum = classNum;
        }

        public String getAttendance() {
            return attendance;
        }

        public void setAttendance(String attendance) {
            this.attendance = attendance;
        }

        public String getAttendanceTime() {
            return attendanceTime;
        }

        public void setAttendanceTime(String attendanceTime) {
            this.attendanceTime = attendanceTime;
        }

        public String getSickLeave() {
            return sickLeave;
        }

        public void setSickLeave(String sickLeave) {
            this.sickLeave = sickLeave;
        }

        public String getSickLeaveTime() {
            return sickLeaveTime;
        }

        public void setSickLeaveTime(String sickLeaveTime) {
            this.sickLeaveTime = sickLeaveTime;
        }

        public String getThingVacation() {
            return thingVacation;
        }

        public void setThingVacation(String thingVacation) {
            this.thingVacation = thingVacation;
        }

        public String getThingVacationTime() {
            return thingVacationTime;
        }

        public void setThingVacationTime(String thingVacationTime) {
            this.thingVacationTime = thingVacationTime;
        }

        public String getUnAttendance() {
            return unAttendance;
        }

        public void setUnAttendance(String unAttendance) {
            this.unAttendance = unAttendance;
        }

        public String getUnAttendanceTime() {
            return unAttendanceTime;
        }

        public void setUnAttendanceTime(String unAttendanceTime) {
            this.unAttendanceTime = unAttendanceTime;
        }

        public String getUnRollCall() {
            return unRollCall;
        }

        public void setUnRollCall(String unRollCall) {
            this.unRollCall = unRollCall;
        }

        public String getUnRollCallTime() {
            return unRollCallTime;
        }

        public void setUnRollCallTime(String unRollCallTime) {
            this.unRollCallTime = unRollCallTime;
        }

        public String getParentAccount() {
            return parentAccount;
        }

        public void setParentAccount(String parentAccount) {
            this.parentAccount = parentAccount;
        }

        public String getAutographImage() {
            return autographImage;
        }

        public void setAutographImage(String autographImage) {
            this.autographImage = autographImage;
        }
    }
}
