// Stand-in for Umeng share (not served by any registry here): only the members this app calls.
package com.umeng.socialize.media;

/**
 * 带链接、标题、缩略图和描述的分享内容
 */
public abstract class BaseMediaObject {
    protected String mUrl;
    protected String mTitle;
    protected UMImage mThumb;
    protected String mDescription;

    BaseMediaObject(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
