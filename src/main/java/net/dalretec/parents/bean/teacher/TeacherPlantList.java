/*
 * Holds the teaching plan or weekly menu entries as a list of items with start and end times, a
 * picture, an editor and a week flag.
 */
package net.dalretec.parents.bean.teacher;

import java.io.Serializable;
import java.util.ArrayList;

import net.dalretec.parents.bean.BaseBean;

/**
 * 教学计划 / 每周食谱列表
 */
public class TeacherPlantList extends BaseBean {

    /**
     * Public and possibly null, so check it before iterating.
     */
    public ArrayList<SubTeacherPlant> data;

    /**
     * 经 Intent 传给编辑页，所以可序列化
     */
    public static class SubTeacherPlant implements Serializable {
        /**
         * An int id, unlike the String ids used elsewhere in these beans.
         */
        public int id;
        /**
         * Both times are kept as strings exactly as received; nothing here parses or compares
         * them.
         */
        public String startTime;
        public String endTime;
        public String picture;
        /**
         * 编辑人
         */
        public String mender;
        /**
         * 0 非本周 1 上周 2 本周 3 下周
         */
        public int weekFlag;
    }
}
