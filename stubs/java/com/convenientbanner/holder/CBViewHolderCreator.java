// Stand-in for ConvenientBanner (not served by any registry here): only the members this app calls.
package com.convenientbanner.holder;

import android.view.View;

/**
 * 提供每页的布局和 Holder
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
