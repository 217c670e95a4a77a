/*
 * Lists video entries as a cover image with a title. A tap on any row opens the team introduction
 * screen, whichever entry was tapped. Rows are reused through the holder stored in the view tag,
 * and every item must be a Classify.ClassifyObj.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.home.Classify;
import net.dalretec.parents.view.TeamIntroductionActivity;

public class ArticleVideoAdapter extends MyBaseAdapter {

    public ArticleVideoAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_article_video, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only cover and title are read from the bean. The click handler uses neither bean nor
        // position, so every row leads to the same screen.
        Classify.ClassifyObj bean = (Classify.ClassifyObj) mList.get(position);
        GlideLoader.load(mContext, holder.mIvImg, bean.cover);
        holder.mTvName.setText(bean.title);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext must be an Activity, or this cast throws at click time.
                TeamIntroductionActivity.startTargetActivity((Activity) mContext);
            }
        });
        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter. Its fields are filled by
     * ButterKnife.bind from the row view.
     */
    static class ViewHolder {

        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;
        @BindView(R.id.fl_img)
        FrameLayout mFlImg;
        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
