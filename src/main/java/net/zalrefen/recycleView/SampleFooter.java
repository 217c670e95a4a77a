/*
 * A horizontal, centered row with a small progress spinner followed by a loading text, padded 12dp
 * above and below. Both constructors run the same init, so the view looks the same whether created
 * in code or inflated.
 */
package net.zalrefen.recycleView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的"正在加载"视图
 */
public class SampleFooter extends LinearLayout {

    public SampleFooter(Context context) {
        super(context);
        init(context);
    }

    public SampleFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp in pixels for the current display density. Half of this value also separates the
        // text from the spinner.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);

        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView);
    }
}
