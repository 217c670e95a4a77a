/*
 * A dialog that shows dialog_success and closes itself 1.5 s after show. show schedules
 * mDismissRunnable on mHandler, and dismiss cancels it before closing, so a manual or
 * outside-touch dismiss leaves no pending callback.
 */
package net.zalrefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import net.dalretec.parents.R;

/**
 * 发布成功的提示框，显示1.5秒后自动关闭
 */
public class SuccessDialog extends Dialog {
    private static final long SHOW_TIME = 1500;

    /**
     * Bound to the looper of the thread that creates the dialog, which must have one.
     */
    private Handler mHandler = new Handler();
    private Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            // 所在页面已关闭时窗口已随页面移除
            Activity owner = getOwnerActivity();
            // Skips dismissing when the owner activity is finishing or already destroyed.
            if (owner != null && (owner.isFinishing() || owner.isDestroyed())) {
                return;
            }
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public SuccessDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_success);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        mHandler.postDelayed(mDismissRunnable, SHOW_TIME);
    }

    @Override
    public void dismiss() {
        // Cancel first so the timer cannot call dismiss again after a manual close.
        mHandler.removeCallbacks(mDismissRunnable);
        super.dismiss();
    }
}
