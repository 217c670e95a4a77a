/*
 * Header view that inflates story_headerview into itself and lets each of three icons bump the
 * number shown in its paired text view. The counts are kept only as text in those views.
 */
package net.zalrefen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.dalretec.parents.R;

public class TodayStoryView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private ViewGroup mGroupView;
    private TextView mTvCool;
    private TextView mTvLove;
    private TextView mTvComment;

    public TodayStoryView(Context context) {
        this(context, null);
    }

    public TodayStoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayStoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        // Passing this as root attaches the layout to the frame. The returned group is therefore
        // the frame itself, and the lookups below search the inflated children.
        mGroupView = (ViewGroup) ViewGroup.inflate(mContext, R.layout.story_headerview, this);
        mGroupView.findViewById(R.id.iv_cool).setOnClickListener(this);
        mGroupView.findViewById(R.id.iv_love).setOnClickListener(this);
        mGroupView.findViewById(R.id.iv_comment).setOnClickListener(this);
        mTvCool = mGroupView.findViewById(R.id.tv_cool);
        mTvLove = mGroupView.findViewById(R.id.tv_love);
        mTvComment = mGroupView.findViewById(R.id.tv_comment);
    }

    public void setData() {
    }

    @Override
    public void onClick(View v) {
        // Each icon maps to one counter: read its text, trim, parse, add one and write it back, so
        // "7" becomes "8". The text must hold a plain integer, or Integer.valueOf throws
        // NumberFormatException.
        int id = v.getId();
        switch (id) {
            case R.id.iv_comment:
                int comment_ = Integer.valueOf(mTvComment.getText().toString().trim());
                comment_++;
                mTvComment.setText(comment_+"");
                break;

            case R.id.iv_cool:
                int cool_ = Integer.valueOf(mTvCool.getText().toString().trim());
                cool_++;
                mTvCool.setText(cool_+"");
                break;

            case R.id.iv_love:
                int love_ = Integer.valueOf(mTvLove.getText().toString().trim());
                love_++;
                mTvLove.setText(love_+"");
                break;
        }

    }
}
