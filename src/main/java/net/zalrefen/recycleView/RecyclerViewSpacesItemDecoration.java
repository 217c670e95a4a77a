/*
 * Gives every item a fixed pixel margin on each side, read from a map keyed by the four side
 * constants. A side whose key is absent or maps to null gets 0. The map is held by reference, so
 * later changes to it apply the next time offsets are asked for.
 */
package net.zalrefen.recycleView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * 给每个条目四周留出间距，键为top_decoration、bottom_decoration、left_decoration、right_decoration（单位px），
 * 没有给出的一边不留间距
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    public static final String TOP_DECORATION = "top_decoration";
    public static final String BOTTOM_DECORATION = "bottom_decoration";
    public static final String LEFT_DECORATION = "left_decoration";
    public static final String RIGHT_DECORATION = "right_decoration";

    private HashMap<String, Integer> mSpaceValue;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaceValue) {
        this.mSpaceValue = spaceValue;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space(TOP_DECORATION);
        outRect.bottom = space(BOTTOM_DECORATION);
        outRect.left = space(LEFT_DECORATION);
        outRect.right = space(RIGHT_DECORATION);
    }

    private int space(String key) {
        Integer value = mSpaceValue.get(key);
        // Unboxing happens only after the null check. For example, a map of {top_decoration: 8}
        // gives offsets of top 8 and bottom, left and right 0.
        return value == null ? 0 : value;
    }
}
