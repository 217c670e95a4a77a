/*
 * Shows garden media in a grid of thumbnails, each loaded from img.img. With type 2, tapping opens
 * a PhotoViewer over every item's img_path, starting at the tapped one. With any other type, the
 * play icon is shown and a tap starts VideoPlayActivity with the item's video_url. The click
 * listener is rebuilt on each bind, so it always uses the row's current position and item.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirario.widget.GlideLoader;

import java.util.ArrayList;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.GartenImg;
import net.dalretec.parents.view.VideoPlayActivity;
import net.zalrefen.PhotoViewer;

/**
 * 园区相册/视频网格：type 2 为相册，点图看大图；其他为视频，点封面播放
 */
public class GartenAlbumAdapter extends MyBaseAdapter<GartenImg.Img> {

    /**
     * Defaults to 0, which takes the video branch until setType(2) is called.
     */
    private int mType;

    public GartenAlbumAdapter(Context context) {
        super(context);
    }

    /**
     * Set before the list is shown; bound rows are updated only after they are redrawn.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_garten_album, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GartenImg.Img img = mList.get(position);
        GlideLoader.load(mContext, holder.mIvImg, img.img);
        // Set on every bind so recycled cells follow the current type.
        holder.mIvPlay.setVisibility(mType == 2 ? View.GONE : View.VISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType == 2) {
                    // 大图用原图地址，从点的那张开始看
                    ArrayList<String> paths = new ArrayList<>();
                    // The path list is built from all of mList in order, so index position in
                    // paths is the tapped item. The grid shows img while the viewer gets img_path.
                    for (GartenImg.Img item : mList) {
                        paths.add(item.img_path);
                    }
                    // position is final, so each cell's listener opens the viewer at its own
                    // index.
                    PhotoViewer photoViewer = new PhotoViewer(mContext, position);
                    photoViewer.setOnlineImgList(paths);
                    photoViewer.showPhotoViewer(view);
                } else {
                    // mContext is cast to Activity for the launch.
                    VideoPlayActivity.startTargetActivity((Activity) mContext, img.video_url);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvImg;
        ImageView mIvPlay;

        ViewHolder(View view) {
            mIvImg = view.findViewById(R.id.iv_img);
            mIvPlay = view.findViewById(R.id.iv_play);
        }
    }
}
