// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry here): only the members this app calls.
package com.qiniu.pili.droid.shortvideo;

/**
 * 上传设置。本应用只用默认设置：整个文件一次表单上传，地址见 PLShortVideoUploader。
 */
public class PLUploadSetting {

    public PLUploadSetting() {
    }
}
