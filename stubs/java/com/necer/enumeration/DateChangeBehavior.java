// Stand-in for necer NCalendar (not served by any registry here): only the members this app calls.
package com.necer.enumeration;

/**
 * 选中日期变化的原因
 */
public enum DateChangeBehavior {
    /** 初始化 */
    INITIALIZE,
    /** 点击日期 */
    CLICK,
    /** 滑动翻页 */
    PAGE,
    /** 代码跳转 */
    API
}
