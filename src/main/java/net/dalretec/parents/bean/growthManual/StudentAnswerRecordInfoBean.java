/*
 * Holds a student's name, age, class and portrait, plus the teacher's and the parent's record
 * times, for one growth-record detail.
 */
package net.dalretec.parents.bean.growthManual;

import net.draberex.HttpItem;

/**
 * 成长档案详情页头部：学生信息和老师/家长的填写时间（毫秒，0 表示未填写）
 */
public class StudentAnswerRecordInfoBean extends HttpItem {

    private String name;
    /**
     * Age is a string, so it is shown as sent rather than computed.
     */
    private String age;
    private String className;
    private String portrait;
    /**
     * Both dates read 0 when the key is absent, the same value as not filled in.
     */
    private long teacherRecordDate;
    private long parentRecordDate;

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getClassName() {
        return className;
    }

    public String getPortrait() {
        return portrait;
    }

    public long getTeacherRecordDate() {
        return teacherRecordDate;
    }

    public long getParentRecordDate() {
        return parentRecordDate;
    }
}
