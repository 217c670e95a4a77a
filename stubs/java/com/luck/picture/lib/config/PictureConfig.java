// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry here): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    // 图片/视频选择的请求码
    public static final int CHOOSE_REQUEST = 188;
    // 只选视频时的请求码
    public static final int CHOOSE_VIDEO_REQUEST = 189;
}
