/*
 * Renders each notice in the inherited mList as a row with a type icon, title, date and, for
 * teachers only, a read count. getView inflates a row only when no view is handed back, keeps its
 * holder in the view tag, and resets every view on each call.
 */
package net.dalretec.parents.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.Utils;

import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.NoticeList;

/**
 * 通知列表
 */

public class NotifyListAdapter extends MyBaseAdapter {

    public NotifyListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {

            view = View.inflate(mContext, R.layout.item_message_notify_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Assumes mList holds NoticeList.SubNotice items; type and title are read without null
        // checks, so a null type throws.
        NoticeList.SubNotice item = (NoticeList.SubNotice) mList.get(position);

        //其他类型默认显示系统通知图标
        if (item.type.equalsIgnoreCase("inform")) {
            // Only type inform, in any letter case, gets ico_banji_notify; system and every other
            // value show ico_xitong_notify.
            viewHolder.mImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_banji_notify));

        } else if (item.type.equalsIgnoreCase("system")) {
            viewHolder.mImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_xitong_notify));

        } else {
            viewHolder.mImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_xitong_notify));
        }

        viewHolder.mTvName.setText(item.title);
        // Visibility is set in both branches so a recycled row never keeps the other role's state.
        // The format string receives read_num, then total_num.
        if (KindergartenApplication.getInstance().isTeacher()) {
            viewHolder.mTvReadCount.setVisibility(View.VISIBLE);
            viewHolder.mTvReadCount.setText(String.format(mContext.getString(R.string.already_read_count_format), item.read_num, item.total_num));

        } else {
            viewHolder.mTvReadCount.setVisibility(View.GONE);
        }
        viewHolder.mTvDate.setText(Utils.stampToDate(item.timestamp));
        return view;
    }

    static class ViewHolder {
        ImageView mImg;
        TextView mTvName;
        TextView mTvDate;
        TextView mTvReadCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
