/*
 * Models the class-album response. TitleDataBean holds header totals, and each AlbumDataBean holds
 * one post with its author, text, pictures, optional video keys, likes and comments, along with a
 * few local UI fields. Only the like fields, the comment count and rlist have setters, so these
 * are the only post values code can change after the bean is filled. AlbumDataBean and its nested
 * types implement Serializable so a post can be placed in an Intent.
 */
package net.dalretec.parents.album_module.Bean;

import java.io.Serializable;
import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 班级相册列表：title_data 为相册头部统计，album_data 为每条相册动态
 */
public class AlbumBean extends BaseBean {

    private TitleDataBean title_data;
    /**
     * Posts appear in list order as given by the response; the header data lives separately in
     * title_data.
     */
    private List<AlbumDataBean> album_data;

    public TitleDataBean getTitle_data() {
        return title_data;
    }

    public List<AlbumDataBean> getAlbum_data() {
        return album_data;
    }

    public static class TitleDataBean {
        private String class_name;
        private int all_pics;//照片总数
        private int all_thumbups;//点赞总数
        private int allContainCount;//与我相关
        private int unReadContainCount;//与我相关未读数

        public String getClass_name() {
            return class_name;
        }

        public int getAll_pics() {
            return all_pics;
        }

        public int getAll_thumbups() {
            return all_thumbups;
        }

        public int getAllContainCount() {
            return allContainCount;
        }

        public int getUnReadContainCount() {
            return unReadContainCount;
        }
    }

    /**
     * 一条相册动态；发布成功时接口也返回这一条。经 Intent 传给转载页，所以可序列化
     */
    public static class AlbumDataBean extends BaseBean implements Serializable {
        /**
         * Identifies the post. TodayFoodAdapter-style callers are not involved here; other code
         * reads it through getId.
         */
        private int id;
        private String userid;
        private String name;
        private String pic;//发布人头像
        private String content;
        private long time;
        /**
         * pics and thumb_pics are parallel lists, so the nth thumbnail belongs to the nth full
         * picture.
         */
        private List<String> pics;
        private List<String> thumb_pics;
        /**
         * A post may carry a video key and a cover key instead of, or as well as, pictures.
         */
        private String videoKey;
        private String videoImageKey;
        private boolean iscreator;//是否本人发布，可删除
        private String likers;//点赞人员，昵称
        private boolean islikes;
        /**
         * Only the count and the liked flag are stored for likes; the likers field holds the names
         * as one string, not a list.
         */
        private int likes;
        /**
         * Kept separately from comments, so a post can report more comments than the list holds.
         */
        private int comments_number;
        private List<CommentsBean> comments;
        /**
         * 相册中的图片资源（转载到成长轨迹时用）
         */
        private List<RlistBean> rlist;

        /**
         * 以下为本地操作状态：所在行、回复的评论下标、是评论还是回复
         */
        public int optionPosition;
        /**
         * These fields are public and not transient, so they are serialized along with the post
         * when it goes into an Intent.
         */
        public int replayPosition;
        public boolean isComments;

        public int getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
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

        public boolean isIscreator() {
            return iscreator;
        }

        public String getLikers() {
            return likers;
        }

        /**
         * likers, islikes and likes have setters, so a like toggle can update the bean in place
         * without reloading the list.
         */
        public void setLikers(String likers) {
            this.likers = likers;
        }

        public boolean isIslikes() {
            return islikes;
        }

        public void setIslikes(boolean islikes) {
            this.islikes = islikes;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getComments_number() {
            return comments_number;
        }

        /**
         * The count can be changed without touching the comments list, e.g. raised from 3 to 4
         * after a comment is posted.
         */
        public void setComments_number(int comments_number) {
            this.comments_number = comments_number;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public List<RlistBean> getRlist() {
            return rlist;
        }

        /**
         * Lets the caller attach resources to the post before it is passed on.
         */
        public void setRlist(List<RlistBean> rlist) {
            this.rlist = rlist;
        }

        /**
         * 一条评论；form* 为评论人，to* 为被回复人（可为空）
         */
        public static class CommentsBean extends BaseBean implements Serializable {
            /**
             * Identifies the comment; the form and to fields describe who wrote it and, for a
             * reply, who was answered.
             */
            private int commentsid;
            private String formid;
            private String formaccount;
            private String formname;
            private String formtype;
            private String toid;
            private String toaccount;
            private String toname;
            private String content;

            public int getCommentsid() {
                return commentsid;
            }

            public String getFormid() {
                return formid;
            }

            public String getFormaccount() {
                return formaccount;
            }

            public String getFormname() {
                return formname;
            }

            public String getFormtype() {
                return formtype;
            }

            public String getToid() {
                return toid;
            }

            public String getToaccount() {
                return toaccount;
            }

            public String getToname() {
                return toname;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Serializable so the rlist can travel inside the post when it is placed in an Intent.
         */
        public static class RlistBean implements Serializable {
            private int id;
            private String path;
            /**
             * thumbnail_path can be set through setThumbnail_path, but this class exposes no
             * getter for it.
             */
            private String thumbnail_path;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setThumbnail_path(String thumbnail_path) {
                this.thumbnail_path = thumbnail_path;
            }
        }
    }
}
