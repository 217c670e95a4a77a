/*
 * Lists a teacher's uploaded meal entries. Each entry holds its text, supply date and images, and
 * each image has its own id.
 */
package net.dalretec.parents.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 老师上传的当日膳食列表；条目经 Intent 传给编辑页，所以可序列化
 */
public class TodayFoodUploadList extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field type here (int, String and a List of a Serializable type) can be serialized, as
     * long as the concrete List implementation is serializable too.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String content;
        /**
         * 供应日期，格式 yyyy.MM.dd
         */
        private String supply_date;
        /**
         * Null when absent. The element type is Serializable so the list can travel with its
         * entry.
         */
        private List<ImageListBean> imageList;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getSupply_date() {
            return supply_date;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public static class ImageListBean implements Serializable {
            /**
             * Primitive, so 0 when the reply omits it. Only path locates the image.
             */
            private int id;
            private String path;

            public int getId() {
                return id;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
