/*
 * Shows text that folds to six lines, with a toggle label underneath. Each setText clears the line
 * limit, hides the label and posts updateState. That runs after layout, once the line count is
 * known, and either leaves short text whole or applies the fold given by mCollapsed. A click on
 * the label flips mCollapsed. In list mode the new state is also written to the shared
 * SparseBooleanArray at mPosition, so a reused row can restore it.
 */
package com.prirario.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirario.R;

/**
 * 可折叠的长文本：超过 MAX_COLLAPSED_LINES 行时先折叠，下方"全文/收起"切换。
 * 在列表里用 setText(text, collapsedStatus, position) 按位置记住每行的展开状态。
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 6;
    private static final String TEXT_EXPAND = "全文";
    private static final String TEXT_COLLAPSE = "收起";

    private final TextView mTv;
    private final TextView mButton;
    /**
     * true means folded; every setText sets it again, from the default or from the stored array.
     */
    private boolean mCollapsed = true;
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mTv = new TextView(context);
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTv.setTextColor(ContextCompat.getColor(context, R.color.color33));
        addView(mTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mButton = new TextView(context);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mButton.setTextColor(ContextCompat.getColor(context, R.color.blue_4099F7));
        mButton.setVisibility(GONE);
        mButton.setOnClickListener(this);
        addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // Clearing the array means later clicks only change this view and write nothing back.
        mCollapsedStatus = null;
        mCollapsed = true;
        applyText(text);
    }

    /**
     * 列表用：展开状态从 collapsedStatus 的 position 处取，默认折叠，切换时写回
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // Positions never stored default to folded.
        mCollapsed = collapsedStatus.get(position, true);
        applyText(text);
    }

    private void applyText(CharSequence text) {
        // The limit is lifted first so the posted line count reflects the whole new text, not the
        // previous fold.
        mTv.setMaxLines(Integer.MAX_VALUE);
        mTv.setText(text);
        mButton.setVisibility(GONE);
        // 排版后才知道行数
        mTv.post(new Runnable() {
            @Override
            public void run() {
                // By the time this runs, the text may already have been replaced by a later
                // setText, whose own post also follows.
                updateState();
            }
        });
    }

    private void updateState() {
        // Six lines or fewer: no limit and no label, even if the stored state says folded.
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            mTv.setMaxLines(Integer.MAX_VALUE);
            mButton.setVisibility(GONE);
            return;
        }
        mTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        mButton.setText(mCollapsed ? TEXT_EXPAND : TEXT_COLLAPSE);
        mButton.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only reachable while the label is visible, which happens only for text longer than six
        // lines.
        mCollapsed = !mCollapsed;
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }
        // Applied directly, since the line count is already known and no re-check is needed.
        mTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        mButton.setText(mCollapsed ? TEXT_EXPAND : TEXT_COLLAPSE);
    }
}
