/*
 * Shows and dismisses a cancelable picture-library loading dialog for one request. The context is
 * held weakly, so a pending request does not keep an activity alive. showLoadingDialog reuses a
 * dialog already on screen, and dismissProgressDialog drops the reference so the next show builds
 * a new one.
 */
package net.ellazo.progress;

import android.content.Context;
import android.content.DialogInterface;

import com.luck.picture.lib.dialog.PictureDialog;

import java.lang.ref.WeakReference;

public class ProgressDialogHandler {

    protected PictureDialog dialog;
    private WeakReference<Context> mContext;
    private ProgressCancelListener mProgressCancelListener;
    private String mTip;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener) {
        super();
        this.mContext = new WeakReference<Context>(context);
        this.mProgressCancelListener = null;
    }

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, String tip) {
        super();
        this.mContext = new WeakReference<Context>(context);
        this.mProgressCancelListener = null;
        this.mTip = tip;
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

    }

    public void showLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new PictureDialog(mContext.get());
        dialog.setCancelable(true);
        // Cancelling by back press or an outside tap notifies the listener field when one is set.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mProgressCancelListener != null)
                    mProgressCancelListener.onCancelProgress();
            }
        });
        dialog.show();
    }
}
