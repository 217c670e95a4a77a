package net.dalretec.parents.data;

/**
 * 常量
 */
public class Constants {

    /**
     * 药品序号（第 1 到第 10 条）
     */
    public static final String[] COUNT_LIST = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
}
