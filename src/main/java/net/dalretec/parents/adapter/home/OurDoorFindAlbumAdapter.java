/*
 * Shows album photos as a two-column grid of square, rounded images and opens a photo viewer on
 * tap. The holder sizes each image once when a cell is inflated. getView then loads the photo and
 * sets a click listener that hands the viewer the tapped position and the whole list.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.prirario.JsonUtil;
import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.home.OurDoorFindBean;
import net.zalrefen.PhotoViewer;

/**
 * 园区发现-相册
 */

public class OurDoorFindAlbumAdapter extends MyBaseAdapter {
    public OurDoorFindAlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_article_album, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final OurDoorFindBean.DataListBeanX.DataListBean data = (OurDoorFindBean.DataListBeanX.DataListBean) mList.get(position);
        // The 10 dp corner radius is converted to pixels, and mContext must be an Activity for
        // this cast.
        GlideLoader.loadRoundImage((Activity) mContext, holder.mIvImg, data.img, Utils.dipToPixels(mContext, 10f));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entire mList is serialized to JSON on every tap, so the viewer receives all
                // photos together with this row's position.
                PhotoViewer photoViewer = new PhotoViewer(mContext, position);
                photoViewer.setJsonArrayPath(JsonUtil.stringToJsonArray(JsonUtil.toJson(mList)));
                photoViewer.showPhotoViewer(v);
            }
        });
        return view;
    }


    /**
     * Not static, since it reads the enclosing adapter's mContext.
     */
    class ViewHolder {
        ImageView mIvImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

            // Two columns with 45 dp of total spacing: at 1080 px with dipToPixels giving 135,
            // each image is (1080 - 135) / 2 = 472 px square. The parent must be a FrameLayout for
            // the cast.
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            int imgWidth = (screenWidth - Utils.dipToPixels(mContext, 45f)) / 2;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvImg.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgWidth;
            mIvImg.setLayoutParams(layoutParams);
        }
    }
}
