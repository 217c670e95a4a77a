package com.prirario.module.photoalbum;

import java.util.ArrayList;

/**
 * 选图的共享状态，各选图页面共用
 */
public class Bimp {
    /**
     * 已选图片的路径
     */
    public static ArrayList<String> drr = new ArrayList<String>();
    /**
     * 最多可选张数
     */
    public static int imgMaxSize = 9;
    /**
     * 是否只选一张
     */
    public static boolean isSingleImg = false;
}
