// Stand-in for google flexbox-layout (not served by any registry here): only the members this app calls.
package com.google.android.flexbox;

/**
 * 主轴方向
 */
public interface FlexDirection {
    /** 横向排列，放不下换行 */
    int ROW = 0;
}
