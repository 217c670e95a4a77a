/*
 * Shows a title and tip message with cancel and confirm actions, calling a no-argument callback on
 * confirm before dismissing. setTitle, setTip and setOnClickListener only store values that
 * setupView reads in onCreate, so they must be set before the first show.
 */
package net.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.dalretec.parents.R;

public class CommonTipDialog extends Dialog {

    private String mTitle;
    private String mTip;
    private OnClickListener mOnClickListener;

    public CommonTipDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_tip);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setupView();
    }

    private void setupView() {
        TextView tvTitle = findViewById(R.id.tv_tip_title);
        // An empty or null title keeps the layout's own title text, while the tip is set
        // unconditionally.
        if(!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        TextView tvTip = findViewById(R.id.tv_tip_msg);
        tvTip.setText(mTip);
        findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickListener != null) {
                    mOnClickListener.confirmClick();
                }
                // Confirm dismisses after the callback, whether or not a listener was set.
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

    /**
     * 设置提示内容
     * @param tip
     */
    public void setTip(String tip) {
        mTip = tip;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void confirmClick();
    }
}
