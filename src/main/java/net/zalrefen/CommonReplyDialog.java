/*
 * Shows a dialog with a title, a hinted text field and cancel/confirm actions, and hands a
 * validated, trimmed message to a confirm callback. The setters only store values, which setupView
 * applies when onCreate runs, so they must be called before the dialog is first shown. Confirm
 * rejects empty text, or text longer than mMaxLength, with a toast and keeps the dialog open.
 * Otherwise it calls the listener and dismisses.
 */
package net.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import net.dalretec.parents.R;
import net.utils.ToastUtils;
import net.utils.Utils;

public class CommonReplyDialog extends Dialog {

    private String mTitle;
    private String mHint;
    /**
     * Maximum trimmed length accepted on confirm; 200 unless setMaxLength changes it.
     */
    private int mMaxLength = 200;
    private OnClickListener mOnClickListener;

    public CommonReplyDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView for the feature request to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_reply);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setupView();
    }

    private void setupView() {
        TextView tvTitle = findViewById(R.id.tv_reply_title);
        tvTitle.setText(mTitle);
        EditText etMsg = findViewById(R.id.et_reply_msg);
        etMsg.setHint(mHint);
        Utils.getSoftInput(etMsg);
        findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks use the trimmed text. With the default 200, 205 characters of which
                // 10 are surrounding spaces pass, as 195.
                String msg = etMsg.getText().toString().trim();
                if(TextUtils.isEmpty(msg)) {
                    ToastUtils.show(R.string.common_not_empty_msg);
                    return;
                }
                if(msg.length() > mMaxLength) {
                    // The limit fills the format string, so the toast shows the number, e.g. 200.
                    ToastUtils.show(String.format(Utils.getContext().getString(R.string.common_msg_max_length),mMaxLength));
                    return;
                }
                if(mOnClickListener != null) {
                    mOnClickListener.confirmClick(msg);
                }
                dismiss();
            }
        });
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setHint(String hint) {
        mHint = hint;
    }

    public void setMaxLength(int length) {
        mMaxLength = length;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * 点击确认
         * @param msg
         */
        void confirmClick(String msg);
    }
}
