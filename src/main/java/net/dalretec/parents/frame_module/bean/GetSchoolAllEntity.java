/*
 * Holds the list of all schools, each with an id and a name; entries are Serializable so one
 * chosen school can be passed back.
 */
package net.dalretec.parents.frame_module.bean;

import java.io.Serializable;
import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 全部学校（绑定学校时选择）
 */
public class GetSchoolAllEntity extends BaseBean {

    /**
     * Kept under data rather than result, unlike the online course beans; it stays null when
     * absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 选中的学校经 Intent 传回绑定页，所以可序列化
     */
    public static class DataBean implements Serializable {
        /**
         * Only String fields, so serializing needs nothing beyond implementing Serializable.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
