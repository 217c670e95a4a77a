/*
 * Shows saved recordings in a list and passes each row action to a RecordListListener: upload,
 * edit, play, delete and show details. Each bind sets the name, the duration formatted by
 * RecordHelper.calculateTime, and a use-state label and icon. It then reattaches click listeners
 * that capture that row's position and item. Tapping a row's message area marks only that item as
 * shown, so at most one row shows its edit panel, and then tells the listener.
 */
package net.dalretec.parents.homework_module.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.homework_module.bean.RecordItem;
import net.dalretec.parents.homework_module.record.RecordHelper;

public class RecordListAdapter extends MyBaseAdapter<RecordItem> {
    /**
     * Optional. Every callback is null-checked, so with no listener set the button taps do
     * nothing, and a message tap only runs showRecord.
     */
    private RecordListListener mRecordListListener;

    public RecordListAdapter(Context context) {
        super(context);
    }

    public void setRecordListListener(RecordListListener listener) {
        this.mRecordListListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and tags a holder only for a new row. Recycled rows take their holder from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_record_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecordItem recordItem = mList.get(position);
        // The edit panel follows the item's show flag, which showRecord keeps true for at most one
        // item.
        holder.item_rl_record_edit.setVisibility(recordItem.isShow() ? View.VISIBLE : View.GONE);
        holder.itemTvRecordTime.setText(RecordHelper.calculateTime(recordItem.getDuration()));
        holder.itemTvRecordName.setText(recordItem.getName());
        int status = recordItem.getUseState();
        // UPLOAD_USE shows the upload_use text and hides the state icon. CANCLE_USE shows
        // cancel_use with zuoye_icon_shoyong. Any other state shows use with zuoye_icon_chenggong.
        if (status == RecordItem.UPLOAD_USE) {
            holder.itemTvUpload.setText(R.string.upload_use);
            holder.itemIvRecordState.setVisibility(View.GONE);
        } else {
            holder.itemTvUpload.setText(status == RecordItem.CANCLE_USE ? R.string.cancel_use : R.string.use);
            holder.itemIvRecordState.setVisibility(View.VISIBLE);
            holder.itemIvRecordState.setBackgroundResource(status == RecordItem.CANCLE_USE ? R.mipmap.zuoye_icon_shoyong : R.mipmap.zuoye_icon_chenggong);
        }
        // Returning true consumes every touch, so the user cannot drag the progress bar.
        holder.itemPbRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // holder is assigned in two branches, so it is not effectively final. This final copy is
        // what the anonymous listeners capture.
        final ViewHolder viewHolder = holder;
        holder.item_rl_record_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags are updated and a redraw requested before the listener runs. The holder
                // passed is the one this row had when it was bound.
                showRecord(position);
                if (mRecordListListener != null)
                    mRecordListListener.showRecordDetail(position, viewHolder);
            }
        });
        // Listeners are set again on every bind, replacing the ones from the recycled row's
        // earlier item, so each tap uses this row's current position and item.
        holder.itemTvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecordListListener != null)
                    mRecordListListener.upload(position, recordItem);
            }
        });
        holder.itemTvRecordEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecordListListener != null)
                    mRecordListListener.edit(position, recordItem);
            }
        });
        holder.itemTvRecordPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecordListListener != null)
                    mRecordListListener.play(position, recordItem, viewHolder);
            }
        });
        holder.itemTvRecordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecordListListener != null)
                    mRecordListListener.delete(position, recordItem);
            }
        });
        return convertView;
    }

    /**
     * Walks the whole list once and sets show true only at position. For example, position 2 in a
     * four-item list leaves items 0, 1 and 3 false. A position outside the list clears every flag.
     */
    private void showRecord(int position) {
        for (int cursor = 0; cursor < mList.size(); cursor++) {
            mList.get(cursor).setShow(cursor == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null mList counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Each callback gets the row position as of its last bind. play and showRecordDetail also
     * receive that row's ViewHolder, whose view fields are public.
     */
    public interface RecordListListener {
        void upload(int position, RecordItem recordItem);

        void edit(int position, RecordItem recordItem);

        void play(int position, RecordItem recordItem, ViewHolder viewHolder);

        void delete(int position, RecordItem recordItem);

        /**
         * from is the position of the tapped row.
         */
        void showRecordDetail(int from, ViewHolder viewHolder);
    }

    /**
     * Public and static so RecordListListener methods can take it as a parameter outside this
     * adapter.
     */
    public static class ViewHolder {
        @BindView(R.id.item_tv_record_name)
        public TextView itemTvRecordName;
        @BindView(R.id.item_iv_record_state)
        public ImageView itemIvRecordState;
        @BindView(R.id.item_tv_record_time)
        public TextView itemTvRecordTime;
        @BindView(R.id.item_pb_record)
        public SeekBar itemPbRecord;
        @BindView(R.id.item_iv_record_hadRead)
        public TextView itemIvRecordHadRead;
        @BindView(R.id.item_iv_record_notRead)
        public TextView itemIvRecordNotRead;
        @BindView(R.id.item_tv_upload)
        public TextView itemTvUpload;
        @BindView(R.id.item_tv_record_edit)
        public TextView itemTvRecordEdit;
        @BindView(R.id.item_iv_record_play)
        public ImageView itemTvRecordPlay;
        @BindView(R.id.item_iv_record_delete)
        public ImageView itemTvRecordDelete;
        @BindView(R.id.item_rl_record_edit)
        public RelativeLayout item_rl_record_edit;
        @BindView(R.id.item_rl_record_msg)
        public RelativeLayout item_rl_record_msg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
