// Stand-in for SmartRefreshLayout (not served by any registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * 下拉刷新布局，刷新回调里传回它自己; 这个应用没有调用它的任何方法。
 */
public interface RefreshLayout {
}
