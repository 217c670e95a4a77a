/*
 * Small helpers: null-to-empty string and list checks used for paging, timestamp formatting,
 * dp-to-pixel conversion, the cache path of the signature image, and focusing an EditText with the
 * soft keyboard. getContext returns the application instance, so getImgPath works without an
 * activity.
 */
package net.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.dalretec.parents.KindergartenApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 签名图片保存的固定路径（应用缓存目录下），签名控件保存和提交时都用它
     */
    private static final String SIGN_IMG_NAME = "sign_name.png";

    public static Context getContext() {
        return KindergartenApplication.getInstance();
    }

    public static String getImgPath() {
        return new File(getContext().getCacheDir(), SIGN_IMG_NAME).getAbsolutePath();
    }

    /**
     * null 或 "null" 转成空串
     */
    public static String checkNullStr(String str) {
        // Only the exact lowercase text "null" is cleared; "NULL" is returned as it is.
        return str == null || "null".equals(str) ? "" : str;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 一页不满 pageSize（含 null）说明没有更多数据了
     */
    public static boolean isNotMoreData(List<?> list, int pageSize) {
        // With pageSize 20, a page of 20 items means there may be more, and 19 means this is the
        // last page. An exactly full last page therefore needs one more, empty request to end
        // paging.
        return list == null || list.size() < pageSize;
    }

    /**
     * 最多取前 limit 个，list 为 null 时返回 null
     */
    public static <T> List<T> limitArrays(int limit, List<T> list) {
        if (list == null || list.size() <= limit) {
            return list;
        }
        // subList is a view backed by the original list, so later changes to either one show in
        // the other.
        return list.subList(0, limit);
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm
     */
    public static String longToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static int dipPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 让输入框获得焦点并弹出软键盘（窗口显示后才弹得出来，所以稍后执行）
     */
    public static void getSoftInput(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200);
    }
}
