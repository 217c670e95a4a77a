/*
 * Models a single post with author, text, media, like state and comments. It also has three local
 * fields recording which row and which comment a pending action targets.
 */
package net.dalretec.parents.bean.moments;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 一条班级圈/园所圈动态；发布成功时接口也返回这一条
 */
public class CirCleData extends BaseBean {

    public String id;
    public String userid;
    public String name;
    /**
     * 发布人头像
     */
    public String pic;
    public String content;
    public String time;
    public List<String> pics;
    public List<String> thumb_pics;
    public String videoKey;
    public String videoImageKey;
    /**
     * 1 为管理者（老师）发布
     */
    public int is_from_root;
    /**
     * 是否本人发布，可删除
     */
    public boolean iscreator;
    public boolean islikes;
    /**
     * setLikes is the only setter, but islikes and likes are public, so local toggling can update
     * both directly.
     */
    public int likes;
    public List<CommentsBean> comments;

    /**
     * 以下为本地操作状态：所在行、回复的评论下标、是评论还是回复
     */
    public int optionPosition;
    /**
     * Plain ints default to 0, which is also a valid first index, so an unset value cannot be told
     * apart from a real one.
     */
    public int replayPosition;
    public boolean isComments;

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * 一条评论；formid/formname 为评论人，toid/toname 为被回复人（可为空）
     */
    public static class CommentsBean extends BaseBean {
        /**
         * Every comment field is a public String, so ids are compared with equals.
         */
        public String commentsid;
        public String formid;
        public String formname;
        public String formtype;
        public String toid;
        public String toname;
        public String content;
    }
}
