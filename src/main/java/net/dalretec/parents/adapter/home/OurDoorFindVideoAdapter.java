/*
 * Lists videos as rows showing a preview image; tapping a row starts VideoPlayActivity for that
 * video's address. getView reuses the holder kept in the view tag and rebinds the image and click
 * listener on each call.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.home.OurDoorFindBean;
import net.dalretec.parents.view.VideoPlayActivity;

/**
 * 园区发现-视频
 */

public class OurDoorFindVideoAdapter extends MyBaseAdapter {
    public OurDoorFindVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_ourdoor_find_video, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Declared final so the listener captures this row's item; mList must hold DataListBean
        // entries.
        final OurDoorFindBean.DataListBeanX.DataListBean video = (OurDoorFindBean.DataListBeanX.DataListBean) mList.get(position);
        GlideLoader.load(mContext, holder.mIvImg, video.img);
        // The title stays hidden on every row, recycled or new.
        holder.mTvName.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity for this cast; video_url is passed as given.
                VideoPlayActivity.startTargetActivity((Activity) mContext, video.video_url);

            }
        });
        return view;
    }


    static class ViewHolder {
        ImageView mIvImg;
        ImageView mIvPlay;
        FrameLayout mFlImg;
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
