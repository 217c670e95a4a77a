/*
 * Holds a child's basic profile as strings: portrait, name, class, birthday, teacher names, parent
 * names and age. Most getters return the stored value directly. getParentNames and getAge
 * normalise their value on read, so the stored fields may stay null.
 */
package net.dalretec.parents.bean.medineFeeding;

import android.text.TextUtils;

import net.dalretec.parents.bean.BaseBean;
import net.utils.Utils;

/**
 * 小孩的基本信息
 */

public class StudentInfo extends BaseBean{

    private String portrait;
    private String studentName;
    private String className;
    private String birthday;
    private String classTeacherNames;
    private String parentNames;
    private String age;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getClassTeacherNames() {
        return classTeacherNames;
    }

    public void setClassTeacherNames(String classTeacherNames) {
        this.classTeacherNames = classTeacherNames;
    }

    public String getParentNames() {
        // Utils.checkNullStr is applied on every read rather than in the setter, so the raw field
        // can remain null.
        return Utils.checkNullStr(parentNames);
    }

    public void setParentNames(String parentNames) {
        this.parentNames = parentNames;
    }

    public String getAge() {
        // Returns "0" when Utils.checkNullStr(age) is null or empty, because TextUtils.isEmpty
        // treats both as empty. Otherwise it returns the raw age field, not the checked value.
        return TextUtils.isEmpty(Utils.checkNullStr(age)) ? "0" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
