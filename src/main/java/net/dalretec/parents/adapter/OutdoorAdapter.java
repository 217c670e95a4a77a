/*
 * Feeds a ListView of outdoor activities. Each row shows a cover image sized to the screen width,
 * the title, a two-decimal price and an enrol button styled by whether enrolment is open. Rows are
 * reused through a ViewHolder kept in the row view's tag, and tapping the cover opens it in a
 * photo viewer.
 */
package net.dalretec.parents.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.find.ActivityListBean;
import net.zalrefen.PhotoViewer;

public class OutdoorAdapter extends MyBaseAdapter {

    public OutdoorAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A holder is inflated and bound only for a new row; a reused row brings its holder in the
        // tag, so every field below must be set on each call.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_outdoor_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The height is the screen width divided by 2.3, truncated; a 1080-pixel-wide screen gives
        // 469 pixels.
        int imgHeight = (int) (dm.widthPixels / 2.3f);

        // The cast requires the image's parent in item_outdoor_list to be a RelativeLayout.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.mIvImg.getLayoutParams();
        relativeParams.height = imgHeight;
        holder.mIvImg.setLayoutParams(relativeParams);

        // The base adapter is used untyped here, so list entries are cast to ActivityListInfo.
        ActivityListBean.ActivityListInfo listInfo = (ActivityListBean.ActivityListInfo) mList.get(position);
        if (listInfo.enrollable) {
            holder.mTvCommit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circule_red2));
            holder.mTvCommit.setText(R.string.my_apply);
        } else {
            holder.mTvCommit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_gray));
            holder.mTvCommit.setText(R.string.end);
        }

        // Always two decimals; a price of 12.5 shows as "¥ 12.50".
        holder.mTvPrice.setText(String.format("¥ %.2f", listInfo.price));

        GlideLoader.load(mContext, holder.mIvImg, listInfo.cover);

        // A fresh one-entry list is built on each bind. The new listener replaces any earlier one
        // on a reused row, so a tap shows this row's cover.
        final List<String> mImgList = new ArrayList<>();
        mImgList.add(listInfo.cover);

        holder.mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer starts at index 0, the only entry in the list.
                PhotoViewer photoViewer = new PhotoViewer(mContext, 0);
                photoViewer.setStringListPath(mImgList);
                photoViewer.showPhotoViewer(v);
            }
        });

        holder.mTvTitle.setText(listInfo.title);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_commit)
        TextView mTvCommit;
        @BindView(R.id.tv_date)
        TextView mTvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
