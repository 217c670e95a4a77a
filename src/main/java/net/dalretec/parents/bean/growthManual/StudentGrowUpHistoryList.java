/*
 * Lists one student's history entries, each with an id, author name and avatar, time, text and two
 * picture lists.
 */
package net.dalretec.parents.bean.growthManual;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 某个学生的成长记录历史（学生画像历史）
 */
public class StudentGrowUpHistoryList extends BaseBean {

    private List<StudentGrowUpEntity> data;

    public List<StudentGrowUpEntity> getData() {
        return data;
    }

    public static class StudentGrowUpEntity {
        /**
         * Primitive, so 0 when absent.
         */
        private int id;
        private String name;
        private String headImg;
        /**
         * Raw string time. Entries keep the order they arrive in, and any sorting or grouping is
         * left to the caller.
         */
        private String time;
        private String content;
        /**
         * Full-size and thumbnail paths sit in separate lists. Both are null rather than empty
         * when missing.
         */
        private List<String> pics;
        private List<String> thumb_pics;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPics() {
            return pics;
        }

        public List<String> getThumb_pics() {
            return thumb_pics;
        }
    }
}
