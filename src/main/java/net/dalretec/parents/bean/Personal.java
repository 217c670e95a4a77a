/*
 * Models the personal-page reply: the user record, a dataInfo summary of the newest homework,
 * album and community updates, and the list of entry modules. The top-level fields are public and
 * mutable. The nested summary beans expose getters only. PersonalDataInfo and Module are plain
 * public-field holders with no methods.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;
import java.util.List;

import net.dalretec.parents.bean.account.AppUserInfo;

/**
 * 用户设置页数据（user/personal）：用户信息、首页作业/相册/班级圈概况和模块列表。
 * PersonalDataInfo 也是消息列表（LoadNotice）的条目。
 */
public class Personal extends BaseBean {

    public AppUserInfo userinfo;
    public DataInfoBean dataInfo;
    /**
     * Declared as ArrayList rather than List, so whatever fills it must supply an ArrayList. Null
     * when the key is missing.
     */
    public ArrayList<Module> module;

    public static class DataInfoBean {
        private HomeworkBean homework;
        private AlbumBean album;
        private CommunityUpdateBean community_update;

        public HomeworkBean getHomework() {
            return homework;
        }

        public AlbumBean getAlbum() {
            return album;
        }

        public CommunityUpdateBean getCommunity_update() {
            return community_update;
        }

        /**
         * 最新作业；id 为 0 表示无作业
         */
        public static class HomeworkBean {
            /**
             * A missing homework object gives a null HomeworkBean, not one with id 0, so
             * null-check getHomework() before testing the id.
             */
            private int id;
            private String content;
            private int status;//1 进行中
            /**
             * Primitive, so an absent count reads as 0, the same as nobody having read it.
             */
            private int num;//已读人数
            private String date;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getStatus() {
                return status;
            }

            public int getNum() {
                return num;
            }

            public String getDate() {
                return date;
            }
        }

        /**
         * 班级相册更新的图片
         */
        public static class AlbumBean {
            /**
             * Null rather than empty when absent, so check before showing thumbnails.
             */
            private List<String> path;
            /**
             * Primitive, so an absent flag reads as 0, which is not the new-content value.
             */
            private int new_flag;//1 有新内容

            public List<String> getPath() {
                return path;
            }

            public int getNew_flag() {
                return new_flag;
            }
        }

        /**
         * 班级圈最新动态
         */
        public static class CommunityUpdateBean {
            private String content;
            private List<String> path;
            /**
             * Primitive int; an absent value reads as 0.
             */
            private int new_flag;

            public String getContent() {
                return content;
            }

            public List<String> getPath() {
                return path;
            }

            public int getNew_flag() {
                return new_flag;
            }
        }
    }

    /**
     * 消息条目，type: vacation/inform/system/community/chat_message/album
     */
    public static class PersonalDataInfo {
        /**
         * Every field except unread is a String, including id and timestamp, so parse them before
         * any numeric use or sorting.
         */
        public String id;
        public String type;
        public String name;
        public String title;
        public String content;
        public String portrait;
        public String timestamp;
        public String state;//请假状态 0 待审核 1 同意 2 不同意
        /**
         * Primitive, so 0 when the entry omits it.
         */
        public int unread;
    }

    /**
     * 模块入口
     */
    public static class Module {
        public String icon;
        public String info_id;
        public String link;
        public String name;
        public String type;
        /**
         * Public primitive, so 0 when absent. Callers may also overwrite it locally since there is
         * no encapsulation.
         */
        public int new_flag;
    }
}
