// Stand-in for google flexbox-layout (not served by any registry here): only the members this app calls.
package com.google.android.flexbox;

/**
 * 项目在一行里的垂直对齐
 */
public interface AlignItems {
    /** 靠行顶 */
    int FLEX_START = 0;
    /** 在行内垂直居中 */
    int CENTER = 2;
}
