/*
 * Shows story albums in rows that reuse the story-history layout: a rounded cover, the title, the
 * page-view count, and an update badge when the album is flagged new. The layout's time and more
 * views are hidden on every bind, because this list never uses them.
 */
package net.dalretec.parents.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.FindInformationHome;

/**
 * 故事专辑列表：封面、标题、浏览数，有更新的专辑显示“更新”标记
 */
public class TodayStoryAdapter extends MyBaseAdapter<FindInformationHome.InformationTypesBean> {

    public TodayStoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_story_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FindInformationHome.InformationTypesBean bean = mList.get(position);
        // The cover goes to the rounded-image loader with 3 dp converted to pixels for the device
        // density, e.g. 9 px at a density of 3.
        GlideLoader.loadRoundImage((Activity) mContext, holder.ivImg, bean.cover, Utils.dipToPixels(mContext, 3));
        holder.tvTitle.setText(bean.title);
        // Concatenating with an empty string always yields text. An int passed straight to
        // TextView.setText would be read as a string resource id instead.
        holder.tvLiuLang.setText(bean.pageViewNumber + "");
        // 每次绑定都设置，复用的行不会留着上一条的标记
        holder.tvUpdate.setVisibility(bean.isNew ? View.VISIBLE : View.GONE);
        // Hidden on every bind, so a recycled row never shows these two views.
        holder.tvTime.setVisibility(View.GONE);
        holder.tvMore.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvUpdate;
        TextView tvTitle;
        TextView tvTime;
        TextView tvLiuLang;
        TextView tvMore;

        ViewHolder(View view) {
            ivImg = view.findViewById(R.id.iv_img);
            tvUpdate = view.findViewById(R.id.tv_update);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvLiuLang = view.findViewById(R.id.tv_liulang);
            tvMore = view.findViewById(R.id.tv_more);
        }
    }
}
