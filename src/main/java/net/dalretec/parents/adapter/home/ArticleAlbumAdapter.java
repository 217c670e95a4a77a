/*
 * Shows a list of image URL entries as square thumbnails with rounded corners, and opens a photo
 * viewer at the tapped entry. getView reuses rows through the ViewHolder kept in the view tag, so
 * the sizing in the holder constructor runs once per inflated row, not once per bind. Every item
 * in mList must be a Classify.ClassifyObj.ImageUrl, or the cast in getView throws.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.JsonUtil;
import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.home.Classify;
import net.zalrefen.PhotoViewer;

public class ArticleAlbumAdapter extends MyBaseAdapter {

    public ArticleAlbumAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_article_album, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Classify.ClassifyObj.ImageUrl bean = (Classify.ClassifyObj.ImageUrl) mList.get(position);
        // The context is cast to Activity for the loader, so this adapter must be built with an
        // Activity context. The corner radius is 10dp converted to pixels.
        GlideLoader.loadRoundImage((Activity) mContext, holder.mIvImg, bean.img, Utils.dipToPixels(mContext, 10.0f));
        // A new listener is set on every bind so that a recycled row captures its current position
        // and not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoViewer photoViewer = new PhotoViewer(mContext, position);
                // The whole list is turned into a JSON array and handed over, so the viewer gets
                // every image and starts at the tapped position.
                photoViewer.setJsonArrayPath(JsonUtil.stringToJsonArray(JsonUtil.toJson(mList)));
                photoViewer.showPhotoViewer(view);
            }
        });

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.iv_Img)
        ImageView mIvImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Two thumbnails share a row: the screen width minus 45dp, halved with integer
            // division. Example: on a 1080px-wide screen where 45dp converts to 135px, the size is
            // (1080 - 135) / 2 = 472px.
            int imgSize = (getContext().getResources().getDisplayMetrics().widthPixels - Utils.dipToPixels(mContext, 45)) / 2;
            // The cast requires the parent of iv_Img in item_article_album to be a FrameLayout.
            FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) mIvImg.getLayoutParams();
            imgParams.width = imgSize;
            imgParams.height = imgSize;
            mIvImg.setLayoutParams(imgParams);
        }
    }
}
