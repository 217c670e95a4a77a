/*
 * Displays text whose emoji are written as HTML img tags, turning each tag's src into a drawable
 * from the app's mipmap resources.
 */
package com.prirario.module.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 可显示emoji文字.注意若发布文字带emoji要转换
 */
public class EmojiTextView extends AppCompatTextView {

    private Context context;

    public EmojiTextView(Context context) {
        super(context);
        this.context = context;
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private Html.ImageGetter emojiGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The src is looked up as a mipmap name in this app's package and drawn at 80% of its
            // intrinsic size, so a 60px-wide image is laid out 48px wide.
            int id = getResources().getIdentifier(source, "mipmap",
                    context.getPackageName());
            Drawable d = getResources().getDrawable(id);
            d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * 0.8),
                    (int) (d.getIntrinsicHeight() * 0.8));
            return d;
        }
    };

    public void setEmojiText(String t) {
        // If HTML parsing or the image lookup throws, the raw string is shown unchanged.
        try {
            Spanned span = Html.fromHtml(t, emojiGetter, null);
            setText(span);
        } catch (Exception e) {
            setText(t);
        }
    }
}
