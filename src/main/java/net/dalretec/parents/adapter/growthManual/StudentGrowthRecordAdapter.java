/*
 * Lists growth-record items; each row shows a title and whether the teacher and the parent have
 * filled the record in. getView reuses rows through the tagged ViewHolder. It rewrites both status
 * texts and their colors on every bind, so no state from a recycled row survives.
 */
package net.dalretec.parents.adapter.growthManual;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.growthManual.StudentLifeCycleList;

public class StudentGrowthRecordAdapter extends MyBaseAdapter<StudentLifeCycleList.StdentLifeCycleEntity> {
    /**
     * The context used to inflate rows and to resolve color resources.
     */
    private Context mContext;

    public StudentGrowthRecordAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_student_growth_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvContent.setText(mList.get(position).getTitle());
        // Only a flag of exactly 1 counts as filled, shown as "teacher filled" in grey. A 0 or any
        // other value shows "teacher not filled" in red.
        if (mList.get(position).getIsTeacherAnswer() == 1) {
            holder.mTvTeacherFinishStatus.setText("教师已填");
            holder.mTvTeacherFinishStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_8080));
        } else {
            holder.mTvTeacherFinishStatus.setText("教师未填");
            holder.mTvTeacherFinishStatus.setTextColor(mContext.getResources().getColor(R.color.red_F15265));
        }
        // The parent flag follows the same rule: 1 shows grey "parent filled", and anything else
        // shows red "parent not filled".
        if (mList.get(position).getIsParentAnswer() == 1) {
            holder.mTvParentFinishStatus.setText("家长已填");
            holder.mTvParentFinishStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_8080));
        } else {
            holder.mTvParentFinishStatus.setText("家长未填");
            holder.mTvParentFinishStatus.setTextColor(mContext.getResources().getColor(R.color.red_F15265));
        }

        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through the matching binding class.
     */
    static class ViewHolder {
        TextView mTvContent;
        TextView mTvTeacherFinishStatus;
        TextView mTvParentFinishStatus;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
