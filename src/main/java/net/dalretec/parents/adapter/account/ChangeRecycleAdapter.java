/*
 * Shows a list of SwtichStudentList.SubStudent entries as rows with a portrait, student, class and
 * school names, plus a check icon on one selected row. mCheckPositon holds the selected index and
 * starts at 0. A tapped row reports its item and position to the listener, becomes selected and
 * redraws every row. setData replaces the rows and addData appends to them.
 */
package net.dalretec.parents.adapter.account;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import java.util.ArrayList;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.SwtichStudentList;

public class ChangeRecycleAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Index of the row shown with the filled check icon. An index past the end of the list matches
     * no row, so none is checked.
     */
    private int mCheckPositon = 0;
    private ArrayList<SwtichStudentList.SubStudent> mDataList = new ArrayList<>();

    public ChangeRecycleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(ArrayList<SwtichStudentList.SubStudent> list) {
        // A null or empty list leaves the current rows unchanged. Otherwise the caller's own list
        // is kept, so addData later appends into it.
        if (list != null && list.size() != 0) {
            mDataList = list;
            notifyDataSetChanged();
        }

    }

    public void addData(ArrayList<SwtichStudentList.SubStudent> list) {
        if (list != null && list.size() != 0) {
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with a null parent. RecyclerView attaches it itself.
        return new ViewHolder(View.inflate(mContext, R.layout.item_change_student, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SwtichStudentList.SubStudent stu = mDataList.get(position);
        ViewHolder vh = (ViewHolder) holder;
        // mContext must be an Activity for this cast. Both R.mipmap.ico_touxiang and the student's
        // portrait value are passed to GlideLoader.loadRoundImage.
        GlideLoader.loadRoundImage((Activity) mContext, vh.mIvImg, R.mipmap.ico_touxiang, stu.portrait);
        vh.mTvName.setText(stu.student_name);
        vh.mTvClass.setText(stu.class_name);
        vh.mTvSchool.setText(stu.school_name);

        // Both branches set an icon because a reused holder may show an earlier row's state.
        // Example: with mCheckPositon 0, only row 0 gets the filled icon.
        if (mCheckPositon == position) {
            vh.mIvCheck.setImageResource(R.mipmap.ico_gouxuan_p);
        } else {
            vh.mIvCheck.setImageResource(R.mipmap.ico_gouxuan);
        }
        vh.mItemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only when a listener is set. Without one, a tap changes
                // nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, mDataList.get(position), position);
                    mCheckPositon = position;
                    // Redrawing all rows clears the old check icon and sets the new one in a
                    // single pass.
                    ChangeRecycleAdapter.this.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Stores the index without refreshing. The caller must refresh, or call this before data is
     * set, for the icons to follow.
     */
    public void setCurrentSeletPosition(int positon) {
        mCheckPositon = positon;
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int positon);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemview)
        LinearLayout mItemview;
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_class)
        TextView mTvClass;
        @BindView(R.id.tv_school)
        TextView mTvSchool;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
