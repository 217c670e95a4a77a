// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 年、月、日、时、分、秒六个滚轮(按 type 显示)。每列的可选值受起止时间限制，
 * 不显示的列保持初始时间的值。
 */
public class WheelTime {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private int[] startValues;
    private int[] endValues;
    private int[] values;
    private int[][] options = new int[6][];
    private NumberPicker[] pickers = new NumberPicker[6];
    private String[] labels;
    private boolean centerLabel;
    private boolean cyclic;
    private boolean onlyMonday;

    WheelTime(BasePickerView pickerView, Builder builder) {
        startValues = builder.startDate != null ? toValues(builder.startDate) : new int[]{1900, 1, 1, 0, 0, 0};
        endValues = builder.endDate != null ? toValues(builder.endDate) : new int[]{2100, 12, 31, 23, 59, 59};
        values = toValues(builder.date != null ? builder.date : Calendar.getInstance());
        // 初始时间超出范围时取最近的边界
        if (compare(values, startValues) < 0) {
            values = startValues.clone();
        } else if (compare(values, endValues) > 0) {
            values = endValues.clone();
        }
        labels = builder.labels;
        centerLabel = builder.centerLabel;
        cyclic = builder.cyclic;
        onlyMonday = builder.onlyMonday;
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                final int index = i;
                pickers[i] = pickerView.addWheel(centerLabel ? labels[i] : null);
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        values[index] = options[index][newVal];
                        refresh(index + 1);
                    }
                });
            }
        }
        refresh(0);
    }

    private static int[] toValues(Calendar calendar) {
        int[] result = new int[6];
        for (int i = 0; i < 6; i++) {
            result[i] = calendar.get(FIELDS[i]);
        }
        result[1] += 1;
        return result;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 6; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * 从第 from 列起重算可选值，并把当前值收到范围内
     */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            options[i] = optionsOf(i);
            int index = 0;
            for (int k = 0; k < options[i].length; k++) {
                if (options[i][k] <= values[i]) {
                    index = k;
                }
            }
            values[i] = options[i][index];
            NumberPicker picker = pickers[i];
            if (picker != null) {
                String[] texts = new String[options[i].length];
                for (int k = 0; k < texts.length; k++) {
                    texts[k] = centerLabel ? String.valueOf(options[i][k]) : options[i][k] + labels[i];
                }
                picker.setDisplayedValues(null);
                picker.setMinValue(0);
                picker.setMaxValue(texts.length - 1);
                picker.setDisplayedValues(texts);
                picker.setValue(index);
                picker.setWrapSelectorWheel(cyclic);
            }
        }
    }

    /**
     * 第 i 列的可选值: 前面各列都等于起始(终止)时间时，下限(上限)取起始(终止)时间的值
     */
    private int[] optionsOf(int i) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int k = 0; k < i; k++) {
            atStart &= values[k] == startValues[k];
            atEnd &= values[k] == endValues[k];
        }
        int min;
        int max;
        switch (i) {
            case 0:
                min = startValues[0];
                max = endValues[0];
                break;
            case 1:
                min = 1;
                max = 12;
                break;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                min = 1;
                max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                min = 0;
                max = 23;
                break;
            default:
                min = 0;
                max = 59;
                break;
        }
        if (i > 0 && atStart) {
            min = Math.max(min, startValues[i]);
        }
        if (i > 0 && atEnd) {
            max = Math.min(max, endValues[i]);
        }
        List<Integer> list = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            if (i == 2 && onlyMonday && !isMonday(values[0], values[1], v)) {
                continue;
            }
            list.add(v);
        }
        if (list.isEmpty()) {
            list.add(min);
        }
        int[] result = new int[list.size()];
        for (int k = 0; k < result.length; k++) {
            result[k] = list.get(k);
        }
        return result;
    }

    private static boolean isMonday(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
    }

    Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    /**
     * 时间选择器共用的设置
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> extends BasePickerView.Builder<B> {
        boolean[] type = {true, true, true, true, true, true};
        Calendar date;
        Calendar startDate;
        Calendar endDate;
        String[] labels = {"年", "月", "日", "时", "分", "秒"};
        boolean centerLabel = true;
        boolean cyclic;
        boolean onlyMonday;

        protected Builder(Context context) {
            super(context);
        }

        /**
         * 年月日时分秒各列是否显示
         */
        public B setType(boolean[] type) {
            this.type = type;
            return (B) this;
        }

        /**
         * 滚轮文字大小
         */
        public B setContentSize(int textSize) {
            this.textSize = textSize;
            return (B) this;
        }

        public B isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return (B) this;
        }

        /**
         * 初始选中的时间，默认当前时间
         */
        public B setDate(Calendar date) {
            this.date = date;
            return (B) this;
        }

        public B setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return (B) this;
        }

        public B setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return (B) this;
        }

        /**
         * true: 单位只显示一次(滚轮旁)，false: 每一项都带单位
         */
        public B isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return (B) this;
        }

        /**
         * 日一列只列出星期一
         */
        public B setOnlyMondayDate(boolean onlyMonday) {
            this.onlyMonday = onlyMonday;
            return (B) this;
        }
    }
}
