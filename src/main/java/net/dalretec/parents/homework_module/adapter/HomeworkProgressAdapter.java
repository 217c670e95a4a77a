/*
 * Shows a RecyclerView of readers, each row with a name and a round portrait loaded through
 * GlideLoader. The list comes in through the constructor and is read directly at bind time.
 * getItems returns that same list object, so changes made through it show once the adapter is
 * notified.
 */
package net.dalretec.parents.homework_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import java.util.List;

import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.bean.HomeworkReadItem;

public class HomeworkProgressAdapter extends RecyclerView.Adapter<HomeworkProgressAdapter.ViewHolder> {

    private List<HomeworkReadItem.Item> items;
    /**
     * Must be an Activity, because onBindViewHolder casts it for GlideLoader.
     */
    private Context context;

    public HomeworkProgressAdapter(Context context, List<HomeworkReadItem.Item> items) {
        this.context = context;
        this.items = items;
    }

    public List<HomeworkReadItem.Item> getItems() {
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater applies no layout params from the
        // RecyclerView to the row's root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_head_img, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder != null) {
            HomeworkReadItem.Item item = items.get(position);
            holder.mTvName.setText(item.getName());
            // Passes ico_touxiang as the default image along with the item's portrait.
            GlideLoader.loadRoundImage((Activity) context, holder.IvHead, R.mipmap.ico_touxiang, item.getPortrait());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position.
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_head_img)
        ImageView IvHead;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
