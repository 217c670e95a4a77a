/*
 * Lists campus entries on the tourist home screen, each showing a name and a rounded cover image.
 * A top header block is visible only on the first row. The list is supplied through setItems, and
 * a null list counts as empty. Rows are recycled through a Holder kept in the view's tag. The
 * context is cast to Activity when images load, so it must be an Activity.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.List;

import net.dalretec.parents.R;
import net.dalretec.parents.frame_module.bean.TouristHome;

public class TouristCampusAdapter extends BaseAdapter {

    private Context context;
    private List<TouristHome.ItemsBean.DataBean> items;

    public TouristCampusAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TouristHome.ItemsBean.DataBean> items) {
        // The list is kept by reference and not copied, and nothing is notified here; callers
        // refresh the view themselves after replacing it.
        this.items = items;
    }

    public List<TouristHome.ItemsBean.DataBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TouristHome.ItemsBean.DataBean data = items.get(position);

        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tourist_campus, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Both branches are needed because a recycled first row can be reused lower down and must
        // hide the header again.
        if (position == 0) {
            holder.mRlTop.setVisibility(View.VISIBLE);
        }  else {
            holder.mRlTop.setVisibility(View.GONE);
        }

        holder.mTvTitle.setText(data.name);
        // The corner radius is 20 dp converted to pixels for the screen density, for example 60 px
        // at density 3.
        GlideLoader.loadRoundImage((Activity) context, holder.mIvLogo, data.cover, Utils.dipToPixels(context, 20.0f));

        return convertView;
    }

    /**
     * Looks up the three views once per inflated row, so later binds of that row skip the view
     * lookups.
     */
    private class Holder {
        RelativeLayout mRlTop;
        ImageView mIvLogo;
        TextView mTvTitle;

        Holder(View convertView) {
            mRlTop = convertView.findViewById(R.id.rl_top);
            mIvLogo = convertView.findViewById(R.id.iv_logo);
            mTvTitle = convertView.findViewById(R.id.tv_title);
        }
    }
}
