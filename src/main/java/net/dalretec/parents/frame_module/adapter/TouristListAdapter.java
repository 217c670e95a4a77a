/*
 * Feeds a ListView from one flat list in which section header entries, marked by a non-empty class
 * name, sit between content entries in the order the caller built. Headers show the section title
 * and, except for schools, a "more" button. Tapping the header or the button looks up the entry's
 * type and passes it to the listener. Content rows show a rounded cover image, a title and, for
 * news, the school name. The list is set by reference, and the caller must notify the adapter
 * afterwards.
 */
package net.dalretec.parents.frame_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;

import net.dalretec.parents.R;
import net.dalretec.parents.frame_module.bean.TouristHome;

public class TouristListAdapter extends BaseAdapter {
    public enum TouristListType {
        school,
        news,
        knowledge
    }

    /**
     * Receives the section type when a header's "more" action is tapped.
     */
    public interface TouristListListener {
        void showMore(TouristListType type);
    }

    private Context context;
    private TouristListListener listener;
    private ArrayList<TouristHome.ItemsBean.DataBean> items;

    public TouristListAdapter(Context context, TouristListListener touristListListener) {
        this.context = context;
        this.listener = touristListListener;
    }

    public void setItems(ArrayList<TouristHome.ItemsBean.DataBean> items) {
        this.items = items;
    }

    public ArrayList<TouristHome.ItemsBean.DataBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list reports no rows, so getView is not reached before setItems.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TouristHome.ItemsBean.DataBean dat = items.get(position);
        Holder holder;
        // Recycled views reuse the Holder kept in their tag, so both branches below reset
        // visibility and text on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tourist_cell, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // entries with a class name are section headers, the rest are content rows
        if (!Utils.isTextEmpty(dat.class_name)) {
            holder.top_view.setVisibility(View.VISIBLE);
            holder.bottom_view.setVisibility(View.GONE);
            holder.classTitle_tv.setText(dat.class_name);
            if (dat.touristListType == TouristListType.school) {
                holder.line_gap.setVisibility(View.GONE);
                holder.btn_more_tv.setVisibility(View.GONE);
            } else {
                holder.line_gap.setVisibility(View.VISIBLE);
                holder.btn_more_tv.setVisibility(View.VISIBLE);
            }
            // The position is stored in the tag and read back on click, so a recycled view reports
            // the row it now shows.
            holder.top_view.setTag(position);
            holder.top_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreData((Integer) v.getTag());
                }
            });
            holder.btn_more_tv.setTag(position);
            holder.btn_more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreData((Integer) v.getTag());
                }
            });
        } else {
            holder.top_view.setVisibility(View.GONE);
            holder.bottom_view.setVisibility(View.VISIBLE);

            // The context is cast to Activity, so the adapter must be built with an Activity. The
            // corner radius is 20 dp converted to pixels.
            GlideLoader.loadRoundImage((Activity) context, holder.picture_iv, dat.cover, Utils.dipToPixels(context,20.0F));

            // The subtitle is cleared and hidden first, so a recycled row does not keep a previous
            // row's school name.
            holder.subtitle_tv.setText(" ");
            holder.subtitle_tv.setVisibility(View.GONE);
            // A non-empty name takes priority over title, and only entries with a news id get the
            // school name as a subtitle.
            if (!Utils.isTextEmpty(dat.name)) {
                holder.title_tv.setText(dat.name);
            } else {
                holder.title_tv.setText(dat.title);
                if (dat.news_id != null) {
                    holder.subtitle_tv.setVisibility(View.VISIBLE);
                    holder.subtitle_tv.setText(dat.school_name);
                }
            }
        }

        return convertView;
    }

    /**
     * Does nothing without a listener; otherwise it passes on the type of the entry at the given
     * position.
     */
    private void moreData(int position) {
        if (listener != null) {
            TouristHome.ItemsBean.DataBean dat = items.get(position);
            listener.showMore(dat.touristListType);
        }
    }

    /**
     * Holds the views of both halves of the cell layout, the header part and the content part;
     * getView shows only one of them per row.
     */
    private class Holder {

        View top_view;
        TextView classTitle_tv;
        View line_gap;
        TextView btn_more_tv;

        View bottom_view;
        ImageView picture_iv;
        TextView title_tv;
        TextView subtitle_tv;

        public Holder(View view) {
            top_view = view.findViewById(R.id.top_view_id);
            line_gap = view.findViewById(R.id.gap_line_id);
            classTitle_tv = (TextView) view.findViewById(R.id.type_title_tv_id);
            btn_more_tv = (TextView) view.findViewById(R.id.btn_more_tv_id);

            bottom_view = view.findViewById(R.id.bottom_view_id);
            picture_iv = (ImageView) view.findViewById(R.id.icon_iv_id);
            title_tv = (TextView) view.findViewById(R.id.title_tv_id);
            subtitle_tv = (TextView) view.findViewById(R.id.subtitle_iv_id);
        }
    }
}
