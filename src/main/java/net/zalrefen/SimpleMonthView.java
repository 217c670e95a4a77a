/*
 * Draws each day cell of a month calendar for the haibin calendar library. The selected day gets a
 * filled circle, and today gets a light grey disc when it is not selected. The day number is then
 * painted over the circle with a paint chosen by the day's state. onPreviewHook sizes the circle
 * radius from the current cell size, and the constructor sets up the colours for today.
 */
package net.zalrefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SimpleMonthView extends MonthView {

    /**
     * Computed in onPreviewHook and shared by the selection circle and the today circle.
     */
    private int mRadius;

    private Paint mCurrentDayPaint = new Paint();

    public SimpleMonthView(Context context) {
        super(context);
        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setStrokeWidth(2);
        mCurrentDayPaint.setColor(Color.rgb(245,245,245));

        mCurDayTextPaint.setColor(Color.rgb(1,163,255));

    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first: cells of 100 by 80 give 80 / 5 = 16, times 2 = 32, so the
        // circle spans 64 of the 80 pixels.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Draws no marker; it only copies the scheme colour onto the text paint that onDrawText
        // uses for days that have a scheme.
        mSchemeTextPaint.setColor(mSchemePaint.getColor());

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baseLine = mTextBaseLine + y;
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        // The grey disc is skipped for a selected today, so only the selection circle appears
        // under the number.
        if (!isSelected && calendar.isCurrentDay()){
            canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
        }


        // Text paint priority is selected, then scheme, then today, then current month, else other
        // month. For example, an unselected today with a scheme uses the scheme paint rather than
        // the blue today paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    mSchemeTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onLoopStart(int x, int y) {
    }
}
