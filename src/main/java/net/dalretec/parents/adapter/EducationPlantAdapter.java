/*
 * Fills list rows from mList entries of the teacher-plan type with a time range, a picture, text
 * and a week label, and wires edit and delete buttons. getView reuses the holder stored as the
 * row's tag, and entries of any other type leave a reused row as it was. Delete asks for
 * confirmation in a dialog and then passes the item id to the callback given to
 * setIDeleteEducationPlantCallback. mType, fixed at construction, chooses the dialog wording and
 * the edit mode: 1 for a teaching plan, any other value for a recipe.
 */
package net.dalretec.parents.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.teacher.TeacherPlantList;
import net.dalretec.parents.view.EducationListActivity;
import net.dalretec.parents.view.EducationPlantEditActivity;
import net.zalrefen.CommonDialog;

/**
 * 家长部分 教学计划
 */

public class EducationPlantAdapter extends MyBaseAdapter {
    /**
     * 1 selects teaching-plan wording and edit mode; any other value selects recipe.
     */
    private int mType;

    public EducationPlantAdapter(Context context, int type) {
        super(context);
        mType = type;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A new row inflates the layout and keeps its holder as tag; a recycled row reads it back,
        // so every row view reaching here must carry one.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_education_plant, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object object = mList.get(position);
        // Other entry types are skipped entirely, so a recycled row would still show the previous
        // entry.
        if (object instanceof TeacherPlantList.SubTeacherPlant) {
            TeacherPlantList.SubTeacherPlant teacherPlant = (TeacherPlantList.SubTeacherPlant) mList.get(position);
            // 时间
            holder.mTvTime.setText(String.format(mContext.getResources().getString(R.string
                    .time_slot), teacherPlant.startTime, teacherPlant.endTime));
            // 图片
            GlideLoader.load(mContext, holder.mIvImg, teacherPlant.picture);
            // 内容
            holder.mTvContent.setText(teacherPlant.mender);
            // 根据周标记显示标签
            switch (teacherPlant.weekFlag) {
                // A weekFlag outside 0 to 3 matches no case, which leaves the label text and
                // visibility as the recycled row had them.
                case 0://非本周数据
                    holder.mTvWeeks.setVisibility(View.GONE);
                    break;
                case 1://上周数据
                    holder.mTvWeeks.setText(R.string.last_week);
                    holder.mTvWeeks.setVisibility(View.VISIBLE);
                    break;
                case 2://本周数据
                    holder.mTvWeeks.setText(R.string.this_week);
                    holder.mTvWeeks.setVisibility(View.VISIBLE);
                    break;
                case 3://下周数据
                    holder.mTvWeeks.setText(R.string.next_week);
                    holder.mTvWeeks.setVisibility(View.VISIBLE);
                    break;
            }

            // 删除
            holder.mIvDelete.setOnClickListener((View v) -> {
                // The listener is set again on every bind, so it captures this row's item and not
                // the one the recycled view first showed.
                CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
                builder.setContent(mType == 1 ? mContext.getString(R.string
                        .sure_to_delete_this_education_plant) : mContext.getString(R.string.sure_to_delete_this_recipe))
                        .setBtn((View btnView) -> {
                            // Only when the builder holds a dialog is it dismissed and the id, as
                            // a string, handed on, so the callback must be set before any delete
                            // is confirmed.
                            if (null != builder.getDialog()) {
                                builder.getDialog().dismiss();
                                mIDeleteEducationPlantCallback.deleteEducationPlant(String
                                        .valueOf(teacherPlant.id));
                            }
                        })
                        .setContentView(LayoutInflater.from(mContext).inflate(R.layout
                                .dialog_common, null));
                builder.create().show();
            });

            // 编辑
            holder.mIvEdit.setOnClickListener((View v) -> {
                // In mode 1 the context is cast to EducationListActivity, so the adapter must have
                // been built with that activity; other modes need any Activity.
                if (mType == 1) {
                    EducationPlantEditActivity.StartActForResult((EducationListActivity)
                            mContext, teacherPlant, "teachingPlan", mType);
                } else {
                    EducationPlantEditActivity.StartActForResult((Activity) mContext, teacherPlant,
                            "recipe", mType);
                }
            });
        }

        return convertView;
    }

    /**
     * Receives the id of an entry whose deletion the user confirmed.
     */
    private IDeleteEducationPlantCallback mIDeleteEducationPlantCallback;

    public void setIDeleteEducationPlantCallback(IDeleteEducationPlantCallback
                                                         IDeleteEducationPlantCallback) {
        mIDeleteEducationPlantCallback = IDeleteEducationPlantCallback;
    }

    public interface IDeleteEducationPlantCallback {
        void deleteEducationPlant(String id);
    }

    /**
     * Its constructor has ButterKnife fill the six fields from the row view, so the row layout
     * must contain each bound id.
     */
    static class ViewHolder {
        ImageView mIvImg;
        TextView mTvTime;
        TextView mTvContent;
        TextView mTvWeeks;
        ImageView mIvEdit;
        ImageView mIvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
