/*
 * ListView that stops intercepting touches once a drag proves more horizontal than vertical, so
 * child rows can handle sideways swipes. setHorizontalAble(false) turns this off.
 */
package net.zalrefen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ZSwipeListView extends ListView {

    int mX;
    int mY;
    /**
     * True from the move that classifies a gesture as horizontal until the next ACTION_UP.
     */
    boolean mIs = false;
    boolean mHorizontalAble = true;

    public ZSwipeListView(Context context) {
        super(context);
    }

    public ZSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalAble(boolean enable) {
        this.mHorizontalAble = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mX = (int) ev.getX();
                mY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIs) {
                    return false;
                } else {

                    int y = (int) ev.getY();
                    int x = (int) ev.getX();
                    // Compares against the previous move point, not the down point. From (100,200)
                    // to (130,210), the x change of 30 beats the y change of 10, so the gesture is
                    // marked horizontal. Equal changes count as vertical.
                    if (mHorizontalAble && (Math.abs(y - mY) < Math.abs(x - mX))) {
                        mIs = true;
                        mX = x;
                        mY = y;
                        //处于拖拽状态
                        return false;
                    } else {

                        mX = x;
                        mY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mIs = false;
                break;

        }
        // Down, up and vertical moves fall through to ListView, which may take the gesture over
        // for scrolling.
        return super.onInterceptTouchEvent(ev);
    }
}
