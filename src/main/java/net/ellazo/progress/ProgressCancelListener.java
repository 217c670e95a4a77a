/*
 * Callback run when the user cancels a loading dialog.
 */
package net.ellazo.progress;

/**
 * 取消监听接口
 */
public interface ProgressCancelListener {
    public void onCancelProgress();
}
