/*
 * Shows a fixed title and a replaceable description row, both from a layout inflated into this
 * LinearLayout. The title and the description's line limit come from CommonItem XML attributes,
 * which are read by index before inflation.
 */
package net.zalrefen;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dalretec.parents.R;

public class CommonItemView extends LinearLayout {

    private String mTitle;
    private TextView mTvDes;
    private int mMaxLine;

    public CommonItemView(Context context) {
        super(context);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonItem, defStyleAttr, 0);
        // Index 1 is the title and index 0 the line limit, which defaults to Integer.MAX_VALUE,
        // i.e. no limit, when the attribute is absent.
        mTitle = ta.getString(1);
        mMaxLine = ta.getInteger(0, Integer.MAX_VALUE);
        initView(context);
    }

    private void initView(Context context) {
        // Only the attribute-taking constructors reach this; the one-argument constructor inflates
        // no children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_common, this, true);
        TextView tvTitle = view.findViewById(R.id.tv_item_title);
        mTvDes = view.findViewById(R.id.tv_item_des);
        mTvDes.setMaxLines(mMaxLine);
        tvTitle.setText(mTitle);
    }

    public void setDes(String des) {
        mTvDes.setText(des);
    }
}
