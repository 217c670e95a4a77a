/*
 * Lists students with their schoolregid, name, portrait and the time of their latest record.
 */
package net.dalretec.parents.bean.growthManual;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 每个孩子的成长档案（老师端学生手册列表）
 */
public class GrowUpList extends BaseBean {

    private List<GrowUpEntity> data;

    public List<GrowUpEntity> getData() {
        return data;
    }

    public static class GrowUpEntity {
        /**
         * A String, not an int, so compare it with equals.
         */
        private String schoolregid;
        private String name;
        /**
         * Null when absent. No placeholder path is supplied.
         */
        private String portrait;
        /**
         * 最近一次记录时间，为空表示还没有记录
         */
        private String create_time;

        public String getSchoolregid() {
            return schoolregid;
        }

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
