/*
 * Lists past comment entries, each with the student's schoolregid and name, a time string, text
 * and thumbnail paths. There is no full-size picture list here.
 */
package net.dalretec.parents.bean.growthManual;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 成长评语历史（老师端）
 */
public class GrowUpHistoryList extends BaseBean {

    private List<CommentHistoryEntity> data;

    public List<CommentHistoryEntity> getData() {
        return data;
    }

    public static class CommentHistoryEntity {
        private String schoolregid;
        private String name;
        /**
         * Kept as a raw string. This class neither parses it nor enforces any format.
         */
        private String time;
        private String content;
        /**
         * Null rather than empty when the entry has no such key.
         */
        private List<String> thumb_pics;

        public String getSchoolregid() {
            return schoolregid;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public List<String> getThumb_pics() {
            return thumb_pics;
        }
    }
}
