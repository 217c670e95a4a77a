/*
 * Holds one page of up to three images for the album flipper; setData loads the first three URLs
 * of a list and hides the image slots it cannot fill.
 */
package net.dalretec.parents.frame_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirario.widget.GlideLoader;

import java.util.List;

import net.dalretec.parents.R;

public class ViewFlipperImgView extends LinearLayout {
    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;
    private Context mContext;
    /**
     * Only this constructor inflates item_vf and finds the three image views; the (Context,
     * AttributeSet) one leaves them and mContext null.
     */
    public ViewFlipperImgView(Context context) {
        super(context);
        mContext=context;
        View view=LayoutInflater.from(context).inflate(R.layout.item_vf, this);
        initView(view);
    }

    public ViewFlipperImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setData(List<String> list) {
        // A null or empty list changes nothing and leaves all three slots as inflated.
        if (list != null && list.size() > 0) {
            // Lists longer than three load only their first three entries; for example, 5 URLs
            // fill slots 1 to 3 and the rest are ignored.
            if (list.size() >= 3) {
                GlideLoader.load(mContext, mIv1, list.get(0));
                GlideLoader.load(mContext, mIv2, list.get(1));
                GlideLoader.load(mContext, mIv3, list.get(2));
            } else if (list.size() == 1) {
                GlideLoader.load(mContext, mIv1, list.get(0));
                mIv2.setVisibility(GONE);
                mIv3.setVisibility(GONE);
            } else {
                GlideLoader.load(mContext, mIv1, list.get(0));
                GlideLoader.load(mContext, mIv2, list.get(1));
                mIv3.setVisibility(GONE);
            }
        }
    }
    private void initView(View view) {
        mIv1 = view.findViewById(R.id.iv_1);
        mIv2 = view.findViewById(R.id.iv_2);
        mIv3 = view.findViewById(R.id.iv_3);
    }
}
