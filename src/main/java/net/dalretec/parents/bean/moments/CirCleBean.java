/*
 * Wraps a page of posts, plus public fields for the keyword text and the class choices.
 */
package net.dalretec.parents.bean.moments;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 班级圈列表（含监控关键字和可监控的班级）
 */
public class CirCleBean extends BaseBean {

    private List<CirCleData> data;
    /**
     * 监控关键字，以 | 分隔
     */
    public String monitor_words;
    /**
     * Public and mutable, unlike data, which has a getter only. Null when absent.
     */
    public List<ClassesBean> classes;

    public List<CirCleData> getData() {
        return data;
    }

    public static class ClassesBean {
        public String class_name;
        public String class_num;
    }
}
