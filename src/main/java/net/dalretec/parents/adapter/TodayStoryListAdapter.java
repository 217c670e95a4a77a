/*
 * Fills item_story rows from a list of FindInformationHome.InformationBean items, reusing each
 * row's view holder through the view tag. getView copies title, counts, cover image and a type
 * icon from the bean, and picks filled or plain favorite and collection icons from the bean's
 * flags. It then wires the two tap areas to one optional listener, which receives the action name,
 * row position and bean id. mList and mContext come from MyBaseAdapter, and taps do nothing while
 * no listener is set.
 */
package net.dalretec.parents.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.FindInformationHome;

public class TodayStoryListAdapter extends MyBaseAdapter<FindInformationHome.InformationBean> {
    public TodayStoryListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The first use of a row inflates the layout and stores its holder as the tag. Later calls
        // get a recycled convertView whose tag already holds the bound holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_story, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final  FindInformationHome.InformationBean bean=mList.get(position);

        holder.tvMore.setVisibility(View.GONE);
        // mContext is cast to Activity, so the adapter must be built with an Activity context or
        // this line throws ClassCastException. The last argument is 3.0 dip converted to pixels by
        // Utils.dipToPixels.
        GlideLoader.loadRoundImage((Activity) mContext, holder.ivCover, bean.cover, Utils.dipToPixels(mContext, 3.0F));

        holder.tvTitle.setText(bean.title);
        // Counts become text by string concatenation. For example, a pageViewNumber of 12 shows
        // "12".
        holder.tvLiulang.setText(bean.pageViewNumber + "");
        holder.tvLike.setText(bean.collectionNumber + "");
        holder.tvGood.setText(bean.favoriteNumber + "");
        // Types are matched ignoring case, so "Video" and "VIDEO" both pick the video icon.
        if (!Utils.isTextEmpty(bean.type)) {
            holder.ivType.setVisibility(View.VISIBLE);
            if (bean.type.equalsIgnoreCase("picture")) {
                holder.ivType.setImageResource(R.mipmap.icon_huiben);
            } else if (bean.type.equalsIgnoreCase("video")) {
                holder.ivType.setImageResource(R.mipmap.icon_shipin);
            } else if (bean.type.equalsIgnoreCase("audio")) {
                holder.ivType.setImageResource(R.mipmap.icon_yinpin);
            } else if (bean.type.equalsIgnoreCase("picture_audio")) {
                holder.ivType.setImageResource(R.mipmap.icon_yintu);
            }
        }

        // Both branches set an image on every bind, because a recycled row may still show the
        // previous bean's state.
        if (bean.isFavorite) {
            holder.ivGood.setImageResource(R.mipmap.shouye_ico_dianzan_p);
        } else {
            holder.ivGood.setImageResource(R.mipmap.shouye_ico_dianzan);
        }
        if (bean.isCollection) {
            holder.ivLike.setImageResource(R.mipmap.shouye_ico_xin_p);
        } else {
            holder.ivLike.setImageResource(R.mipmap.shouye_ico_xin);
        }
        // A new listener replaces the row's old one on every bind. Each tap therefore reports the
        // position and id captured for the bean now shown.
        holder.llGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMutualActionListener != null) {
                    mMutualActionListener.action("favorite", position, bean.id);
                }
            }
        });
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMutualActionListener != null) {
                    mMutualActionListener.action("collection", position, bean.id);
                }
            }
        });
        return convertView;
    }

    /**
     * Single receiver for both tap areas. The type string "favorite" or "collection" tells them
     * apart.
     */
    private MutualActionListener mMutualActionListener;

    public void setMutualActionListener(MutualActionListener listener) {
        mMutualActionListener = listener;

    }

    public interface MutualActionListener {

        void action(String type, int positon, String id);
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, so the names and
     * ids here must match it.
     */
    static class ViewHolder {
        @BindView(R.id.iv_type) ImageView ivType;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_more) TextView tvMore;
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.iv_good) ImageView ivGood;
        @BindView(R.id.tv_good) TextView tvGood;
        @BindView(R.id.iv_like) ImageView ivLike;
        @BindView(R.id.tv_like) TextView tvLike;
        @BindView(R.id.iv_liulang) ImageView ivLiulang;
        @BindView(R.id.tv_liulang) TextView tvLiulang;
        @BindView(R.id.tv_more_list) TextView tvMoreList;
        @BindView(R.id.ll_good)
        LinearLayout llGood;
        @BindView(R.id.ll_like)
        LinearLayout llLike;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
