// Stand-in for Umeng share (not served by any registry here): only the members this app calls.
package com.umeng.socialize.media;

/**
 * 分享视频链接
 */
public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
