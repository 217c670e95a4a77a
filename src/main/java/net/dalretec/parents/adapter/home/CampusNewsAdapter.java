/*
 * Binds news items to rows showing a rounded cover, title, time and page views. A tap opens
 * NewsDetailActivity, and the id it sends depends on the mFrom source set by the host. The click
 * listener is replaced on each bind, so a recycled row always opens its current item. mContext is
 * cast to Activity for image loading, so the adapter needs an Activity context.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.home.News;
import net.dalretec.parents.view.home.NewsDetailActivity;

/**
 * 校园新闻列表：封面、标题、时间、浏览数，点条目进新闻详情
 */
public class CampusNewsAdapter extends MyBaseAdapter<News> {

    /**
     * 来源："home" 为校园新闻，"parentingStory" 为育儿文章（按 article_id 取详情）
     */
    private String mFrom;

    public CampusNewsAdapter(Context context) {
        super(context);
    }

    /**
     * Set before the rows are tapped, because mFrom is read when the click happens, not when the
     * row is bound.
     */
    public void setFrom(String from) {
        mFrom = from;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_campus_news, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final News news = mList.get(position);
        // 3 dp is converted to pixels for the device density before it is handed to the rounded
        // loader.
        GlideLoader.loadRoundImage((Activity) mContext, holder.mIvCover, news.cover, Utils.dipToPixels(mContext, 3));
        holder.mTvTitle.setText(news.title);
        holder.mTvTime.setText(news.time);
        holder.mTvPageview.setText(news.pageview);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant is compared first, so a null mFrom takes the else branch. For
                // example, with mFrom null the item's news_id is sent along with null as the
                // source.
                if ("parentingStory".equals(mFrom)) {
                    NewsDetailActivity.startTargetActivity(mContext, news.article_id, mFrom);
                } else {
                    NewsDetailActivity.startTargetActivity(mContext, news.news_id, mFrom);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvCover;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvPageview;

        ViewHolder(View view) {
            mIvCover = view.findViewById(R.id.iv_cover);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvTime = view.findViewById(R.id.tv_time);
            mTvPageview = view.findViewById(R.id.tv_pageview);
        }
    }
}
