/*
 * Shows a comment-history list whose rows carry an optional picture, a name, a time and the
 * content, reusing row views through a ViewHolder stored in each row's tag. Entries come from
 * mList in MyBaseAdapter.
 */
package net.dalretec.parents.adapter.growthManual;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.growthManual.GrowUpHistoryList;

public class GrowUpHistoryAdapter extends MyBaseAdapter<GrowUpHistoryList.CommentHistoryEntity> {

    public GrowUpHistoryAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no view to recycle, inflate one and tag it with a fresh holder; otherwise reuse the
        // tagged holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_comment_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GrowUpHistoryList.CommentHistoryEntity entity = mList.get(position);
        // Only the first thumbnail is loaded. With none, the image is hidden, so a recycled row
        // drops its old picture.
        if (entity.getThumb_pics() != null && entity.getThumb_pics().size() > 0) {
            holder.mIvPic.setVisibility(View.VISIBLE);
            GlideLoader.load(mContext, holder.mIvPic, entity.getThumb_pics().get(0));
        } else {
            holder.mIvPic.setVisibility(View.GONE);
        }
        // Name, time and content are set on every bind, overwriting the values left in a recycled
        // row.
        holder.mTvName.setText(entity.getName());
        holder.mTvTime.setText(entity.getTime());
        holder.mTvContent.setText(entity.getContent());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
