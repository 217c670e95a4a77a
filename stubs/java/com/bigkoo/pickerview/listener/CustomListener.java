// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * 自定义布局加载后回调，用来找控件、设置点击
 */
public interface CustomListener {

    void customLayout(View v);
}
