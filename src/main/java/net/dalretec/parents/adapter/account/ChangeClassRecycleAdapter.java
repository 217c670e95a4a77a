/*
 * Shows a list of SwtichClassList.SubClass entries as rows with class, role and school names, plus
 * a check icon on one selected row. mCheckPositon holds the selected index and starts at 0.
 * setCurrentSeletPosition changes it without a refresh, while a tapped row reports itself to the
 * listener, becomes selected and redraws every row. setData replaces the rows and addData appends
 * to them.
 */
package net.dalretec.parents.adapter.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.teacher.SwtichClassList;

public class ChangeClassRecycleAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Index of the row drawn with the filled check icon. It is not checked against the list size,
     * so an index past the end leaves every row unchecked.
     */
    private int mCheckPositon = 0;
    private ArrayList<SwtichClassList.SubClass> mDataList = new ArrayList<>();

    public ChangeClassRecycleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(ArrayList<SwtichClassList.SubClass> list) {
        // A null or empty list is ignored and the current rows stay. Otherwise the caller's list
        // itself is kept, not copied, so a later addData appends into that same list.
        if (list != null && list.size() != 0) {
            mDataList = list;
            notifyDataSetChanged();
        }

    }

    public void addData(ArrayList<SwtichClassList.SubClass> list) {
        if (list != null && list.size() != 0) {
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with a null parent. RecyclerView attaches it itself.
        return new ViewHolder(View.inflate(mContext, R.layout.item_change_classes, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SwtichClassList.SubClass sc = mDataList.get(position);

        DataLoader.getInstance(mContext).getLoginInfo();
        ViewHolder vh = (ViewHolder) holder;
        // The image view is hidden on every bind, so these rows show text and the check icon only.
        vh.mIvImg.setVisibility(View.GONE);
        vh.mTvName.setText(sc.class_name);
        vh.mTvClass.setText(sc.role_name);
        vh.mTvSchool.setText(sc.school_name);
        Log.d("TESFDSGFD", "onBindViewHolder: "+sc.class_num);

        // Both branches set an icon because holders are reused across positions. Example: with
        // mCheckPositon 2, row 2 gets the filled icon and rows 0, 1 and 3 get the plain one.
        if (mCheckPositon == position) {
            vh.mIvCheck.setImageResource(R.mipmap.ico_gouxuan_p);
        } else {
            vh.mIvCheck.setImageResource(R.mipmap.ico_gouxuan);
        }
        vh.mItemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection moves only when a listener is set. With none, taps leave the check
                // icon where it was.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, mDataList.get(position), position);
                    mCheckPositon = position;
                    // A full refresh is needed because both the old and the new selected rows must
                    // redraw their icons.
                    ChangeClassRecycleAdapter.this.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Only stores the index. The icons change on the next bind, so the caller must refresh or call
     * this before data arrives.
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
