// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.Date;

/**
 * 时间选择器，确定时回调所选时间
 */
public class TimePickerView extends BasePickerView {
    private WheelTime wheelTime;
    private OnTimeSelectListener timeSelectListener;

    private TimePickerView(Builder builder) {
        super(builder);
        timeSelectListener = builder.timeSelectListener;
        wheelTime = new WheelTime(this, builder);
    }

    @Override
    public void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(wheelTime.getTime(), submitView);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends WheelTime.Builder<TimePickerView.Builder> {
        private OnTimeSelectListener timeSelectListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.timeSelectListener = listener;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
