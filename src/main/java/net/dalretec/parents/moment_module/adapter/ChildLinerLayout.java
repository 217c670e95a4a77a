/*
 * Linear layout that remembers the child views added through addChildView so that clearChildView
 * removes only those. MomentAdapter uses it as a row's comment container, clearing and refilling
 * it each time the row is bound.
 */
package net.dalretec.parents.moment_module.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 子项
 */
public class ChildLinerLayout extends LinearLayout {
    //子View
    private ArrayList<View> childView = new ArrayList<View>();


    public ChildLinerLayout(Context context) {
        super(context);

    }

    public ChildLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ChildLinerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addChildView(View view, int index, LayoutParams params) {
        childView.add(view);
        // addViewInLayout adds the child without requesting a layout pass or invalidating, so
        // adding several comments does not trigger one layout per addition.
        addViewInLayout(view, index, params);
    }

    public void clearChildView() {
        for (View item : childView) {
            removeView(item);
        }
        childView.clear();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }


}
