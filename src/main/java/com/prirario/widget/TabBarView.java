/*
 * Shows a horizontal row of tabs built from a TabBarAdapter, where at most one tab is marked
 * selected at a time. setAdapter calls createUI, which adds one view per adapter item and sets
 * each view's id to its index. It also attaches click and focus listeners, and these feed the
 * index back into selectItem. selectItem asks the adapter to restyle the new tab on and the old
 * tab off, then notifies the selection listener. mCurrentPosition holds the selected index, and
 * 1000 means nothing is selected.
 */
package com.prirario.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabBarView extends LinearLayout {

    private OnItemSelectedListener mOnItemSelectedListener;
    private OnItemClickListener mOnItemClickListener;
    protected TabBarAdapter mAdapter;
    protected boolean mIsFirstCreate = true;
    protected boolean mGetFocusSelectable = true;//获取焦点时的可选性
    /**
     * Sentinel for "nothing selected", so getCurrentPosition returns 1000 rather than a negative
     * value in that state.
     */
    private final int none_position = 1000;
    private int mCurrentPosition = none_position;// 当前位置
    private List<View> mViews = new ArrayList<View>();
    /**
     * Last key passed to listenTVEvent; the focus listener reads it to tell whether focus arrived
     * by D-pad up.
     */
    protected int mKeyCode = 0;
    /**
     * When false, tab focus changes are ignored completely: no selection and no adapter onFocus
     * call.
     */
    protected boolean mIsGetFouse = true;
    /**
     * When false, clicks still reach mOnItemClickListener but leave the selection unchanged.
     */
    boolean selectAble = true;

    public void setIsGetFouse(boolean isGetFouse) {
        mIsGetFouse = isGetFouse;
    }

    public TabBarView(Context context) {
        super(context);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置选择监听
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Children are built only on the first call, because createUI clears mIsFirstCreate; later
     * adapters are used for restyling the existing views only.
     */
    public void setAdapter(TabBarAdapter adapter) {
        mAdapter = adapter;
        createUI();
    }

    /**
     * selectItem does nothing when the position equals the current one, so resetting to the
     * sentinel forces a redo. Example: with current 2, clickItem(2) sets 1000, then tab 2 is
     * turned on and onItemSelected(2) fires, with no off call.
     */
    public void clickItem(int position) {
        if (mCurrentPosition == position) {
            // 再次点击当前页签时也重新执行选择
            mCurrentPosition = none_position;
        }
        selectItem(position, true);
    }

    public void clickItem(int position, boolean isListenner) {
        if (mCurrentPosition == position) {
            // 再次点击当前页签时也重新执行选择
            mCurrentPosition = none_position;
        }
        selectItem(position, isListenner);
    }

    /**
     * A negative position clears the selection; otherwise the new tab is turned on before the
     * previous one is turned off.
     */
    public void selectItem(int position, boolean isListenner) {
        if (position < 0) {
            if (mCurrentPosition != none_position) {
                mAdapter.getOffView(mCurrentPosition,
                        getChildAt(mCurrentPosition));
                mCurrentPosition = none_position;
            }
            return;
        }
        if (mCurrentPosition != position) {
            View o_view = getChildAt(position);
            // Keeps the id equal to the index, because the click and focus listeners read it back
            // as the position.
            o_view.setId(position);
            mAdapter.getOnView(position, o_view);
            if (mCurrentPosition != none_position) {
                View f_view = getChildAt(mCurrentPosition);
                mAdapter.getOffView(mCurrentPosition, f_view);
            }
            mCurrentPosition = position;
            // Passing false restyles the tabs without notifying the listener.
            if (mOnItemSelectedListener != null && isListenner) {
                mOnItemSelectedListener.onItemSelected(position);
            }
        }
    }

    public void selectItem(int position) {
        selectItem(position, true);
    }


    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Turns the current tab off and clears the selection without notifying any listener.
     */
    public void cancleSelected() {
        mAdapter.getOffView(mCurrentPosition, getChildAt(mCurrentPosition));
        mCurrentPosition = none_position;
    }

    /**
     * Marks a tab on without turning the previous one off or notifying the listener.
     */
    public void setSelectIcon(int position) {
        mCurrentPosition = position;
        mAdapter.getOnView(mCurrentPosition, getChildAt(mCurrentPosition));
    }

    /**
     * 获取焦点时是否需要被选择
     *
     * @param mIsGetFocusSelectable
     */
    public void setGetFocusSelectable(boolean mIsGetFocusSelectable) {
        this.mGetFocusSelectable = mIsGetFocusSelectable;
    }

    public View getItem(int position) {
        return getChildAt(position);
    }

    protected void createUI() {
        if (mIsFirstCreate) {
            setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // The null view asks the adapter to create each tab in its unselected state.
                View view = mAdapter.getOffView(i, null);
                // A weight of 1 on every child splits the bar's width equally.
                addView(view, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
                view.setId(i);
                view.setOnClickListener(new ItemClickListener());
                view.setOnFocusChangeListener(new OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        System.out.println("setOnFocusChangeListener===" + hasFocus + " " + v.getId());
                        if (!mIsGetFouse)
                            return;
                        if (hasFocus) {
                            // When focus enters from below, it is sent back to the selected tab.
                            // The tab that briefly received focus is reported to the adapter as
                            // unfocused.
                            if (mKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                // 从下方移入时，焦点回到当前选中的页签
                                if (v.getId() != getCurrentPosition()) {
                                    View current = getChildAt(getCurrentPosition());
                                    if (current != null) {
                                        current.requestFocus();
                                    }
                                    mAdapter.onFocus(v, false);
                                } else {
                                    mAdapter.onFocus(v, true);
                                }
                            } else {
                                // For any other key, gaining focus also selects the tab unless
                                // mGetFocusSelectable is false.
                                if (mGetFocusSelectable)//是否需要选择
                                    selectItem(v.getId(), true);
                                mAdapter.onFocus(v, true);
                            }
                        } else {
                            mAdapter.onFocus(v, hasFocus);
                        }
                    }

                });
            }
            mIsFirstCreate = false;
        }
    }

    public class ItemClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The id holds the tab index assigned in createUI.
            int id = v.getId();
            if(selectAble){
                selectItem(id, true);
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(id);
            }
        }

    }

    public static interface OnItemSelectedListener {

        /**
         * 当一个{@link TabBarView}的item被选中时，触发该方法
         */
        void onItemSelected(int position);
    }

    public static interface OnItemClickListener {

        /**
         * 当一个{@link TabBarView}的item被点击时，触发该方法
         */

        void onItemClick(int position);
    }

    /**
     * getOffView(i, null) must return a new view, because createUI adds that result directly.
     */
    public static interface TabBarAdapter {

        public abstract int getCount();

        public abstract View getOnView(int position, View view);

        public abstract View getOffView(int position, View view);

        public abstract void onFocus(View view, boolean isFocus);
    }

    /**
     * Reports focus on the first tab only, and returns false when there are no children.
     */
    public boolean isNoFocus() {
        if (getChildCount() > 0) {
            return getChildAt(0).hasFocus();
        } else {
            return false;
        }
    }

    /**
     * Claims every touch that reaches the bar itself, so it never falls through to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    public void setSelectAble(boolean selectAble) {
        this.selectAble = selectAble;
    }

    /**
     * Must be called before focus moves, because the focus listener reads the stored code. The
     * switch has no cases, so storing the code is its only effect.
     */
    public void listenTVEvent(int keyCode, KeyEvent event) {
        mKeyCode = keyCode;
        switch (keyCode) {
            default:
                break;
        }
    }

}
