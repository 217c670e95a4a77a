/*
 * Binds student rows for a submission-status list and reuses inflated rows through a ViewHolder
 * kept in each view's tag. Each row shows the student's name and an arrow.
 */
package net.dalretec.parents.homework_module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.homework_module.bean.HomeworkSituationListItem;

/**
 * 已提交作业的学生列表，点条目看该学生提交的作业
 */
public class FinishHomeworkAdapter extends MyBaseAdapter<HomeworkSituationListItem.DataBean> {

    public FinishHomeworkAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and tag only when there is no view to recycle; a recycled view already carries
        // its holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_homework_student, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvName.setText(mList.get(position).getName());
        // Set on every bind because UnFinishHomeworkAdapter hides the arrow on the same recycled
        // layout, and a reused row must not keep that state.
        holder.mIvArrow.setVisibility(View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
        ImageView mIvArrow;

        ViewHolder(View view) {
            mTvName = view.findViewById(R.id.tv_name);
            mIvArrow = view.findViewById(R.id.iv_arrow);
        }
    }
}
