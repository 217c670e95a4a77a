/*
 * Stateless helpers used across the app: dp-to-pixel conversion, empty and phone-number checks,
 * date and timestamp formatting, relative time labels, money and URL strings, file-type mapping,
 * file and bitmap I/O, app and device info, and window and soft keyboard control. The timestamp
 * helpers share stampToMillis, which accepts digit strings in seconds or milliseconds, and they
 * echo the input back when it isn't numeric. All date formatting goes through format, in the
 * device's default time zone.
 */
package com.prirario;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 常用工具：尺寸换算、时间格式化、文件、版本、网络、软键盘等
 */
public class Utils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1; entry 0 is
     * therefore Sunday.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * dp 转 px
     */
    public static int dipToPixels(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10dp at density 2.75
        // is 27.5 + 0.5, giving 28px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * null、空串或只有空白都算空
     */
    public static boolean isTextEmpty(CharSequence text) {
        // trim strips leading and trailing characters up to U+0020, so "   " counts as empty.
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        if (mobiles == null) {
            return false;
        }
        // Needs exactly 11 digits with a second digit from 3 to 9: "13812345678" matches,
        // "12812345678" does not, and any spaces or country prefix fail.
        return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    public static boolean isInternetAvaiable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives a null info, which counts as offline.
        return info != null && info.isConnected();
    }

    // ---------------- 时间 ----------------

    private static String format(String pattern, Date date) {
        // A new formatter is built on each call, so no formatter state is shared between callers;
        // times render in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 时间戳转毫秒：10 位及以下按秒，否则按毫秒；不是数字时返回 -1
     */
    private static long stampToMillis(String stamp) {
        if (stamp == null) {
            return -1;
        }
        String s = stamp.trim();
        // The digit check rejects signs, decimal points and inner spaces; a string of more than 19
        // digits still passes it, and parseLong then throws NumberFormatException, which is not
        // caught here.
        if (s.length() == 0 || !s.matches("\\d+")) {
            return -1;
        }
        long value = Long.parseLong(s);
        // Length picks the unit: "1700000000" (10 digits) is read as seconds and becomes
        // 1700000000000, while a 13-digit value is already milliseconds and is kept.
        return s.length() <= 10 ? value * 1000 : value;
    }

    /**
     * 日期 yyyy-MM-dd
     */
    public static String getTime(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * 年月 yyyy年MM月，用于显示
     */
    public static String getTimeYm(Date date) {
        return format("yyyy年MM月", date);
    }

    /**
     * 年月 yyyy-MM，与 getYm 相同格式
     */
    public static String getTimeYm2(Date date) {
        return format("yyyy-MM", date);
    }

    /**
     * 日期加小时 yyyy-MM-dd HH
     */
    public static String getTimeWithHour(Date date) {
        return format("yyyy-MM-dd HH", date);
    }

    /**
     * 一周后的日期 yyyy-MM-dd
     */
    public static String GetAfterOneWeekTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH rolls into the next month or year as needed, so Jan 28 plus 7
        // gives Feb 4.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getDiaryDate() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * month 从 1 开始
     */
    public static String getYm(int year, int month) {
        // Plain zero padding with no range check: (2024, 3) gives "2024-03", and month 13 is
        // printed as "13".
        return String.format(Locale.CHINA, "%04d-%02d", year, month);
    }

    public static String getYmd(int year, int month, int day) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    public static int getCurrentHour() {
        // Hour from 0 to 23 in the default time zone.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 今天起第 nextDay 天：0 为显示用的 "MM-dd 周X"，1 为 "MM-dd"，2 为 "yyyy-MM-dd"
     */
    public static List<String> getTimeAndWeek(int nextDay) {
        Calendar calendar = Calendar.getInstance();
        // nextDay may be negative for past days; the weekday below is read from this same
        // calendar, so it always matches the formatted date.
        calendar.add(Calendar.DAY_OF_MONTH, nextDay);
        Date date = calendar.getTime();
        List<String> list = new ArrayList<>();
        list.add(format("MM-dd", date) + " " + WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        list.add(format("MM-dd", date));
        list.add(format("yyyy-MM-dd", date));
        return list;
    }

    /**
     * 两个 yyyy-MM-dd 日期比较，first 晚于 second 时为 true
     */
    public static boolean isDateOneBigger(String first, String second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Both strings must parse; null or malformed input lands in the catch and gives false,
            // the same answer as "not later". Equal dates also give false.
            return sdf.parse(first).getTime() > sdf.parse(second).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 时间戳（秒或毫秒）转 yyyy-MM-dd HH:mm
     */
    public static String stampToDate(String stamp) {
        long millis = stampToMillis(stamp);
        if (millis < 0) {
            // Non-numeric input is returned unchanged and null becomes "", so an already formatted
            // date passes straight through.
            return stamp == null ? "" : stamp;
        }
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }

    /**
     * 时间戳（秒或毫秒）转 yyyy-MM-dd
     */
    public static String timeStampFormat(String stamp) {
        return timeStampFormat(stamp, "yyyy-MM-dd");
    }

    public static String timeStampFormat(String stamp, String pattern) {
        long millis = stampToMillis(stamp);
        if (millis < 0) {
            return stamp == null ? "" : stamp;
        }
        // Uses the caller's pattern with the same seconds-or-milliseconds rule and the same
        // fallback as stampToDate.
        return format(pattern, new Date(millis));
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTimeToyMdms(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(millis));
    }

    /**
     * 按 pattern 格式化一段毫秒时长，如 "mm:ss"
     */
    public static String formatTime(String pattern, long milli) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // Formatting in UTC makes the value read as elapsed time instead of a wall-clock time:
        // 125000 ms with "mm:ss" gives "02:05" in any device time zone. Hours wrap past 23, so 25
        // hours with "HH:mm" shows "01:00".
        sdf.setTimeZone(java.util.TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(new Date(milli));
    }

    /**
     * 相对 now 的时间描述：刚刚、x分钟前、x小时前、昨天 HH:mm，更早显示日期
     */
    public static String getTimeString(Context context, long now, String time) {
        // Numeric timestamps are tried first; anything else must be "yyyy-MM-dd HH:mm:ss", and a
        // string that fits neither is returned unchanged.
        long millis = stampToMillis(time);
        if (millis < 0) {
            try {
                millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
            } catch (Exception e) {
                return time == null ? "" : time;
            }
        }
        // A time in the future gives a negative diff and falls into the first branch below.
        long diff = now - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Integer division floors the minutes: 150 seconds ago gives 2.
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(now);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        boolean sameYear = nowCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
        // Same calendar day and at least an hour old; hours are floored, so 3.5 hours ago shows 3.
        if (sameYear && nowCal.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // Stepping the current calendar back one day handles month and year boundaries, so at
        // 00:30 on Jan 1 a time on Dec 31 is recognised as yesterday.
        nowCal.add(Calendar.DAY_OF_YEAR, -1);
        if (nowCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && nowCal.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + format("HH:mm", cal.getTime());
        }
        // Older times leave out the year only when they fall in the current year.
        return format(sameYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", cal.getTime());
    }

    // ---------------- 金额、字符串 ----------------

    /**
     * 分转元，保留两位小数，如 1250 -> "12.50元"
     */
    public static String getCentToYuan(Context context, int cent) {
        // Dividing by 100.0 keeps the fraction and %.2f rounds it: 1250 gives "12.50", followed by
        // the money_danwei string resource. A negative amount keeps its sign.
        return String.format(Locale.CHINA, "%.2f", cent / 100.0) + context.getString(R.string.money_danwei);
    }

    /**
     * 最后一个 "/" 之后的部分
     */
    public static String getLastStrBySplit(String str) {
        if (str == null) {
            return "";
        }
        // Without a "/" lastIndexOf is -1, so the whole string comes back; a trailing "/" gives
        // "".
        return str.substring(str.lastIndexOf("/") + 1);
    }

    /**
     * 把参数拼到 url 后面
     */
    public static String appendUrlParams(Map<String, String> params, String url) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The builder is checked on every entry, so the first parameter gets "?" unless the
            // url already has a query and later ones get "&": "a/b" with x=1, y=2 becomes
            // "a/b?x=1&y=2" in the map's iteration order. Keys and values are appended as they
            // are, without URL encoding.
            sb.append(sb.indexOf("?") >= 0 ? "&" : "?");
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 由文件格式（扩展名）得到预览类型：img、word、excel、ppt、pdf、video，其他为空串
     */
    public static String getFileType(String fileFormat) {
        if (fileFormat == null) {
            return "";
        }
        String f = fileFormat.toLowerCase(Locale.ENGLISH);
        // 也接受 ".jpg"、"a.jpg"、"image/jpeg" 这样的写法，取最后一个 "." 或 "/" 之后的部分
        f = f.substring(Math.max(f.lastIndexOf('.'), f.lastIndexOf('/')) + 1);
        switch (f) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return "img";
            case "doc":
            case "docx":
                return "word";
            case "xls":
            case "xlsx":
                return "excel";
            case "ppt":
            case "pptx":
                return "ppt";
            case "pdf":
                return "pdf";
            case "mp4":
            case "3gp":
            case "avi":
            case "mov":
            case "flv":
            case "mkv":
            case "wmv":
                return "video";
            default:
                return "";
        }
    }

    // ---------------- 文件、图片 ----------------

    /**
     * 文件大小，单位 MB
     */
    public static double getFilsSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        // File.length returns 0 for a missing file, so a bad path reads as 0 MB; 1572864 bytes
        // gives 1.5.
        return file.length() / 1024.0 / 1024.0;
    }

    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        // Opening without append truncates an existing target, so the copy replaces its contents.
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }

    public static Bitmap getBitMapByBase64(String base64) {
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught;
            // decodeByteArray returns null for bytes that are not an image, so both failures give
            // null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 视频第一帧
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        // Returns null when no frame can be extracted from the path.
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * bitmap 以 jpg 存到缓存目录，返回文件路径，失败返回 null
     */
    public static String bitmap2File(Context context, Bitmap bitmap, String name) {
        // getExternalCacheDir is null when shared storage is unavailable, hence the fallback to
        // the internal cache.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The same name maps to the same file, so a later call overwrites the earlier image.
        File file = new File(dir, name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90 out of 100; any transparency in the bitmap is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------- 应用、设备 ----------------

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionNumber(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getAndroidSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备标识 ANDROID_ID，取不到时为空串（用作请求头，不能为 null）
     */
    public static String getHardwareID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // ---------------- 窗口、软键盘 ----------------

    /**
     * 设置窗口背景透明度，1.0f 为不透明
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Changing lp alone does not redraw the window; setAttributes is what applies the new
        // alpha, for example 0.5f to dim behind a popup.
        activity.getWindow().setAttributes(lp);
    }

    public static void removeSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view so a window token is still available when nothing has
            // focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void dismmissSoftInput(Activity activity) {
        // Same behaviour as removeSoftKeyboard.
        removeSoftKeyboard(activity);
    }
}
