// Stand-in for Umeng share (not served by any registry here): only the members this app calls.
package com.umeng.socialize.media;

/**
 * 分享网页链接
 */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
