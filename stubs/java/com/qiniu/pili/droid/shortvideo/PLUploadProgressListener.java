// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry here): only the members this app calls.
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    /**
     * @param filePath 正在上传的文件
     * @param percent  已发送的比例，0 到 1
     */
    void onUploadProgress(String filePath, double percent);
}
