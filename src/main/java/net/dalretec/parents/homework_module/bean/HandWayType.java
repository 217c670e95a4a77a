/*
 * Response holder listing the available ways to hand in homework, each a numeric id paired with a
 * display name.
 */
package net.dalretec.parents.homework_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 作业的处理方式列表
 */
public class HandWayType extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One choice: an id plus its label, both read-only after parsing.
     */
    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
