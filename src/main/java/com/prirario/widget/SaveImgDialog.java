/*
 * Builds a full-width dialog pinned to the bottom of the screen. It has two 50dp rows, a save row
 * and a cancel row, with a 6dp grey strip between them. Tapping save first dismisses the dialog
 * and then reports index 0 to the listener given to setItemSelectListener. Cancel, a tap outside
 * the dialog, and the back key only dismiss it and report nothing. The listener is read when the
 * click happens, so it can be set at any time before the tap.
 */
package com.prirario.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirario.R;

/**
 * 长按图片弹出的底部菜单："保存图片"（index 0）和取消
 */
public class SaveImgDialog extends Dialog {

    /**
     * Stays null until setItemSelectListener is called; the save row still dismisses the dialog
     * without it.
     */
    private OnItemSelectListener mItemSelectListener;

    public interface OnItemSelectListener {
        void onItemClick(int index);
    }

    public SaveImgDialog(Context context) {
        super(context);
        // Must run before setContentView, because window features are fixed once content has been
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView save = createItem(context, "保存图片");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener can open another
                // dialog or screen without this one on top.
                dismiss();
                if (mItemSelectListener != null) {
                    mItemSelectListener.onItemClick(0);
                }
            }
        });
        root.addView(save);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics())));

        TextView cancel = createItem(context, context.getString(R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);

        setContentView(root);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame and padding, so the
            // white rows reach the screen edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Bottom gravity plus MATCH_PARENT width make this a bottom sheet; the height stays at
            // wrap content, 50 + 6 + 50 dp.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * All rows share this look: centred 16sp text and a fixed 50dp height converted to pixels, for
     * example 150px at density 3.
     */
    private TextView createItem(Context context, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics())));
        return item;
    }

    /**
     * Replaces any earlier listener; passing null makes the save row only dismiss the dialog.
     */
    public void setItemSelectListener(OnItemSelectListener listener) {
        mItemSelectListener = listener;
    }
}
