/*
 * Read status of a homework or notice, split into two lists of students, each with a name,
 * portrait and schoolregid.
 */
package net.dalretec.parents.homework_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 作业/通知的阅读情况：已读和未读的学生
 */
public class HomeworkReadItem extends BaseBean {

    /**
     * read and unread are separate lists; either one stays null if the response omits it.
     */
    private List<Item> read;
    private List<Item> unread;

    public List<Item> getRead() {
        return read;
    }

    public List<Item> getUnread() {
        return unread;
    }

    public static class Item {
        private String name;
        private String portrait;
        private String schoolregid;

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getSchoolregid() {
            return schoolregid;
        }
    }
}
