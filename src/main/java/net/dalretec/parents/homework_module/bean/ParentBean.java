/*
 * Lists a student's parents, each with a name, phone and portrait.
 */
package net.dalretec.parents.homework_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 学生的家长列表
 */
public class ParentBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Kept as a string, as received.
         */
        private String phone;
        private String portrait;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
