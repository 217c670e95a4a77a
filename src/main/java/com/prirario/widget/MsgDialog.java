/*
 * Builds a message dialog entirely in code. A rounded white column holds an optional title, the
 * message, a thin rule, and a 48dp row with up to two equal buttons split by a divider.
 * Constructor arguments decide what is shown. Listeners are set afterwards and read only at click
 * time. Each button dismisses the dialog, then calls its listener if set; showDialog skips showing
 * when the owning Activity is finishing.
 */
package com.prirario.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirario.R;

/**
 * 提示对话框：可选标题、一段消息、左右两个按钮（文字为 null 的按钮不显示）。
 * 点按钮先关闭对话框，再回调对应的监听。
 */
public class MsgDialog extends Dialog {

    /**
     * Kept only so showDialog can check whether the context is a finishing Activity.
     */
    private final Context mContext;
    private final TextView mTitleView;
    private final TextView mMsgView;
    private final TextView mLeftBtn;
    private final TextView mRightBtn;
    private LeftBtnClickListener mLeftBtnClickListener;
    private RightBtnClickListener mRightClickListener;

    public interface LeftBtnClickListener {
        void onClick();
    }

    public interface RightBtnClickListener {
        void onClick();
    }

    public MsgDialog(Context context, String title, String left, String right, String msg) {
        this(context, title, left, right, msg, false);
    }

    /**
     * @param cancelStyle true 时点对话框外面也会关闭；否则只能用按钮或返回键关闭
     */
    public MsgDialog(Context context, String title, String left, String right, String msg, boolean cancelStyle) {
        super(context);
        mContext = context;
        // Window features must be requested before setContentView, which comes at the end of the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Converted from dp to px, e.g. 20dp at density 2.0 is 40 px.
        int padding = dip(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dip(context, 8));
        root.setBackground(bg);

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(ContextCompat.getColor(context, R.color.color33));
        mTitleView.setPadding(padding, padding, padding, 0);
        root.addView(mTitleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mMsgView = new TextView(context);
        mMsgView.setGravity(Gravity.CENTER);
        mMsgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMsgView.setTextColor(ContextCompat.getColor(context, R.color.color33));
        mMsgView.setPadding(padding, padding, padding, padding);
        root.addView(mMsgView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Height 1 here is one raw pixel, not 1dp.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(context, 48)));

        // The left button starts in the secondary color and is recolored below when it is the only
        // button.
        mLeftBtn = createButton(context, ContextCompat.getColor(context, R.color.color99));
        // Zero width with weight 1: two visible buttons split the row equally, and a GONE one
        // takes no space, so the other fills the row.
        buttons.addView(mLeftBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        mRightBtn = createButton(context, ContextCompat.getColor(context, R.color.blue_4099F7));
        buttons.addView(mRightBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

        // A null or empty title hides the title view; the message keeps its own top padding either
        // way.
        if (title == null || title.length() == 0) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setText(title);
        }
        mMsgView.setText(msg);
        // Only null hides a button; an empty string still shows an empty button that can be
        // clicked.
        if (left == null) {
            mLeftBtn.setVisibility(View.GONE);
            // The divider is hidden as soon as either button is missing.
            divider.setVisibility(View.GONE);
        } else {
            mLeftBtn.setText(left);
        }
        if (right == null) {
            mRightBtn.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            mRightBtn.setText(right);
        }
        // 只有一个按钮时用主色
        if (right == null) {
            // Keyed only on right being null: a lone right button already has the main color, and
            // a lone left button gets it here.
            mLeftBtn.setTextColor(ContextCompat.getColor(context, R.color.blue_4099F7));
        }

        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the dialog is already closing when the
                // listener runs.
                dismiss();
                if (mLeftBtnClickListener != null) {
                    mLeftBtnClickListener.onClick();
                }
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mRightClickListener != null) {
                    mRightClickListener.onClick();
                }
            }
        });

        setContentView(root);
        // The back key always cancels, while a touch outside cancels only when cancelStyle is
        // true; cancelling calls neither listener.
        setCancelable(true);
        setCanceledOnTouchOutside(cancelStyle);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded root background show instead of the
            // default window frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 80% of the screen, e.g. 1080 px gives 864 px.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    private static int dip(Context context, float value) {
        // The cast drops any fraction instead of rounding, e.g. 8dp at density 1.75 is 14.0 and
        // becomes 14.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static TextView createButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        return button;
    }

    public void setLeftBtnClickListener(LeftBtnClickListener listener) {
        mLeftBtnClickListener = listener;
    }

    public void setRightClickListener(RightBtnClickListener listener) {
        mRightClickListener = listener;
    }

    /**
     * 所在 Activity 已在关闭时不显示
     */
    public void showDialog() {
        // A non-Activity context is always shown.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        show();
    }
}
