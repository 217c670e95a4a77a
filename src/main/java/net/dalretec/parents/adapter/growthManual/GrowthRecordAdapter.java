/*
 * Lists students with a round portrait, a name and a count of filled-in weeks, reusing row views
 * through a ViewHolder kept in each row's tag. The raw MyBaseAdapter list is cast to
 * ClassStdentLifeCycleEntity for each row, and getCount returns zero for a null list.
 */
package net.dalretec.parents.adapter.growthManual;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.brisarex.Configs;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.growthManual.ClassStudentLifeCycleList;

public class GrowthRecordAdapter extends MyBaseAdapter {

    public GrowthRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_growth_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Row content is set only when Configs.TeacherClient is true; otherwise the row is
        // returned with whatever the layout or a recycled view already shows.
        if (Configs.TeacherClient) {
            ClassStudentLifeCycleList.ClassStdentLifeCycleEntity classStdentLifeCycleEntity = (ClassStudentLifeCycleList.ClassStdentLifeCycleEntity) mList.get(position);
            // The context given to the constructor must be an Activity, since it is cast here.
            GlideLoader.loadRoundImage((Activity) mContext, holder.mIvHead, R.mipmap.ico_touxiang, classStdentLifeCycleEntity.getPortrait());
            holder.mTvStudentName.setText(classStdentLifeCycleEntity.getStudentName());
            // The weeks label wraps getAnswerCount() in fixed text.
            holder.mTvWeeks.setText("当前已填写" + classStdentLifeCycleEntity.getAnswerCount() + "周");
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }


    static class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView mIvHead;
        @BindView(R.id.tv_student_name)
        TextView mTvStudentName;
        @BindView(R.id.tv_weeks)
        TextView mTvWeeks;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
