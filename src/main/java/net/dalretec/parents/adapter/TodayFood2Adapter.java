/*
 * Fills each row of the parent-facing meal list from a TodayFood.DataBean in mList: poster
 * portrait, name, supply date, text and a nine-grid of pictures. Rows are recycled through a
 * ViewHolder kept in the view's tag. Every field is written on each bind, so a reused row keeps
 * nothing from its previous item.
 */
package net.dalretec.parents.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.TodayFood;
import net.zalrefen.NineGrid.NineGridRecycleView;

/**
 * 今日餐点列表（家长查看）：发布人头像、名字、供餐日期、内容和图片
 */
public class TodayFood2Adapter extends MyBaseAdapter<TodayFood.DataBean> {

    public TodayFood2Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_today_food2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TodayFood.DataBean bean = mList.get(position);
        // mContext is cast to Activity for the image loader, so this adapter must be created with
        // an Activity context; ico_touxiang is passed alongside the head image URL.
        GlideLoader.loadRoundImage((Activity) mContext, holder.mIvHead, R.mipmap.ico_touxiang, bean.getHeadImg());
        holder.mTvName.setText(bean.getName());
        holder.mTvTime.setText(bean.getSupply_date());
        holder.mTvContent.setText(bean.getContent());
        // The full image list and the thumbnail list are handed over together in the bean's order,
        // so the nth thumbnail belongs with the nth full picture.
        holder.mRvFood.setPics(bean.getImgs(), bean.getThumb_imgs());
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvHead;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvContent;
        NineGridRecycleView mRvFood;

        ViewHolder(View view) {
            mIvHead = view.findViewById(R.id.iv_head);
            mTvName = view.findViewById(R.id.tv_name);
            mTvTime = view.findViewById(R.id.tv_time);
            mTvContent = view.findViewById(R.id.tv_content);
            mRvFood = view.findViewById(R.id.rv_food);
        }
    }
}
