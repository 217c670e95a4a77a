/*
 * Binds picked local media to a list of image cells. Each cell loads the file at the item's path
 * and marks its selection indicator from the item's checked flag.
 */
package net.dalretec.parents.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.widget.GlideLoader;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;

public class OnlineImgAdapter extends CommonAdapter<LocalMedia> {
    public OnlineImgAdapter(Context context, int layoutId, List<LocalMedia> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LocalMedia item, int position) {
        GlideLoader.load(holder.itemView.getContext(), (ImageView) holder.getView(R.id.iv_img), item.getPath());
        // Set on every bind, true or false, so a reused cell always takes the current item's
        // checked state.
        holder.getView(R.id.iv_select).setSelected(item.isChecked());
    }
}
