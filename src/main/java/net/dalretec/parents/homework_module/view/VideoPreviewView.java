/*
 * A tile that shows either an "add" placeholder or a preview image loaded from a path, with a play
 * icon over the image. The layout is inflated into this view once. setAddView and setImage switch
 * between the two modes, and setSize makes the tile a square of the given size.
 */
package net.dalretec.parents.homework_module.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;

public class VideoPreviewView extends FrameLayout {

    private ImageView mIvPreview;
    private ImageView mIvPlayView;
    private Context mContext;
    private View mView;

    public VideoPreviewView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Because attachToRoot is true, inflate returns this view itself, so mView is the root
        // whose layout params setSize changes.
        mView =LayoutInflater.from(context).inflate(R.layout.view_common_video_preview,this,true);
        initView(mView);

    }

    private void initView(View v) {
        mIvPreview = v.findViewById(R.id.iv_video_preview);
        mIvPlayView = v.findViewById(R.id.iv_play_video);

    }

    public void setAddView() {
        mIvPreview.setImageResource(R.mipmap.icon_add_pic);
        // The play icon is hidden in add mode, and setImage shows it again.
        mIvPlayView.setVisibility(GONE);

    }

    public void setImage(String path) {
        GlideLoader.load(mContext, mIvPreview, path);
        mIvPlayView.setVisibility(VISIBLE);
    }

    /**
     * The view needs layout params, which it gets once it is added to a parent. A size of 200
     * gives a 200 × 200 pixel square.
     */
    public void setSize(int size) {
        ViewGroup.LayoutParams para = mView.getLayoutParams();
        para.height = size;
        para.width = size;
        mView.setLayoutParams(para);
    }
}
