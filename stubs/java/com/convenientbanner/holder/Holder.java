// Stand-in for ConvenientBanner (not served by any registry here): only the members this app calls.
package com.convenientbanner.holder;

import android.view.View;

/**
 * 一页轮播的视图: 创建时找控件，显示时填数据
 */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
