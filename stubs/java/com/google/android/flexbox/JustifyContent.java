// Stand-in for google flexbox-layout (not served by any registry here): only the members this app calls.
package com.google.android.flexbox;

/**
 * 一行里的项目在主轴上的对齐
 */
public interface JustifyContent {
    /** 从行首依次排列 */
    int FLEX_START = 0;
}
