/*
 * Shows LocalMedia thumbnails in a RecyclerView and opens a full-screen preview of the whole list
 * at the tapped position. Each constructor attaches the adapter to the given RecyclerView and
 * registers the tap listener, so building the adapter is enough to display it. The list passed in
 * is kept by reference, not copied, and setImgList clears and refills that same list, which
 * changes the caller's list too. mType picks the cell layout: TYPE_SHAPE gives the shaped layout
 * and any other value the square one.
 */
package net.dalretec.parents.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.dalretec.parents.R;
import net.zalrefen.recycleView.OnRecyclerViewItemClickListener;

public class GridPhotoAdapter extends RecyclerView.Adapter<GridPhotoAdapter.ViewHolder> {
    public static final String TYPE_SHAPE = "SHAPE";
    public static final String TYPE_SQUARE = "SQUARE";
    private String mType = TYPE_SQUARE;
    private List<LocalMedia> mImgList = new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;

    public GridPhotoAdapter(RecyclerView recyclerView, Context context, List<LocalMedia> imgList) {
        this.context = context;
        this.mImgList = imgList;
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
        // The preview opens only when the context is an Activity; with any other context, taps do
        // nothing.
        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder vh) {
                if (context instanceof Activity) {
                    PictureSelector.create((Activity) context)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, mImgList);
                }
            }
        });
    }

    /**
     * Stores the type before attaching, so the first view holders already use the chosen layout.
     */
    public GridPhotoAdapter(RecyclerView recyclerView, Context context, List<LocalMedia> imgList, String type) {
        this.context = context;
        this.mImgList = imgList;
        this.recyclerView = recyclerView;
        this.mType = type;
        recyclerView.setAdapter(this);
        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder vh) {
                if (context instanceof Activity) {
                    PictureSelector.create((Activity) context)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, mImgList);
                }
            }
        });
    }


    /**
     * imgList must not be the very list this adapter holds, or the clear empties it before the
     * copy and the grid ends up empty.
     */
    public void setImgList(List<LocalMedia> imgList) {
        mImgList.clear();
        mImgList.addAll(imgList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.view_item_photo;
        // Any value other than TYPE_SHAPE keeps the square layout; a null type would throw
        // NullPointerException from this String switch.
        switch (mType) {
            case TYPE_SHAPE:
                layout = R.layout.view_item_shape_photo;
                break;
        }
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = mImgList.get(position).getPath();
        GlideLoader.load(context, holder.mIvImg, path);
    }

    @Override
    public int getItemCount() {
        return mImgList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
