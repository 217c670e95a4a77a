/*
 * ImageView that can force its height to follow its width at a fixed width-to-height ratio. It
 * also darkens its picture while pressed. The ratio comes from the first RatioImageView styleable
 * attribute or from setRatio, and it is used at measure time. A ratio of 0 leaves normal ImageView
 * sizing in place.
 */
package net.zalrefen.NineGrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import net.dalretec.parents.R;

/**
 * 类说明：一个可以按照指定的长宽比例，显示图片的ImageView 此处采用了自定义属性，如果只采用此类的话可以不需要自定义属性
 </p> xmlns:custom="http://schemas.android.com/apk/res-auto"
 */
public class RatioImageView extends ImageView {
    /**
     * Width divided by height; 0 means no ratio is applied.
     */
    private float mRatio = 0;

    public RatioImageView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the styled attribute (index 0, default 0). The three-argument
     * constructor keeps a ratio of 0.
     */
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = a.getFloat(0, 0);
        a.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect on the next measure pass.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width / ratio, forced EXACTLY. For example, width 300 with ratio 1.5 gives
        // height 200. The width spec passes through unchanged.
        int height = mRatio != 0 ? MeasureSpec.makeMeasureSpec((int) (width / mRatio), MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, height);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN://点击时图片加上背景色
                if (getDrawable() != null) {
                    // mutate() gives this view its own drawable state, so the gray MULTIPLY tint
                    // does not spread to other users of the same drawable.
                    getDrawable().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_UP: //放开点击事件时去除背景色
                if (getDrawable() != null) {
                    getDrawable().mutate().clearColorFilter();
                }
                break;
            // Clearing on cancel as well keeps the picture from staying gray when a gesture is
            // taken away, such as by a scrolling parent.
            case MotionEvent.ACTION_CANCEL:
                if (getDrawable() != null) {
                    getDrawable().mutate().clearColorFilter();
                }
                break;
        }
        // The event still goes to ImageView, so click handling keeps working.
        return super.onTouchEvent(event);
    }


}
