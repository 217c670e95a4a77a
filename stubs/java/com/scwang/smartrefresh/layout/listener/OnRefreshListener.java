// Stand-in for SmartRefreshLayout (not served by any registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新回调
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
