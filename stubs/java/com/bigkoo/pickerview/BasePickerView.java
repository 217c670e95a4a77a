// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * 底部弹出的选择器对话框: 顶栏(取消 / 标题 / 确定) 加一排 NumberPicker 滚轮。
 * 给了自定义布局时用它代替顶栏，滚轮加在它的下面。
 */
public abstract class BasePickerView {
    protected Context context;
    protected LinearLayout wheelsLayout;
    protected View submitView;
    protected int textSize;
    private Dialog mDialog;

    protected BasePickerView(Builder builder) {
        context = builder.context;
        textSize = builder.textSize;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            LinearLayout topBar = new LinearLayout(context);
            topBar.setBackgroundColor(builder.titleBgColor);
            topBar.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (12 * density);
            TextView cancel = barText(builder.cancelText, builder.cancelColor, builder.subCalSize, padding);
            TextView title = barText(builder.titleText, builder.titleColor, builder.titleSize, padding);
            title.setGravity(Gravity.CENTER);
            final TextView submit = barText(builder.submitText, builder.submitColor, builder.subCalSize, padding);
            topBar.addView(cancel);
            topBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            topBar.addView(submit);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            submitView = submit;
            root.addView(topBar);
        }
        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setGravity(Gravity.CENTER);
        root.addView(wheelsLayout);

        // The stub always shows the picker in a Dialog at the bottom of the window, whereas the
        // library by default adds its view to the activity's decor view and uses a dialog only
        // when told to.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    private TextView barText(String text, int color, int size, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * 新建一个滚轮加到滚轮行里，label 不为空时显示在滚轮右边
     */
    protected NumberPicker addWheel(String label) {
        // Wheels here are platform NumberPickers, whereas the library draws its own WheelView, so
        // the look and the item styling differ.
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheelsLayout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            wheelsLayout.addView(labelView);
        }
        return picker;
    }

    /**
     * 把滚轮当前的选择回调给监听
     */
    public abstract void returnData();

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * 各选择器共用的设置
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        Context context;
        String cancelText = "取消";
        String submitText = "确定";
        String titleText = "";
        int cancelColor = Color.BLACK;
        int submitColor = Color.BLACK;
        int titleColor = Color.BLACK;
        int titleBgColor = Color.WHITE;
        int titleSize = 18;
        int subCalSize = 17;
        int textSize = 18;
        boolean outSideCancelable = true;
        int layoutRes;
        CustomListener customListener;

        protected Builder(Context context) {
            this.context = context;
        }

        public B setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return (B) this;
        }

        public B setSubmitText(String submitText) {
            this.submitText = submitText;
            return (B) this;
        }

        public B setTitleText(String titleText) {
            this.titleText = titleText;
            return (B) this;
        }

        public B setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return (B) this;
        }

        public B setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return (B) this;
        }

        public B setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return (B) this;
        }

        public B setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return (B) this;
        }

        public B setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return (B) this;
        }

        /**
         * 点在选择器外面时是否关闭
         */
        public B setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return (B) this;
        }
    }
}
