/*
 * Every path reaches showNow on the main thread, so sToast is only ever touched there. The Toast
 * is built from the application context, so it holds no activity.
 */
package net.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import net.dalretec.parents.KindergartenApplication;

/**
 * 短提示。不传 Context 的方法用应用的 Context；可在任意线程调用，都在主线程显示。
 * 连续提示时复用同一个 Toast，后一条替换前一条。
 */
public class ToastUtils {

    private static Toast sToast;
    /**
     * Handler bound to the main looper, used to move showNow off background threads.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        showShort(KindergartenApplication.getInstance(), msg);
    }

    public static void show(int resId) {
        Context context = KindergartenApplication.getInstance();
        showShort(context, context.getString(resId));
    }

    public static void showShort(final Context context, final String msg) {
        // A null message is dropped without showing anything.
        if (msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, msg);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(context, msg);
                }
            });
        }
    }

    private static void showNow(Context context, String msg) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(msg);
            sToast.setDuration(Toast.LENGTH_SHORT);
        }
        sToast.show();
    }
}
