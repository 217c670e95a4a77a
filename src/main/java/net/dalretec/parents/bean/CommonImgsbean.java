/*
 * Pairs an int id with a media path. It extends nothing, so it carries only these two fields.
 */
package net.dalretec.parents.bean;

/**
 * 通用图片条目；id 为 -1 表示视频
 */
public class CommonImgsbean {

    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
