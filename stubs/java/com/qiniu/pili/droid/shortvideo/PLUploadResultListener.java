// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry here): only the members this app calls.
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

public interface PLUploadResultListener {
    /**
     * @param response 上传服务器的 JSON 应答，含 "key"
     */
    void onUploadVideoSuccess(JSONObject response);

    /**
     * @param error     HTTP 状态码，网络或读文件出错时为 -1
     * @param errorInfo 出错说明
     */
    void onUploadVideoFailed(int error, String errorInfo);
}
