// Stand-in for Umeng share (not served by any registry here): only the members this app calls.
package com.umeng.socialize.shareboard;

/**
 * 分享面板的外观设置
 */
public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;

    public int mMenuBgShape = BG_SHAPE_NONE;
    public boolean mTitleVisibility = true;
    public boolean mIndicatorVisibility = true;
    public boolean mCancelBtnVisibility = true;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        mMenuBgShape = shape;
        return this;
    }

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        mTitleVisibility = visible;
        return this;
    }

    /**
     * Stored only, since ShareAction.open never reads it, whereas Umeng's board shows or hides its
     * page indicator.
     */
    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        mIndicatorVisibility = visible;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        mCancelBtnVisibility = visible;
        return this;
    }
}
