/*
 * Fills list rows of growth entries; each row has a head image, content, name, time, a
 * nine-picture grid and a delete button. getView reuses recycled rows through the ViewHolder
 * stored as the view tag. Every bind resets all texts, the grid's visibility and the delete
 * listener, so a recycled row shows nothing of its previous entry. Deleting asks for confirmation
 * in a CommonDialog and then hands the entry's id, as a string, to the IDeleteCallback given at
 * construction.
 */
package net.dalretec.parents.adapter.growthManual;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.draberex.BaseActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.growthManual.StudentGrowUpHistoryList;
import net.zalrefen.CommonDialog;
import net.zalrefen.NineGrid.MyNineGridLayout;

public class StudentGrowUpAdapter extends MyBaseAdapter<StudentGrowUpHistoryList.StudentGrowUpEntity> {

    /**
     * Receives the id of an entry the user confirmed for deletion; this adapter does not remove
     * the row itself.
     */
    private IDeleteCallback mIDeleteCallback;

    public interface IDeleteCallback {
        void deleteItem(String id);
    }

    /**
     * mContext and mList are inherited from MyBaseAdapter. The context must be a BaseActivity
     * because getView casts it for image loading.
     */
    public StudentGrowUpAdapter(Context ctx, IDeleteCallback callback) {
        super(ctx);
        this.mContext = ctx;
        this.mIDeleteCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_student_grow_up, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StudentGrowUpHistoryList.StudentGrowUpEntity entity = mList.get(position);
        // Loads the round avatar; this throws ClassCastException if the adapter was built with a
        // context that is not a BaseActivity.
        GlideLoader.loadRoundImage((BaseActivity) mContext,
                viewHolder.mIvHeadPic, entity.getHeadImg());
        viewHolder.mTvContent.setText(entity.getContent());
        viewHolder.mTvName.setText(entity.getName());
        viewHolder.mTvTime.setText(entity.getTime());
        // The thumbnails drive the grid's cells, and the full-size pics are set alongside them.
        // With no thumbnails the grid is set to GONE, so it takes no space in the row.
        viewHolder.mGlPic.setIsShowAll(false);
        if (null != entity.getThumb_pics() && entity.getThumb_pics().size() > 0) {
            viewHolder.mGlPic.setUrlList(entity.getThumb_pics());
            viewHolder.mGlPic.setPics(entity.getPics());
            viewHolder.mGlPic.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mGlPic.setVisibility(View.GONE);
        }

        // Set on every bind so that a recycled row's button refers to the entry now shown, which
        // the listener captures.
        viewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
                builder.setContent(mContext.getString(R.string.whether_delete_growup))
                        .setBtn(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The callback fires only while the builder still holds a dialog.
                                // The dialog is dismissed before the caller is told to delete.
                                if (builder.getDialog() != null) {
                                    builder.getDialog().dismiss();
                                    mIDeleteCallback.deleteItem(String.valueOf(entity.getId()));
                                }
                            }
                        }).setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null));
                builder.create().show();
            }
        });
        return convertView;
    }

    /**
     * The fields are package-private so that the binding class in this package can assign them
     * when ButterKnife.bind runs.
     */
    static class ViewHolder {
        android.widget.ImageView mIvHeadPic;
        android.widget.TextView mTvContent;
        TextView mTvName;
        TextView mTvTime;
        MyNineGridLayout mGlPic;
        android.widget.ImageView mIvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
