/*
 * Binds each medicine-feeding record to one row and switches the row's buttons, status icon and
 * detail blocks by the record's type string: "1", "2" or "3". The shared fields (dose, mode, time
 * range and remarks) are filled first. The switch then shows or hides the views that belong to
 * each state. Rows are recycled, so any view a state leaves untouched keeps whatever an earlier
 * bind set. Button taps change no data here; they go to the OnUpdateStatuListener set through
 * setOnUpdateStatuListener, and the callback is picked by KindergartenApplication's isTeacher() at
 * the moment of the tap.
 */
package net.dalretec.parents.adapter.medine_feeding;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prirario.Utils;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.medineFeeding.ListStudentDrugsEntity;
import net.dalretec.parents.bean.medineFeeding.MedineFeedingBaseEntity;
import net.zalrefen.CommonItemView;

public class MedineFeedingAdapter extends CommonAdapter<MedineFeedingBaseEntity> {


    /**
     * Optional receiver of delete, feed and explain taps; while it is null, all three buttons do
     * nothing when tapped.
     */
    private OnUpdateStatuListener mOnUpdateStatuListener;

    public MedineFeedingAdapter(Context context, List<MedineFeedingBaseEntity> mDatas) {
        // Every record uses the single layout view_item_medine_feeding, so the states differ only
        // in the visibility and text changes made in convert.
        super(context, R.layout.view_item_medine_feeding, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, MedineFeedingBaseEntity medineFeedingBaseEntity, final int position) {
        // getDataBean() supplies every displayed field; the wrapper itself adds only getType(),
        // which drives the switch.
        ListStudentDrugsEntity.DataBean dataBean = medineFeedingBaseEntity.getDataBean();
        // The divider is hidden only on the first row, so it appears between rows and never above
        // the list.
        holder.setVisible(R.id.view_item_deliver, position != 0);
        holder.setText(R.id.tv_item_medine_feeding_name, dataBean.getDose());
        CommonItemView itemView = (CommonItemView) holder.getView(R.id.view_item_medine_feeding_take);
        itemView.setDes(dataBean.getMode());
        CommonItemView timeView = (CommonItemView) holder.getView(R.id.view_item_medine_feeding_time);
        // The start is shown in full but the end shows only the second space-separated token of
        // its formatted string; if stampToDate gives "D T1" and "D T2", the text is "D T1~T2".
        timeView.setDes(Utils.stampToDate(dataBean.getStartTime()) + "~" + Utils.stampToDate(dataBean.getEndTime()).split(" ")[1]);
        CommonItemView remarkView = (CommonItemView) holder.getView(R.id.view_item_medine_feeding_remark);
        remarkView.setDes(dataBean.getRemarks());

        // The switch compares strings, so any value other than the three literals falls to
        // default, which leaves the state views as a previous bind set them.
        switch (medineFeedingBaseEntity.getType()) {
            case "1":
                holder.setVisible(R.id.view_item_medine_deleteOrFeed, true);
                holder.setVisible(R.id.view_item_medine_teacherExplain, false);
                // Pending state: teachers see the feed label (去喂服) and other users see the delete
                // label (删除) on the same button.
                holder.setText(R.id.view_item_medine_deleteOrFeed, KindergartenApplication.getInstance().isTeacher() ? "去喂服" : "删除");
                holder.setOnClickListener(R.id.view_item_medine_deleteOrFeed, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnUpdateStatuListener == null) return;
                        // The role is read again at tap time rather than captured, so feed versus
                        // delete follows isTeacher() when tapped; position is the value captured
                        // when this row was bound.
                        if (KindergartenApplication.getInstance().isTeacher()) {
                            mOnUpdateStatuListener.feed(position, medineFeedingBaseEntity);
                        } else {
                            mOnUpdateStatuListener.delete(position, medineFeedingBaseEntity);
                        }
                    }
                });
                // The fed and past-time detail blocks belong to states 2 and 3 and are hidden here
                // so that a recycled row does not show them.
                holder.setVisible(R.id.ll_item_medine_feeding_fed, false);
                holder.setVisible(R.id.ll_item_medine_feeding_pass_time, false);
                holder.setBackgroundRes(R.id.iv_item_medine_feeding_type, R.mipmap.icon_not_fed);
                break;
            case "2":
                holder.setVisible(R.id.view_item_medine_deleteOrFeed, false);
                holder.setVisible(R.id.view_item_medine_teacherExplain, false);
                holder.setVisible(R.id.ll_item_medine_feeding_fed, true);
                holder.setVisible(R.id.ll_item_medine_feeding_pass_time, false);
                holder.setBackgroundRes(R.id.iv_item_medine_feeding_type, R.mipmap.icon_fed);
                CommonItemView fedTeacherView = (CommonItemView) holder.getView(R.id.view_item_medine_feeding_fed_teacher);
                // The teacher string resource is used as a format pattern, with the teacher's name
                // as its only argument.
                fedTeacherView.setDes(String.format(mContext.getString(R.string.teacher), dataBean.getTeacherName()));
                CommonItemView fedTimeView = (CommonItemView) holder.getView(R.id.view_item_medine_feeding_fed_time);
                // useDate is shown in full, unlike the shortened end time in the shared time
                // range.
                fedTimeView.setDes(Utils.stampToDate(dataBean.getUseDate()));

                break;
            case "3":
                holder.setVisible(R.id.view_item_medine_deleteOrFeed, false);
                holder.setVisible(R.id.ll_item_medine_feeding_fed, false);
                // TextUtils.isEmpty treats null and "" alike, so the feedback block stays hidden
                // unless there is a non-empty explanation.
                holder.setVisible(R.id.ll_item_medine_feeding_pass_time, !TextUtils.isEmpty(dataBean.getTeacherExplain()));
                holder.setBackgroundRes(R.id.iv_item_medine_feeding_type, R.mipmap.icon_pass_time);
                CommonItemView teacherView = (CommonItemView) holder.getView(R.id.view_item_medine_feeding_feedback_teacher);
                // Here the 老师 suffix is appended directly to the name instead of going through the
                // teacher format resource.
                teacherView.setDes(dataBean.getTeacherName() + "老师");
                CommonItemView factView = (CommonItemView) holder.getView(R.id.view_item_medine_feeding_fact_sheet);
                factView.setDes(dataBean.getTeacherExplain());


                // The explain button is made visible here for teachers and hidden in the other
                // states.
                if (KindergartenApplication.getInstance().isTeacher()) {
                    holder.setVisible(R.id.view_item_medine_teacherExplain, true);
                    holder.setOnClickListener(R.id.view_item_medine_teacherExplain, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnUpdateStatuListener != null)
                                mOnUpdateStatuListener.teacherExplain(position, medineFeedingBaseEntity);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; rows that are already bound also use the new one, because
     * their click handlers read the field when tapped.
     */
    public void setOnUpdateStatuListener(OnUpdateStatuListener onUpdateStatuListener) {
        mOnUpdateStatuListener = onUpdateStatuListener;
    }

    /**
     * Each callback gets the bound position and the wrapper entity; delete comes from non-teachers
     * in state 1, feed from teachers in state 1, and teacherExplain from teachers in state 3.
     */
    public interface OnUpdateStatuListener {
        void delete(int position, MedineFeedingBaseEntity medineFeedingBaseEntity);

        void feed(int position, MedineFeedingBaseEntity medineFeedingBaseEntity);

        void teacherExplain(int position, MedineFeedingBaseEntity medineFeedingBaseEntity);
    }
}
