/*
 * A closable header with a "click to check" text and a close icon. Clicking either one hides the
 * header and then reports to the registered IHeaderCallback: startWeb for the text, closeHeader
 * for the icon. The callback must be set through setCloseHeaderCallback before the header can be
 * clicked.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dalretec.parents.R;

public class CommentStudentHeader extends LinearLayout {

    TextView mTvClickToCheck;
    ImageView mIvClose;
    private IHeaderCallback mIHeaderCallback;

    public void setCloseHeaderCallback(IHeaderCallback headerCallback) {
        mIHeaderCallback = headerCallback;
    }

    /**
     * Implemented by the screen that hosts the header. It is package-private, so only classes in
     * this package can implement it.
     */
    interface IHeaderCallback {
        void startWeb();

        void closeHeader();
    }

    public CommentStudentHeader(Context context) {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_comment_student_header, this);
        ButterKnife.bind(this, view);
    }

    public CommentStudentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick({R.id.tv_click_to_check, R.id.iv_close})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_close:
                // The header hides itself before notifying the callback, so the callback already
                // finds it gone.
                setVisibility(GONE);
                mIHeaderCallback.closeHeader();
                break;

            case R.id.tv_click_to_check:
                setVisibility(GONE);
                mIHeaderCallback.startWeb();
                break;
        }
    }
}
