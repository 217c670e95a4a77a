/*
 * Shows up to nine picture thumbnails in a RecyclerView grid and sizes each square cell from the
 * screen width. A total of 1, 2 or 4 pictures gets half-width cells, and any other total gets
 * third-width cells. The view type comes from the size of the whole list, not from the position,
 * so all cells in one grid share a size. When there are more than nine thumbnails, the ninth cell
 * gets a dark overlay that shows the total count. Tapping a cell opens PhotoViewer on the
 * full-size list given through setPicList, starting at the tapped index.
 */
package net.dalretec.parents.adapter.growthManual;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.dalretec.parents.R;
import net.zalrefen.PhotoViewer;

public class NineGridRvAdapter extends RecyclerView.Adapter<NineGridRvAdapter.Holder> {

    private Context mContext;
    /**
     * Thumbnail URLs that drive the item count and the view type; a null list gives zero items.
     */
    private List<String> mThumbPicList;
    /**
     * Full-size URLs handed to PhotoViewer on tap. The constructor never sets this, so setPicList
     * must be called first, and the list must be an ArrayList because the click handler casts it.
     */
    private List<String> mPicList;
    /**
     * Spacing that is passed through Utils.dipToPixels and subtracted from the screen width before
     * it is divided into columns.
     */
    int spaceWidth;

    /** 1张图 */
    private static final int ONE_PIC = 1;
    /** 2张图 */
    private static final int TWO_PIC = 2;
    /** 4张图 */
    private static final int FOUR_PIC = 3;
    /** 除去1,2,4剩下的都用3 */
    private static final int OTHERS = 4;

    public NineGridRvAdapter(Context context, List<String> thumbPicList, int spaceWidth) {
        this.spaceWidth = spaceWidth;
        this.mContext = context;
        this.mThumbPicList = thumbPicList;
    }

    public void setPicList(List<String> list) {
        this.mPicList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_img, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        int type = getItemViewType(position);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        if (type == ONE_PIC || type == TWO_PIC || type == FOUR_PIC) {
            // Two columns: a display 1080 pixels wide with 30 pixels of converted spacing gives
            // (1080 - 30) / 2 = 525-pixel square cells.
            int width = (wm.getDefaultDisplay().getWidth() - Utils.dipToPixels(mContext, spaceWidth)) / 2;
            ViewGroup.LayoutParams lp = holder.mIvImg.getLayoutParams();
            lp.height = width;
            lp.width = width;
            holder.mIvImg.setLayoutParams(lp);
            GlideLoader.load(mContext, holder.mIvImg, mThumbPicList.get(position));
        } else {
            // Three columns: the same 1080 and 30 give (1080 - 30) / 3 = 350-pixel square cells.
            int width = (wm.getDefaultDisplay().getWidth() - Utils.dipToPixels(mContext, spaceWidth)) / 3;
            ViewGroup.LayoutParams lp = holder.mIvImg.getLayoutParams();
            lp.height = width;
            lp.width = width;
            holder.mIvImg.setLayoutParams(lp);
            GlideLoader.load(mContext, holder.mIvImg, mThumbPicList.get(position));
            // Position 8 is the last cell that can exist, because getItemCount caps the grid at
            // nine. The overlay is added only when ten or more thumbnails were supplied, to show
            // how many pictures there are in total.
            if (8 == position && mThumbPicList.size() > 9) {
                TextView textView = new TextView(mContext);
                textView.setText("共" + mThumbPicList.size() + "张");
                textView.setTextColor(Color.WHITE);
                ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(width, width);
                textView.setLayoutParams(l);
                textView.setTextSize(15);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundColor(Color.BLACK);
                // Alpha 120 out of 255 makes the black background translucent, so the thumbnail
                // stays visible under the count. The cast below needs the root of the item layout
                // to be a ViewGroup.
                textView.getBackground().setAlpha(120);
                ((ViewGroup)holder.itemView).addView(textView);

            }
        }

        // getAdapterPosition is read at tap time, so the viewer opens on the cell's current index
        // even if the list shifted after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViewer viewer = new PhotoViewer(mContext, holder.getAdapterPosition());
                viewer.setOnlineImgList((ArrayList<String>) mPicList);
                viewer.showPhotoViewer(v);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Caps the grid at nine cells. A null thumbnail list yields zero, so the size-based view
        // type is never asked for.
        return Math.min(mThumbPicList == null ? 0 : mThumbPicList.size(), 9);
    }

    /**
     * Depends only on the total thumbnail count, so every cell in one grid gets the same type. The
     * returned constants are view-type ids, not counts: for example, four thumbnails return
     * FOUR_PIC, which is 3.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mThumbPicList.size()) {
            case 1:
                return ONE_PIC;
            case 2:
                return TWO_PIC;
            case 4:
                return FOUR_PIC;
            default:
                return OTHERS;
        }
    }

    /**
     * Holds the single ImageView found by id in the inflated item layout.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView mIvImg;

        public Holder(View itemView) {
            super(itemView);
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
