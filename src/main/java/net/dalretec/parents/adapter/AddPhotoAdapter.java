/*
 * Shows a grid of picked images followed by an add tile, capped at mMaxImgSize cells. The
 * constructors attach the adapter to the given RecyclerView and register a touch listener. Every
 * tap is first passed to an optional OnItemListener. Then, if the context is an Activity, tapping
 * the add tile opens PictureSelector's picker and tapping an image opens its preview. The adapter
 * holds the list it was given, and setImgList refills that same list in place. mType chooses
 * between two cell layouts.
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

public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.ViewHolder> {
    public static final String TYPE_SHAPE = "SHAPE";
    public static final String TYPE_SQUARE = "SQUARE";
    private OnItemListener itemListener;
    private Context context;
    private RecyclerView recyclerView;
    private List<LocalMedia> mImgList = new ArrayList<>();
    /**
     * Upper limit on images, used by the add-tile test, the picker dialog and getItemCount.
     * Changing it through setMAX_IMG_SIZE does not refresh the grid by itself.
     */
    public int mMaxImgSize = 9;
    private String mType = TYPE_SQUARE;


    public AddPhotoAdapter(RecyclerView recyclerView, Context context, List<LocalMedia> mImgList) {
        this.context = context;
        // Keeps the caller's list object itself, so clicks, the picker and setImgList all work on
        // the caller's list.
        this.mImgList = mImgList;
        this.recyclerView = recyclerView;
        setAdatper(recyclerView, context);
    }

    public AddPhotoAdapter(RecyclerView recyclerView, Context context, List<LocalMedia> mImgList, String type) {
        this.context = context;
        this.mImgList = mImgList;
        this.recyclerView = recyclerView;
        this.mType = type;
        setAdatper(recyclerView, context);
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }


    public void setMAX_IMG_SIZE(int MAX_IMG_SIZE) {
        this.mMaxImgSize = MAX_IMG_SIZE;
    }

    private void setAdatper(RecyclerView recyclerView, final Context context) {
        // The adapter attaches itself here, so the caller needs no separate setAdapter call.
        recyclerView.setAdapter(this);
        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder holder) {
                if (itemListener != null) {
                    itemListener.onItemClick(position, holder);
                }
                // Picker and preview need an Activity; with any other Context only the listener
                // hears the tap.
                if (context instanceof Activity) {
                    // The add tile sits at index size and exists only below the cap. For example,
                    // with 3 images and a cap of 9, position 3 opens the picker and positions 0 to
                    // 2 open the preview.
                    if (position == mImgList.size() && mImgList.size() < mMaxImgSize) {
                        PictureSelector.create((Activity) context)
                                .openDialogInActivity(mMaxImgSize, mImgList, false, false);
                    } else {
                        PictureSelector.create((Activity) context).themeStyle(R.style.picture_default_style).
                                openExternalPreviewForResult(position, mImgList, 3);
                    }
                }
            }
        });
    }

    public void setImgList(List<LocalMedia> imgList) {
        // The list is cleared before addAll, so imgList must be a different object from the list
        // held here; passing the same list would leave it empty.
        mImgList.clear();
        mImgList.addAll(imgList);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes;
        // Unknown type strings fall back to the square layout.
        switch (mType) {
            case TYPE_SQUARE:
                layoutRes = R.layout.view_add_photo;
                break;
            case TYPE_SHAPE:
                layoutRes = R.layout.view_add_shape_photo;
                break;
            default:
                layoutRes = R.layout.view_add_photo;
                break;
        }

        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the same add-tile test as the click handler. It has to agree with getItemCount, so
        // the extra cell binds as the tile and never reaches get(position) with an index equal to
        // size.
        if (position == mImgList.size() && mImgList.size() < mMaxImgSize) {
            holder.mIvAddPic.setVisibility(View.VISIBLE);
            // The tile gets a plain colour rather than a loaded picture.
            holder.mIvImg.setImageResource(R.color.color_fa);
        } else {
            holder.mIvAddPic.setVisibility(View.GONE);
            String url = mImgList.get(position).getPath();
            GlideLoader.load(context, holder.mIvImg, url);
        }
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list gives 1 cell (the tile alone), and 3 images with a cap
        // of 9 give 4. Nine or more images give exactly 9 cells with no tile, and images beyond
        // the cap are not shown.
        if (mImgList == null || mImgList.size() == 0) {
            return 1;
        } else if (mImgList.size() >= mMaxImgSize ) {
            return mMaxImgSize;
        } else {
            return mImgList.size() + 1;
        }
    }

    public interface OnItemListener {
        void onItemClick(int position, RecyclerView.ViewHolder holder);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        ImageView mIvAddPic;

        public ViewHolder(View rootView) {
            super(rootView);
            mIvImg = rootView.findViewById(R.id.iv_img);
            mIvAddPic = rootView.findViewById(R.id.iv_add_pic);
        }
    }

}
