/*
 * Extends the platform MediaController. When it is anchored, it takes the control bar the
 * superclass builds and stacks a title row above it: a back label that finishes the activity, the
 * video name, and a share label. The name may be set before or after anchoring, because
 * setVideoName stores it and also updates the label once the label exists. Share clicks go to
 * whichever listener was set most recently, checked at click time.
 */
package net.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import io.vov.vitamio.widget.VideoView;

/**
 * 视频播放控制条：系统的播放/进度控制条上面加一行，左边"返回"（关闭播放页），中间视频名，右边"分享"。
 * 播放控制由 VideoView.setMediaController 接上。
 */
public class CustomMediaController extends MediaController {

    /**
     * Activity that the back label finishes.
     */
    private final Activity mActivity;
    private String mVideoName;
    private TextView mNameView;
    private OnShareClickListener mOnShareClickListener;

    public interface OnShareClickListener {
        void onShareClick(View view);
    }

    public CustomMediaController(Context context, VideoView videoView, Activity activity) {
        super(context);
        mActivity = activity;
    }

    public void setVideoName(String name) {
        mVideoName = name;
        if (mNameView != null) {
            mNameView.setText(name);
        }
    }

    public void setmOnShareClickListener(OnShareClickListener listener) {
        mOnShareClickListener = listener;
    }

    /**
     * 父类在这里建好自己的控制条，再把它放到标题行下面
     */
    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        // If the superclass added no child, there is nothing to wrap, so the title row is not
        // built.
        if (getChildCount() == 0) {
            return;
        }
        View controller = getChildAt(0);
        // The superclass's bar must leave this view before it can join the new column, because a
        // view can have only one parent.
        removeView(controller);

        Context context = getContext();
        // 12 dp converted to pixels for the current density, used as the padding on every label.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(Color.parseColor("#99000000"));

        TextView back = createText(context, "返回", padding);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        topBar.addView(back);

        // mVideoName may still be null here. The label then shows nothing until setVideoName runs.
        mNameView = createText(context, mVideoName, padding);
        mNameView.setSingleLine();
        // Width 0 with weight 1 gives the name all the space between the two fixed labels. A long
        // name is cut to one line instead of pushing the share label off screen.
        topBar.addView(mNameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

        TextView share = createText(context, "分享", padding);
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareClick(v);
                }
            }
        });
        topBar.addView(share);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(topBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        column.addView(controller, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The column takes the place of the superclass's bar inside this view, with the title row
        // above the original controls.
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView createText(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
