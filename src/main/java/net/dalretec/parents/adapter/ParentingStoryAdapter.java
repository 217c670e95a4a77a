/*
 * Shows parenting articles in a ListView. Each reused row gets a rounded cover image, the title, a
 * page-view count and a month-day time, with the "more" label hidden and the time shown.
 */
package net.dalretec.parents.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.text.SimpleDateFormat;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.InformationArticle;

public class ParentingStoryAdapter extends MyBaseAdapter<InformationArticle.DataBean> {

    public ParentingStoryAdapter(Context context) {
        super(context);
    }

    @SuppressLint("SimpleDateFormat")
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

        InformationArticle.DataBean info = mList.get(position);

        // The cast requires the adapter to be built with an Activity context. The corner radius is
        // 3 dp converted to pixels.
        GlideLoader.loadRoundImage((Activity) mContext, holder.ivImg, info.cover, Utils.dipToPixels(mContext, 3));

        holder.tvTitle.setText(info.title);
        // Appending "" turns the count into text; an int passed directly to setText would be read
        // as a string resource id.
        holder.tvLiuLang.setText(info.pageview + "");
        // Both visibilities are set on every bind, so a reused row never keeps another row's
        // state.
        holder.tvMore.setVisibility(View.GONE);
        holder.tvTime.setVisibility(View.VISIBLE);

        // Uses the default time zone; 5 March at 14:07 shows as "03-05 14:07".
        holder.tvTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(info.time));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_update)
        TextView tvUpdate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_liulang)
        ImageView ivLiulang;
        @BindView(R.id.tv_liulang)
        TextView tvLiuLang;
        @BindView(R.id.tv_more)
        TextView tvMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
