/*
 * Holds one emoji as a pair of its drawable resource id and its name, fixed at construction.
 */
package com.prirario.module.emoji;

/**
 * 一个表情：图片资源 id 和名字（如 "emoji_1f600"，插入文本时用的就是这个名字）
 */
public class EmojiBean {
    private int resId;
    private String name;

    public EmojiBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
