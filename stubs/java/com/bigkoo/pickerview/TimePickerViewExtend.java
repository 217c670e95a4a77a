// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择器，type 的第 7 项为 true 时在日期后面多一列(如上午 / 下午)，
 * 确定时回调所选时间和这一列的位置
 */
public class TimePickerViewExtend extends BasePickerView {
    private WheelTime wheelTime;
    private NumberPicker extraWheel;
    private OnTimeSelectListener timeSelectListener;

    private TimePickerViewExtend(Builder builder) {
        super(builder);
        timeSelectListener = builder.timeSelectListener;
        wheelTime = new WheelTime(this, builder);
        if (builder.type.length > 6 && builder.type[6] && builder.extraDatas != null && !builder.extraDatas.isEmpty()) {
            extraWheel = addWheel(null);
            extraWheel.setMinValue(0);
            extraWheel.setMaxValue(builder.extraDatas.size() - 1);
            extraWheel.setDisplayedValues(builder.extraDatas.toArray(new String[0]));
            extraWheel.setWrapSelectorWheel(builder.cyclic);
        }
    }

    @Override
    public void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(wheelTime.getTime(), submitView, extraWheel != null ? extraWheel.getValue() : 0);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v, int options2);
    }

    public static class Builder extends WheelTime.Builder<TimePickerViewExtend.Builder> {
        private OnTimeSelectListener timeSelectListener;
        private List<String> extraDatas;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.timeSelectListener = listener;
        }

        /**
         * 起止时间，extraDatas 是日期后面那一列的选项
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate, List<String> extraDatas) {
            setRangDate(startDate, endDate);
            this.extraDatas = extraDatas;
            return this;
        }

        public TimePickerViewExtend build() {
            return new TimePickerViewExtend(this);
        }
    }
}
