/*
 * Makes the emoji text view selectable, applying the setup once from each constructor.
 */
package com.prirario.module.emoji;

import android.content.Context;
import android.os.Build;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可显示emoji文字.注意若发布文字带emoji要转换
 * <p>
 * 模式1：选择文字；模式2：光标
 */
public class EmojiTextViewSelect extends EmojiTextView {

    public EmojiTextViewSelect(Context context) {
        super(context);
        init();
    }

    public EmojiTextViewSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiTextViewSelect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public void init() {
        // From API 11 the platform's setTextIsSelectable does the work. On older versions the view
        // is made focusable, clickable and long-clickable and given an arrow-key movement method,
        // and its text is set again as spannable so a selection can be stored in it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            //keep the superclass method by calling super method
            super.setTextIsSelectable(true);
        } else {
            super.setFocusableInTouchMode(true);
            super.setFocusable(true);
            super.setClickable(true);
            super.setLongClickable(true);
            super.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            super.setText(super.getText(), TextView.BufferType.SPANNABLE);
        }
    }
}
