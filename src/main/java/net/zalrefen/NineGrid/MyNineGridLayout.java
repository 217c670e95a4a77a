/*
 * Grid of remote images that loads each cell through GlideLoader and, on a tap, opens a
 * PhotoViewer at the tapped index over the list given to setPics.
 */
package net.zalrefen.NineGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.zalrefen.PhotoViewer;

public class MyNineGridLayout extends NineGridLayout {
    private List<String> pics;

    public MyNineGridLayout(Context context) {
        super(context);
    }

    public MyNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean displayOneImage(RatioImageView imageView, String url, int parentWidth) {
        GlideLoader.load(mContext,imageView,url);
        return true;
    }
    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        GlideLoader.load(mContext,imageView,url);
    }

    @Override
    protected void onClickImage(int i, String url, List<String> urlList,View imageView) {
        // The viewer's list comes from setPics rather than urlList, so setPics must be called
        // before any image is tapped; the list is copied first.
        PhotoViewer photoViewer = new PhotoViewer(mContext, i);
        photoViewer.setOnlineImgList(new ArrayList(pics));
        photoViewer.showPhotoViewer(imageView);
    }
    public void setPics(List<String> pics){
        this.pics = pics;
    }
}
