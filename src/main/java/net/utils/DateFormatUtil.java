/*
 * Formats millisecond timestamps as month, day and time text in the device's default time zone.
 */
package net.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateFormatUtil {

    /**
     * 毫秒时间戳转 "MM月dd日 HH:mm"
     */
    public static String getDateTimeToMdHm2(long millis) {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
