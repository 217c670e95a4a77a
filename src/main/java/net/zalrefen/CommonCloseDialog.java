/*
 * Builds a full-screen, non-cancelable dialog from a caller-supplied content view holding title,
 * content, confirm, close, blur-background and settings views. The Builder collects texts and
 * listeners. create() applies only those that were set to views found by id in that content view,
 * reusing one dialog instance across calls. onStart stretches the window to the full display size
 * each time the dialog starts. The context is cast to Activity in onStart and to BaseActivity for
 * the settings button, so it must be usable as each of those.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.R;

import net.draberex.BaseActivity;
import net.dalretec.parents.frame_module.login.SettingActivity;

public class CommonCloseDialog extends Dialog {

    private Context mContext;

    /**
     * Package-private, so instances come from Builder.create, which passes the CommonDialog style.
     */
    CommonCloseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        //手动设置WindowManager.LayoutParams的大小
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window takes the default display's full width and height in pixels, recomputed on
        // every start.
        params.width = display.getWidth();
        params.height = display.getHeight();;
        window.setAttributes(params);
        // Set on start so back presses do not dismiss the dialog; outside taps are already
        // disabled in create.
        setCancelable(false);
    }
    public static class Builder {

        private Context mContext;
        private CommonCloseDialog mDialog;
        private String mTitle;
        private String mContent;
        private String mConfirmBtnStr;
        private View mContentView;
        private View.OnClickListener mViewClickListener;
        private View.OnClickListener mCloseClickListener;
        /**
         * -1 means unset: the content text keeps the layout's gravity and the blur image view
         * stays as laid out.
         */
        private int mContentGravity = -1;
        private int mBlurBgRes = -1;
        /**
         * When true, create shows btn_setting and makes it open SettingActivity.
         */
        private boolean isTurnToSettingAct = false;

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

        public Builder setConfirmBtnStr(String text) {
            this.mConfirmBtnStr = text;
            return this;
        }

        public Builder setBtn(View.OnClickListener onClickListener) {
            this.mViewClickListener = onClickListener;
            return this;
        }

        public Builder setCloseListener(View.OnClickListener onClickListener) {
            this.mCloseClickListener = onClickListener;
            return this;
        }

        public Builder setContentView(View v) {
            this.mContentView = v;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            this.mContentGravity = gravity;
            return this;
        }
        /**
         * 不为-1时设置模糊效果图，
         * @param blurBgRes
         */
        public Builder setBlurBgRes(int blurBgRes) {
            this.mBlurBgRes = blurBgRes;
            return this;
        }

        public Builder setTurnToSettingAct(boolean isTurn) {
            this.isTurnToSettingAct = isTurn;
            return this;
        }

        /**
         * 获取不重新创建
         * @return
         */
        public CommonCloseDialog getDialog() {
            // Returns the instance from the last create(), or null before the first one; it never
            // builds a dialog.
            return mDialog;
        }
        /**
         * mContentView must be set before this call, since every step looks up views inside it. A
         * repeated call reuses the same dialog and re-applies the current settings. Empty or null
         * strings leave the layout's texts unchanged.
         */
        public CommonCloseDialog create() {
            if (mDialog == null) {
                mDialog = new CommonCloseDialog(mContext, R.style.CommonDialog);
            }
            mDialog.setContentView(mContentView);
            mDialog.setCanceledOnTouchOutside(false);
            if (!TextUtils.isEmpty(mTitle)) {
                ((TextView)mContentView.findViewById(net.dalretec.parents.R.id.tv_title)).setText(mTitle);
            }
            if (!TextUtils.isEmpty(mContent)) {
                ((TextView)mContentView.findViewById(net.dalretec.parents.R.id.tv_content)).setText(mContent);
            }
            // Applied to tv_content even when no content text was set.
            if (mContentGravity != -1) {
                ((TextView)mContentView.findViewById(net.dalretec.parents.R.id.tv_content)).setGravity(mContentGravity);
            }
            if (!TextUtils.isEmpty(mConfirmBtnStr)) {
                ((Button)mContentView.findViewById(net.dalretec.parents.R.id.btn_confirm)).setText(mConfirmBtnStr);
            }
            // Sets the image and makes iv_blur_bg visible; with -1 its visibility is left as the
            // layout defines it.
            if (mBlurBgRes != -1) {
                ((ImageView)mContentView.findViewById(net.dalretec.parents.R.id.iv_blur_bg)).setImageResource(mBlurBgRes);
                mContentView.findViewById(net.dalretec.parents.R.id.iv_blur_bg).setVisibility(View.VISIBLE);
            }
            if (isTurnToSettingAct) {
                mContentView.findViewById(net.dalretec.parents.R.id.btn_setting).setVisibility(View.VISIBLE);
                mContentView.findViewById(net.dalretec.parents.R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requires the builder's context to be a BaseActivity, since it is cast
                        // here at click time.
                        SettingActivity.startTargetActivity((BaseActivity)mContext);
                    }
                });
            }

            // Assigned even when setBtn was never called; a null listener then leaves confirm
            // doing nothing, and the dialog never dismisses itself on confirm.
            mContentView.findViewById(net.dalretec.parents.R.id.btn_confirm).setOnClickListener(mViewClickListener);
            // A custom close listener replaces the default dismiss, so it must dismiss the dialog
            // itself if that is wanted.
            if (mCloseClickListener != null) {
                mContentView.findViewById(net.dalretec.parents.R.id.iv_close).setOnClickListener(mCloseClickListener);
            } else {
                mContentView.findViewById(net.dalretec.parents.R.id.iv_close).setOnClickListener(view -> mDialog.dismiss());
            }
            return mDialog;
        }
    }
}
