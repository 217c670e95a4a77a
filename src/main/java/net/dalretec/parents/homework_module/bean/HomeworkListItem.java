/*
 * Teacher-side homework list: each entry has an id, name, creation time, expired flag, reader
 * count and update flag. The list key is data_list, unlike the key data used by the parent-side
 * list.
 */
package net.dalretec.parents.homework_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 老师端的作业列表
 */
public class HomeworkListItem extends BaseBean {

    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    /**
     * expire and update_status are ints rather than booleans; their field comments give 1 as the
     * set value.
     */
    public static class DataListBean {
        private int id;
        private String name;
        /**
         * Kept as the server string and not parsed into a date.
         */
        private String create_time;
        private int expire;//1 已过期
        private int read;//已读人数
        private int update_status;//1 有更新

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getExpire() {
            return expire;
        }

        public int getRead() {
            return read;
        }

        public int getUpdate_status() {
            return update_status;
        }
    }
}
