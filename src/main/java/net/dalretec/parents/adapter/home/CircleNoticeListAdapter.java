/*
 * Binds community notices to rows showing the notifier's portrait, name, notice text and time,
 * plus a preview of the post the notice refers to. The preview is either the post's image or, when
 * that image string is empty, the post's text, never both. Rows are recycled through a ViewHolder
 * in the view's tag. mContext is cast to Activity for the portrait load.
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
import net.dalretec.parents.bean.CommunityNoticeList;

/**
 * 社区通知列表：通知人头像、名字、通知内容、时间，以及被通知的动态（图片和文字）
 */
public class CircleNoticeListAdapter extends MyBaseAdapter<CommunityNoticeList.SubCommunityNotice> {

    public CircleNoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_circle_notice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommunityNoticeList.SubCommunityNotice notice = mList.get(position);
        // ico_touxiang is passed together with the notifier's pic URL to the rounded loader.
        GlideLoader.loadRoundImage((Activity) mContext, holder.mIvHead, R.mipmap.ico_touxiang, notice.pic);
        holder.mTvName.setText(notice.username);
        holder.mTvContent.setText(notice.content);
        holder.mTvTime.setText(notice.time);
        // 动态有图显示图片，没有图显示动态文字
        if (Utils.isTextEmpty(notice.community_image)) {
            // Both visibilities are set in each branch because rows are recycled. Without this, a
            // reused row that last showed an image would keep the image view visible and the text
            // hidden.
            holder.mIvCommunityImg.setVisibility(View.GONE);
            holder.mTvCommunityContent.setVisibility(View.VISIBLE);
            holder.mTvCommunityContent.setText(notice.community_content);
        } else {
            // In the image branch, the old text in the hidden text view is left as it was, but it
            // is not visible.
            holder.mIvCommunityImg.setVisibility(View.VISIBLE);
            holder.mTvCommunityContent.setVisibility(View.GONE);
            // This load takes a plain Context, unlike the portrait load above, which needs the
            // Activity cast.
            GlideLoader.load(mContext, holder.mIvCommunityImg, notice.community_image);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvHead;
        TextView mTvName;
        TextView mTvContent;
        TextView mTvTime;
        ImageView mIvCommunityImg;
        TextView mTvCommunityContent;

        ViewHolder(View view) {
            mIvHead = view.findViewById(R.id.iv_head);
            mTvName = view.findViewById(R.id.tv_name);
            mTvContent = view.findViewById(R.id.tv_content);
            mTvTime = view.findViewById(R.id.tv_time);
            mIvCommunityImg = view.findViewById(R.id.iv_community_img);
            mTvCommunityContent = view.findViewById(R.id.tv_community_content);
        }
    }
}
