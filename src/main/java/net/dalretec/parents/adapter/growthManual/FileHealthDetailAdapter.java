/*
 * Shows a numbered list of answer records in a RecyclerView, each row holding a subject title, a
 * teacher comment and a parent comment. The caller's list is kept by reference and read on every
 * bind. onCreateViewHolder inflates item_healthy_detail rows, whose views the nested ViewHolder
 * binds through ButterKnife, and onBindViewHolder fills them from the record at the same position.
 */
package net.dalretec.parents.adapter.growthManual;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.growthManual.ListAnswerRecordBean;

public class FileHealthDetailAdapter extends RecyclerView.Adapter<FileHealthDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<ListAnswerRecordBean.DataBean> mTeacherAnswerRecordList;

    public FileHealthDetailAdapter(Context mContext, List<ListAnswerRecordBean.DataBean> teacherAnswerRecordList) {
        this.mContext = mContext;
        this.mTeacherAnswerRecordList = teacherAnswerRecordList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_healthy_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListAnswerRecordBean.DataBean dataBean = mTeacherAnswerRecordList.get(position);
        String subjectName = dataBean.getSubjectName();

        // Int addition runs before concatenation, so titles are one-based: position 0 with subject
        // "Math" shows "1、Math".
        holder.mTvItemTitle.setText(position + 1 + "、" + subjectName);

        // An empty, null or literal "null" teacher answer is replaced by the not_now string inside
        // the same format, so each bind overwrites the comment of a recycled row.
        if (TextUtils.isEmpty(dataBean.getTeacherAnswer()) || dataBean.getTeacherAnswer().equals("null")) {
            holder.mTvItemTeacherComment.setText(String.format(mContext.getString(R.string.teacher_comment_format), mContext.getString(R.string.not_now)));
        } else {
            holder.mTvItemTeacherComment.setText(String.format(mContext.getString(R.string.teacher_comment_format), mTeacherAnswerRecordList.get(position).getTeacherAnswer()));
        }

        // Same fallback rule for the parent answer, using the parent format string.
        if (TextUtils.isEmpty(dataBean.getParentAnswer()) || dataBean.getParentAnswer().equals("null")) {
            holder.mTvItemParentComment.setText(String.format(mContext.getString(R.string.parent_comment_format), mContext.getString(R.string.not_now)));
        } else {
            holder.mTvItemParentComment.setText(String.format(mContext.getString(R.string.parent_comment_format), mTeacherAnswerRecordList.get(position).getParentAnswer()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be created before data arrives.
        return mTeacherAnswerRecordList == null ? 0 : mTeacherAnswerRecordList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView mTvItemTitle;
        @BindView(R.id.tv_item_teacher_comment)
        TextView mTvItemTeacherComment;
        @BindView(R.id.tv_item_parent_comment)
        TextView mTvItemParentComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
