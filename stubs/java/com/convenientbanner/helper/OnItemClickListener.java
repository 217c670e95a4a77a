// Stand-in for ConvenientBanner (not served by any registry here): only the members this app calls.
package com.convenientbanner.helper;

/**
 * 轮播页被点击
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
