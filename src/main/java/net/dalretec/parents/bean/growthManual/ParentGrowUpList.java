/*
 * Holds growth records grouped by time. Each DataBean has a time label and its items, and each
 * item is a post with text, pictures and optional video keys. Items are the only objects here with
 * setters, so time and public_flag can be changed on an item after it is fetched.
 */
package net.dalretec.parents.bean.growthManual;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 家长端成长记录：按时间分组，每组若干条
 */
public class ParentGrowUpList extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String time;
        /**
         * Null rather than empty when a group has no items key.
         */
        private List<ItemsBean> items;

        public String getTime() {
            return time;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private int id;
            /**
             * 组时间，只在每组第一条由列表页设置
             */
            private String time;
            private String name;
            private String content;
            /**
             * teacher 或 parent
             */
            private String creator_type;
            /**
             * 1 公开 0 仅家庭可见
             */
            private int public_flag;
            /**
             * pics and thumb_pics are separate lists. Pair them by index only after checking the
             * sizes.
             */
            private List<String> pics;
            private List<String> thumb_pics;
            /**
             * Null when absent. Nothing here checks that videoImageKey is set whenever videoKey
             * is.
             */
            private String videoKey;
            private String videoImageKey;

            public int getId() {
                return id;
            }

            public String getTime() {
                return time;
            }

            /**
             * Mutates this item in place, so every holder of the same reference sees the new
             * value.
             */
            public void setTime(String time) {
                this.time = time;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getCreator_type() {
                return creator_type;
            }

            public int getPublic_flag() {
                return public_flag;
            }

            /**
             * Only updates this object. No request is made here, so any change made elsewhere has
             * to be sent separately.
             */
            public void setPublic_flag(int public_flag) {
                this.public_flag = public_flag;
            }

            public List<String> getPics() {
                return pics;
            }

            public List<String> getThumb_pics() {
                return thumb_pics;
            }

            public String getVideoKey() {
                return videoKey;
            }

            public String getVideoImageKey() {
                return videoImageKey;
            }
        }
    }
}
