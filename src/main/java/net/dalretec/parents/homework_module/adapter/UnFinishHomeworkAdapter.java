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
 * 未提交作业的学生列表
 */
public class UnFinishHomeworkAdapter extends MyBaseAdapter<HomeworkSituationListItem.DataBean> {

    public UnFinishHomeworkAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_homework_student, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvName.setText(mList.get(position).getName());
        holder.mIvArrow.setVisibility(View.GONE);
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
