/*
 * Backs one page of the emoji grid. It serves a fixed list of emoji beans by position and draws
 * each one as an ImageView showing the bean's drawable resource. Recycled rows are reused through
 * a holder kept in the view tag.
 */
package com.prirario.module.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prirario.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {
    private final List<EmojiBean> _eBeans;
    private final Context _context;

    public EmojiAdapter(List<EmojiBean> beans, Context context) {
        _eBeans = beans;
        _context = context;
    }


    @Override
    public int getCount() {
        return _eBeans.size();
    }

    @Override
    public EmojiBean getItem(int position) {
        return _eBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取索引处的表情对象.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.emoji_item, null);
            viewHolder.iconImg = (ImageView) convertView.findViewById(R.id.img_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.iconImg.setImageResource(_eBeans.get(position).getResId());
        return convertView;
    }


    class ViewHolder {
        ImageView iconImg;
    }
}
