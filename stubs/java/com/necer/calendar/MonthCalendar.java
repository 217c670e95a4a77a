// Stand-in for necer NCalendar (not served by any registry here): only the members this app calls.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 月日历
 */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
