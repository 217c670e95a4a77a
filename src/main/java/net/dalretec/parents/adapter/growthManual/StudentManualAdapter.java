/*
 * Lists students for the growth manual; each row shows a round portrait, the name and a
 * last-comment line. Rows are reused through the ViewHolder kept in the view tag, and every bind
 * rewrites all three views.
 */
package net.dalretec.parents.adapter.growthManual;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.draberex.BaseActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.growthManual.GrowUpList;

public class StudentManualAdapter extends MyBaseAdapter<GrowUpList.GrowUpEntity> {

    public StudentManualAdapter(Context ctx) {
        super(ctx);
        // mContext is inherited from MyBaseAdapter and must be a BaseActivity, because getView
        // casts it for image loading.
        this.mContext = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_student_manual, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GrowUpList.GrowUpEntity entity = mList.get(position);
        GlideLoader.loadRoundImage((BaseActivity) mContext, viewHolder.mIvHeadImg, entity.getPortrait());
        viewHolder.mTvName.setText(entity.getName());
        // TextUtils.isEmpty is true for both null and an empty string. In either case the row
        // shows the no-data text instead of formatting the time into last_comment_time.
        if (!TextUtils.isEmpty(entity.getCreate_time())) {
            viewHolder.mTvLastTime.setText(String.format(mContext.getResources().getString(R.string.last_comment_time), entity.getCreate_time()));
        } else {
            viewHolder.mTvLastTime.setText(R.string.manual_no_data_title);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvHeadImg;
        TextView mTvName;
        TextView mTvLastTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
