/*
 * Shows CommonImgsbean entries as square grid cells, sized so that mColums cells and their gaps
 * span the screen width, and marks entries with id -1 with a play icon. Tapping a still image
 * opens a photo viewer over all non-video paths at the matching index, and tapping a -1 entry
 * opens a video preview of its path. The adapter owns its list: setItems copies entries into it
 * and addItem appends, both refreshing the grid.
 */
package net.dalretec.parents.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.CommonImgsbean;
import net.zalrefen.PhotoViewer;

public class GridImageAdapter extends BaseAdapter {
    /**
     * Column count used for the cell width; 3 unless setColumns changes it.
     */
    private int mColums=3;
    private Activity context;
    private List<CommonImgsbean> items=new ArrayList<>();

    public GridImageAdapter(Activity context) {
        this.context = context;

    }
    public GridImageAdapter(Activity context,int Column) {
        this.context = context;

    }
    /**
     * Leaves the refresh to the caller; the grid keeps its old cells until notifyDataSetChanged
     * runs.
     */
    public void clearData(){
        items.clear();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the grid.
     */
    public void setItems(List<CommonImgsbean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(CommonImgsbean item){
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Takes effect only for cells inflated afterwards, because the width is applied only when a
     * new cell is created.
     */
    public void setColumns(int columns){
        this.mColums=columns;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Screen width less the dipToPixels value of 10 per gap, one gap more than columns; with 3
        // columns, if 40 becomes 120 px on a 1080 px screen, v is 960 and each cell is 320 px.
        int v=context.getWindowManager().getDefaultDisplay().getWidth()- Utils.dipToPixels(context,(10*(mColums+1)));
        int w=v/mColums;
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photoalbumitem_published_grid,
                    parent, false);
            // Square cell of side w, set only on fresh inflation; recycled cells keep their first
            // size.
            convertView.setLayoutParams(new AbsListView.LayoutParams(w, w));
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.ivPlayVideo = (ImageView) convertView.findViewById(R.id.iv_play_video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommonImgsbean item = items.get(position);
        GlideLoader.load(context,holder.image,item.getPath());
        // An id of -1 marks an entry as a video.
        holder.ivPlayVideo.setVisibility(item.getId()==-1?View.VISIBLE:View.GONE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer list leaves out videos, so the start index is the adapter position
                // less the videos that come before the tapped image.
                if(item.getId()!=-1){
                    ArrayList<String> imglist = new ArrayList<>();
                    for (CommonImgsbean item1 : items) {
                        if(item1.getId()!=-1){
                            imglist.add(item1.getPath());
                        }
                    }
                    // Items image, video, image: tapping position 2 counts one video before it and
                    // opens the viewer at 1, the second path in imglist.
                    int videosBefore = 0;
                    for (int i = 0; i < position; i++) {
                        if(items.get(i).getId()==-1){
                            videosBefore++;
                        }
                    }
                    PhotoViewer photoViewer = new PhotoViewer(v.getContext(),position - videosBefore);
                    photoViewer.setStringListPath(imglist);

                    photoViewer.showPhotoViewer(v);
                }else {
                    // Videos go to PictureSelector's external video preview instead of the photo
                    // viewer.
                    PictureSelector.create(context)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalVideoPreview(item.getPath());
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        public ImageView image;
        public ImageView ivPlayVideo;
    }
}
