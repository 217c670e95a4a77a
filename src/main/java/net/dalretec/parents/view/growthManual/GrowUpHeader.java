/*
 * A list header holding an image, a text and a camera area; a tap on the camera area is passed to
 * the callback given in setCallback. The layout is inflated into the header and its views are
 * bound only inside setCallback, so that call must come once before the header is shown, and a
 * second call would inflate the layout again.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dalretec.parents.R;

/**
 * 成长册头部
 */

public class GrowUpHeader extends LinearLayout {
    @BindView(R.id.iv_head_img)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rl_camera)
    RelativeLayout mRlCamera;

    private Context mContext;

    public GrowUpHeader(Context context) {
        super(context);
        this.mContext = context;
    }

    private IShowCameraDialogCallback mIShowCameraDialogCallback;


    public void setCallback(IShowCameraDialogCallback showCameraDialogCallback) {
        this.mIShowCameraDialogCallback = showCameraDialogCallback;
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(mContext).inflate(R.layout.header_grow_up, this));
    }

    @OnClick({R.id.rl_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_camera:
                // The click goes straight to the callback; there is no null check, so it relies on
                // setCallback having received one.
                mIShowCameraDialogCallback.showCameraDialog();
                break;
        }
    }

    //选择上传成长照片弹窗回调接口
    public interface IShowCameraDialogCallback {
        void showCameraDialog();
    }
}
