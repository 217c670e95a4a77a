/*
 * Builds a two-button dialog from a caller-supplied content view. Its title, content and button
 * texts are replaced only when non-empty strings were set. create() wires confirm to the right
 * listener, and cancel to the left listener or, when none is set, to dismiss. It reuses one dialog
 * instance across calls. onStart sets the window width to 80% of the display through an Activity
 * cast, so the context must be an Activity.
 */
package net.zalrefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.prirario.R;

public class CommonDialog extends Dialog {

    private Context mContext;

    CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        //手动设置WindowManager.LayoutParams的大小
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // 80% of the display width, truncated by the cast: 1080 px gives 864, 1081 gives 864.8 →
        // 864. Height keeps the theme's value.
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);
    }

    public static class Builder {

        private Context mContext;
        private CommonDialog mDialog;
        private String mTitle;
        private String mContent;
        private String mCancelBtnStr;
        private String mConfirmBtnStr;
        private View mContentView;
        /**
         * Right is the confirm button and left the cancel button, set by setBtn and setLeftBtn
         * respectively.
         */
        private View.OnClickListener mRightViewClickListener;
        private View.OnClickListener mLeftViewClickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setCancelBtnStr(String text) {
            this.mCancelBtnStr = text;
            return this;
        }

        public Builder setConfirmBtnStr(String text) {
            this.mConfirmBtnStr = text;
            return this;
        }

        public Builder setBtn(View.OnClickListener onClickListener) {
            this.mRightViewClickListener = onClickListener;
            return this;
        }

        public Builder setLeftBtn(View.OnClickListener onClickListener) {
            this.mLeftViewClickListener = onClickListener;
            return this;
        }

        public Builder setContentView(View v) {
            this.mContentView = v;
            return this;
        }

        public CommonDialog getDialog() {
            // Null until create has run once.
            return mDialog;
        }

        /**
         * mContentView must be set first, since all views are looked up inside it; repeated calls
         * reuse the same dialog. Outside taps do not dismiss it, but back presses still can, as
         * nothing here turns cancelable off.
         */
        public CommonDialog create() {
            if (mDialog == null) {
                mDialog = new CommonDialog(mContext, R.style.CommonDialog);
            }
            mDialog.setContentView(mContentView);
            mDialog.setCanceledOnTouchOutside(false);
            if (!TextUtils.isEmpty(mTitle)) {
                ((TextView) mContentView.findViewById(net.dalretec.parents.R.id.tv_title)).setText(mTitle);
            }
            if (!TextUtils.isEmpty(mContent)) {
                ((TextView) mContentView.findViewById(net.dalretec.parents.R.id.tv_content)).setText(mContent);
            }
            if (!TextUtils.isEmpty(mCancelBtnStr)) {
                ((Button) mContentView.findViewById(net.dalretec.parents.R.id.btn_cancel)).setText(mCancelBtnStr);
            }
            if (!TextUtils.isEmpty(mConfirmBtnStr)) {
                ((Button) mContentView.findViewById(net.dalretec.parents.R.id.btn_confirm)).setText(mConfirmBtnStr);
            }
            // Set even when setBtn was never called. The dialog does not dismiss itself on
            // confirm, so the listener must do that.
            mContentView.findViewById(net.dalretec.parents.R.id.btn_confirm).setOnClickListener(mRightViewClickListener);
            if (mLeftViewClickListener == null ) {
                mContentView.findViewById(net.dalretec.parents.R.id.btn_cancel).setOnClickListener(view -> mDialog.dismiss());
            } else {
                mContentView.findViewById(net.dalretec.parents.R.id.btn_cancel).setOnClickListener(mLeftViewClickListener);
            }
            return mDialog;
        }
    }

}
