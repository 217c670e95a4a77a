/*
 * Wraps one page of meal entries. Each DataBean holds the poster's avatar and name, the text, the
 * supply date and two image lists, full size and thumbnail. Getters return the stored references,
 * so a missing list is null, not empty.
 */
package net.dalretec.parents.bean;

import java.util.List;

/**
 * 当日膳食列表（家长查看），每页一组
 */
public class TodayFood extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive, so 0 when absent.
         */
        private int id;
        private String headImg;
        private String name;
        private String content;
        private String supply_date;
        private List<String> imgs;
        /**
         * Nothing ties its length to imgs, so a viewer pairing the two by index must guard against
         * a size mismatch.
         */
        private List<String> thumb_imgs;

        public int getId() {
            return id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getSupply_date() {
            return supply_date;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public List<String> getThumb_imgs() {
            return thumb_imgs;
        }
    }
}
