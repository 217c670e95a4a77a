/*
 * Lists parents as rows with a round portrait, name and phone. Data comes from MyBaseAdapter's
 * mList, and rows are recycled through a ViewHolder kept in the row's tag.
 */
package net.dalretec.parents.homework_module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.homework_module.bean.ParentBean;

public class ParentListAdapter extends MyBaseAdapter<ParentBean.DataBean> {
    public ParentListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a row only the first time. Recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item__homework_parent, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ParentBean.DataBean item = mList.get(position);
        // mContext must be a NavigationBarActivity, or this cast throws ClassCastException.
        GlideLoader.loadRoundImage((NavigationBarActivity) mContext, holder.mIvHeadImg, item.getPortrait());
        holder.mTvName.setText(item.getName());
        holder.mTvPhone.setText(item.getPhone());

        return convertView;
    }

    @Override
    public int getCount() {
        // A null mList counts as zero rows, so getView is not called.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder {
        @BindView(R.id.iv_head_img)
        ImageView mIvHeadImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
