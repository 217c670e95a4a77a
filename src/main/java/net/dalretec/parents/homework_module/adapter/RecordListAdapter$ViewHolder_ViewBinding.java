/*
 * Fills all twelve of RecordListAdapter.ViewHolder's view fields from a record history row, and
 * nulls them again in unbind. Every lookup is required and cast to the class named in that call,
 * so a missing id or a different view type makes construction throw. Field prefixes do not always
 * match the types: itemIvRecordHadRead and itemIvRecordNotRead are TextViews, while
 * itemTvRecordPlay and itemTvRecordDelete are ImageViews. unbind works once; a second call throws
 * IllegalStateException.
 */
package net.dalretec.parents.homework_module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class RecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecordListAdapter.ViewHolder target;

    public RecordListAdapter$ViewHolder_ViewBinding(RecordListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemTvRecordName = Utils.findRequiredViewAsType(source, R.id.item_tv_record_name, "field 'itemTvRecordName'", TextView.class);
        target.itemIvRecordState = Utils.findRequiredViewAsType(source, R.id.item_iv_record_state, "field 'itemIvRecordState'", ImageView.class);
        target.itemTvRecordTime = Utils.findRequiredViewAsType(source, R.id.item_tv_record_time, "field 'itemTvRecordTime'", TextView.class);
        // A SeekBar, whose touches RecordListAdapter consumes on every bind, so dragging cannot
        // move it.
        target.itemPbRecord = Utils.findRequiredViewAsType(source, R.id.item_pb_record, "field 'itemPbRecord'", SeekBar.class);
        target.itemIvRecordHadRead = Utils.findRequiredViewAsType(source, R.id.item_iv_record_hadRead, "field 'itemIvRecordHadRead'", TextView.class);
        target.itemIvRecordNotRead = Utils.findRequiredViewAsType(source, R.id.item_iv_record_notRead, "field 'itemIvRecordNotRead'", TextView.class);
        target.itemTvUpload = Utils.findRequiredViewAsType(source, R.id.item_tv_upload, "field 'itemTvUpload'", TextView.class);
        target.itemTvRecordEdit = Utils.findRequiredViewAsType(source, R.id.item_tv_record_edit, "field 'itemTvRecordEdit'", TextView.class);
        // Bound to the item_iv_record_play id even though the field name reads itemTvRecordPlay.
        target.itemTvRecordPlay = Utils.findRequiredViewAsType(source, R.id.item_iv_record_play, "field 'itemTvRecordPlay'", ImageView.class);
        target.itemTvRecordDelete = Utils.findRequiredViewAsType(source, R.id.item_iv_record_delete, "field 'itemTvRecordDelete'", ImageView.class);
        target.item_rl_record_edit = Utils.findRequiredViewAsType(source, R.id.item_rl_record_edit, "field 'item_rl_record_edit'", RelativeLayout.class);
        target.item_rl_record_msg = Utils.findRequiredViewAsType(source, R.id.item_rl_record_msg, "field 'item_rl_record_msg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RecordListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw rather than null the fields again.
        this.target = null;

        target.itemTvRecordName = null;
        target.itemIvRecordState = null;
        target.itemTvRecordTime = null;
        target.itemPbRecord = null;
        target.itemIvRecordHadRead = null;
        target.itemIvRecordNotRead = null;
        target.itemTvUpload = null;
        target.itemTvRecordEdit = null;
        target.itemTvRecordPlay = null;
        target.itemTvRecordDelete = null;
        target.item_rl_record_edit = null;
        target.item_rl_record_msg = null;
    }
}
