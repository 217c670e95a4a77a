// Stand-in for haibin CalendarView (not served by any registry here): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 一个月的日期格(6 行 7 列，周日开头)，子类通过几个钩子画选中、标记和文字。
 * 点击某一天交给 CalendarView 选中，左右滑动切换月份。
 */
public abstract class MonthView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    private Calendar[] mItems = new Calendar[42];
    private GestureDetector mGestureDetector;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        Paint[] textPaints = {mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint};
        for (Paint paint : textPaints) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        mCurMonthTextPaint.setColor(Color.rgb(51, 51, 51));
        mOtherMonthTextPaint.setColor(Color.rgb(204, 204, 204));
        mCurDayTextPaint.setColor(Color.RED);
        mSelectTextPaint.setColor(Color.WHITE);
        mSchemeTextPaint.setColor(Color.rgb(51, 51, 51));
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStrokeWidth(2);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.rgb(1, 163, 255));
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int column = Math.min(6, (int) (e.getX() / mItemWidth));
                int row = Math.min(5, (int) (e.getY() / mItemHeight));
                Calendar calendar = mItems[row * 7 + column];
                if (calendar != null) {
                    mCalendarView.onDayClick(calendar);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    mCalendarView.moveMonth(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * 6);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        java.util.Calendar today = java.util.Calendar.getInstance();
        int todayKey = today.get(java.util.Calendar.YEAR) * 10000 + (today.get(java.util.Calendar.MONTH) + 1) * 100
                + today.get(java.util.Calendar.DAY_OF_MONTH);
        // 第一格是本月 1 号所在那周的周日
        java.util.Calendar cell = java.util.Calendar.getInstance();
        cell.clear();
        cell.set(mCalendarView.mShowYear, mCalendarView.mShowMonth - 1, 1);
        cell.add(java.util.Calendar.DAY_OF_MONTH, 1 - cell.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            Calendar calendar = new Calendar();
            calendar.setYear(cell.get(java.util.Calendar.YEAR));
            calendar.setMonth(cell.get(java.util.Calendar.MONTH) + 1);
            calendar.setDay(cell.get(java.util.Calendar.DAY_OF_MONTH));
            calendar.currentDay = calendar.key() == todayKey;
            calendar.currentMonth = calendar.getMonth() == mCalendarView.mShowMonth;
            Calendar scheme = mCalendarView.mSchemes.get(calendar.key());
            if (scheme != null) {
                calendar.scheme = scheme.scheme;
                calendar.schemeColor = scheme.schemeColor;
            }
            mItems[i] = calendar;
            cell.add(java.util.Calendar.DAY_OF_MONTH, 1);

            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = scheme != null;
            boolean isSelected = calendar.key() == mCalendarView.mSelected.key();
            onLoopStart(x, y);
            if (hasScheme) {
                // 选中的一天由 onDrawSelected 的返回值决定是否再画标记
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true);
                if (drawScheme) {
                    if (calendar.schemeColor != 0) {
                        mSchemePaint.setColor(calendar.schemeColor);
                    }
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    /**
     * 绘制前调用一次，格子大小已确定
     */
    protected abstract void onPreviewHook();

    /**
     * 每格绘制前调用
     */
    protected abstract void onLoopStart(int x, int y);

    /**
     * 画选中的背景，返回 true 时带标记的这一天接着画标记
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
