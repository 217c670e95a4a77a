/*
 * A ListView that, when its expanded flag is set, measures with an AT_MOST limit of
 * MEASURED_SIZE_MASK so it reports the full height of its items. This lets it be placed inside
 * another scrolling parent. The flag starts false, and with the flag false measuring is passed
 * through unchanged.
 */
package net.dalretec.parents.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

//自适应高度的ListView，展开时按所有ITEM的高度测量

public class ExpandableListView extends ListView {

     boolean expanded = false;

    public ExpandableListView(Context context, AttributeSet attrs, int defaultStyle) {
         super(context, attrs, defaultStyle);
     }

    public boolean isExpanded() {
        return expanded;
     }

    /**
     * Only stores the flag, with no layout request, so the new height applies at the next measure
     * pass.
     */
    public void setExpanded(boolean expanded) {
         this.expanded = expanded;
     }

     @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (isExpanded()) {
             // Calculate entire height by providing a very large height hint.
             // View.MEASURED_SIZE_MASK represents the largest height possible.
             int expandSpec = View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK,
                     View.MeasureSpec.AT_MOST);
             super.onMeasure(widthMeasureSpec, expandSpec);
         } else {
             super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         }
    }
 }
