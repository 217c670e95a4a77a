/*
 * Parent-side homework list: each entry carries a deadline string instead of the teacher list's
 * read count, and the list sits under the key data.
 */
package net.dalretec.parents.homework_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 家长端的作业列表
 */
public class HomeworkParentsListItem extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One homework as a parent sees it; the two status fields are int flags, and expire_time is
     * the raw deadline string.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String create_time;
        private int expire;//1 已过期
        private String expire_time;//截止时间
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

        public String getExpire_time() {
            return expire_time;
        }

        public int getUpdate_status() {
            return update_status;
        }
    }
}
