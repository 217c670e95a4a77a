/*
 * Holds one item's like state as plain fields with getters and setters: the likers' nicknames in
 * one string, whether the current user has liked it, and the count, none checked against the
 * others.
 */
package net.dalretec.parents.album_module.Bean;

import net.dalretec.parents.bean.BaseBean;

public class ThumbupBean extends BaseBean {
    private String likers;//点赞人员，昵称
    private boolean islikes;//true是赞过，false，没赞过
    private int likes;//点赞数量

    public String getLikers() {
        return likers;
    }

    public void setLikers(String likers) {
        this.likers = likers;
    }

    public boolean getIslikes() {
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
}
