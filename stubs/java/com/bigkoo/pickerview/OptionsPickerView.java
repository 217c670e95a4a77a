// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

/**
 * 条件选择器: 最多三列互不关联的选项，确定时回调各列的位置
 */
public class OptionsPickerView extends BasePickerView {
    private NumberPicker[] wheels = new NumberPicker[3];
    private boolean[] cyclic;
    private OnOptionsSelectListener optionsSelectListener;

    private OptionsPickerView(Builder builder) {
        super(builder);
        optionsSelectListener = builder.optionsSelectListener;
        cyclic = builder.cyclic;
    }

    public void setPicker(List<?> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /**
     * 三列各自的选项，为 null 的列不显示
     */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        wheelsLayout.removeAllViews();
        List<?>[] items = new List<?>[]{options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            wheels[i] = null;
            if (items[i] == null) {
                continue;
            }
            String[] texts = new String[Math.max(items[i].size(), 1)];
            texts[0] = "";
            for (int k = 0; k < items[i].size(); k++) {
                // Each option is shown as String.valueOf(item), whereas the library shows
                // getPickerViewText() for items implementing IPickerViewData, so such items read
                // differently in this stub.
                texts[k] = String.valueOf(items[i].get(k));
            }
            wheels[i] = addWheel(null);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(texts.length - 1);
            wheels[i].setDisplayedValues(texts);
            wheels[i].setWrapSelectorWheel(cyclic[i]);
        }
    }

    @Override
    public void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(position(0), position(1), position(2), submitView);
        }
    }

    private int position(int i) {
        return wheels[i] != null ? wheels[i].getValue() : 0;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder extends BasePickerView.Builder<OptionsPickerView.Builder> {
        private OnOptionsSelectListener optionsSelectListener;
        private boolean[] cyclic = {false, false, false};

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.optionsSelectListener = listener;
        }

        /**
         * 确定和取消的文字大小
         */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        /**
         * 滚轮文字大小
         */
        public Builder setContentTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        /**
         * 用自定义布局代替顶栏，布局加载后回调 listener
         */
        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            this.layoutRes = layoutRes;
            this.customListener = listener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
