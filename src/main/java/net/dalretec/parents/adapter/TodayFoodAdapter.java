/*
 * Binds uploaded daily-meal records to rows showing supply date, content and an image grid. Edit
 * and delete icons appear only when the application reports a teacher user. Edit opens
 * UploadFoodImgActivity with the row's bean. Delete first asks for confirmation in a CommonDialog,
 * then passes the record id to the IDeleteTodayFoodCallback set by the host; this adapter never
 * removes the row from mList itself.
 */
package net.dalretec.parents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.TodayFoodUploadList;
import net.dalretec.parents.view.recipe.UploadFoodImgActivity;
import net.zalrefen.CommonDialog;
import net.zalrefen.NineGrid.NineGridRecycleView;

/**
 * 当日餐食列表（老师上传的记录）：供餐日期、内容、图片；老师可编辑和删除
 */
public class TodayFoodAdapter extends MyBaseAdapter<TodayFoodUploadList.DataBean> {

    private IDeleteTodayFoodCallback mIDeleteTodayFoodCallback;

    public TodayFoodAdapter(Context context) {
        super(context);
    }

    /**
     * Set this before any delete can be confirmed, because the confirm button calls the callback
     * directly.
     */
    public void setIDeleteTodayFoodCallback(IDeleteTodayFoodCallback callback) {
        mIDeleteTodayFoodCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_today_food, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TodayFoodUploadList.DataBean bean = mList.get(position);
        holder.mTvSupplyDate.setText(bean.getSupply_date());
        holder.mTvContent.setText(bean.getContent());
        // Collects each image's path in list order; an image list with no entries gives an empty
        // grid.
        List<String> paths = new ArrayList<>();
        for (TodayFoodUploadList.DataBean.ImageListBean image : bean.getImageList()) {
            paths.add(image.getPath());
        }
        // Each upload image carries a single path, so the same list is passed as both the full and
        // the thumbnail list.
        holder.mRvFood.setPics(paths, paths);

        // 只有老师能编辑和删除
        boolean isTeacher = KindergartenApplication.getInstance().isTeacher();
        // Visibility is set on every bind, so a recycled row follows the current role rather than
        // the one it was first built for.
        holder.mIvEdit.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
        holder.mIvDelete.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
        // Both click listeners are reassigned on each bind, so a recycled row acts on its current
        // bean.
        holder.mIvEdit.setOnClickListener((View v) -> UploadFoodImgActivity.StartAct(mContext, bean));
        holder.mIvDelete.setOnClickListener((View v) -> {
            CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
            builder.setContent(mContext.getString(R.string.sure_to_delete))
                    .setBtn((View btnView) -> {
                        // The dismiss and the callback run only while the builder still holds a
                        // dialog. The id is sent as a decimal string, so id 42 becomes "42".
                        if (null != builder.getDialog()) {
                            builder.getDialog().dismiss();
                            mIDeleteTodayFoodCallback.deleteTodayFood(String.valueOf(bean.getId()));
                        }
                    })
                    .setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null));
            builder.create().show();
        });
        return convertView;
    }

    /**
     * 删除回调，id 为当日餐食记录 id
     */
    public interface IDeleteTodayFoodCallback {
        /**
         * Called once, after the user confirms the delete dialog.
         */
        void deleteTodayFood(String id);
    }

    static class ViewHolder {
        TextView mTvSupplyDate;
        TextView mTvContent;
        NineGridRecycleView mRvFood;
        ImageView mIvEdit;
        ImageView mIvDelete;

        ViewHolder(View view) {
            mTvSupplyDate = view.findViewById(R.id.tv_supply_date);
            mTvContent = view.findViewById(R.id.tv_content);
            mRvFood = view.findViewById(R.id.rv_food);
            mIvEdit = view.findViewById(R.id.iv_edit);
            mIvDelete = view.findViewById(R.id.iv_delete);
        }
    }
}
