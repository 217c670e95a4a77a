/*
 * A GridView that measures its full content height, so it shows every row inside a scrolling
 * parent instead of scrolling on its own.
 */
package net.dalretec.parents.homework_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TileGridView extends GridView {
    public TileGridView(Context context) {
        super(context);
    }

    public TileGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TileGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec. Combined with
        // AT_MOST, it lets the grid take the height of all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
