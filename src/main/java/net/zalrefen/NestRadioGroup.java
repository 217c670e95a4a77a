/*
 * Keeps a single selection across RadioButtons placed at any depth inside this layout. Each button
 * found when a child is added gets the shared mChildListener, which unchecks the previous button
 * and records the new id; check and clearCheck do the same from code. mProtectFromCheckedChange is
 * set around every setChecked made from code, so the listener ignores the callbacks those calls
 * raise. Only setCheckedId reports changes to the outside listener.
 */
package net.zalrefen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可以嵌套布局的单选组：RadioButton可以放在任意层级的子布局里，组内同时只有一个被选中
 */
public class NestRadioGroup extends LinearLayout {
    /**
     * -1 means nothing is checked; check(-1) and clearCheck use the same value.
     */
    private int mCheckedId = -1;
    // 代码改变选中状态时不处理按钮自己的回调
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecked callbacks are ignored, so only the button turning on drives a change. The
            // old button turning off arrives here with isChecked false.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            if (mCheckedId != -1 && mCheckedId != buttonView.getId()) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            setCheckedId(buttonView.getId());
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Buttons are picked up from the child's tree only as it is at this moment. A button added
        // later inside a nested layout gets no listener.
        attachButtons(child);
    }

    /**
     * 找出新加入的子视图（及其子布局）里的RadioButton并接管它们的选中事件
     */
    private void attachButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // Buttons with no id get a generated one, because the group tracks the selection
                // only by id and findViewById.
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            // A button already checked in XML wins over an earlier checked one, which is
            // unchecked. The outside listener is not told, because mCheckedId is set directly
            // here.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * 选中指定id的按钮，-1表示全部不选
     */
    public void check(int id) {
        // Checking the current id again does nothing. check(-1), however, always runs and notifies
        // the listener, even when nothing was checked.
        if (id != -1 && id == mCheckedId) {
            return;
        }
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(-1);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches this group's whole subtree, so nested buttons are found. An id
        // that matches no CompoundButton is ignored.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof CompoundButton) {
            mProtectFromCheckedChange = true;
            ((CompoundButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }
}
