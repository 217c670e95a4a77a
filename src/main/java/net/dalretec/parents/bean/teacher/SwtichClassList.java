/*
 * Holds the classes a teacher can switch between, each with class number, name, role and school,
 * and a default flag that marks the current one.
 */
package net.dalretec.parents.bean.teacher;

import java.util.ArrayList;

import net.dalretec.parents.bean.BaseBean;

/**
 * 老师可切换的班级列表
 */
public class SwtichClassList extends BaseBean {

    /**
     * A public field that stays null when the response has no list, so callers must check it
     * before iterating.
     */
    public ArrayList<SubClass> data;

    public static class SubClass {
        public String class_num;
        public String class_name;
        public String role_name;
        public String school_name;
        /**
         * 1 为当前班级
         */
        public int is_default;
    }
}
