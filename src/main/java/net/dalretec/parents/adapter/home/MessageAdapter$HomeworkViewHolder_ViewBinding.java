/*
 * Fills the three text fields of a HomeworkViewHolder from the ids under its row view, and nulls
 * them again on a single allowed unbind.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class MessageAdapter$HomeworkViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.HomeworkViewHolder target;

  public MessageAdapter$HomeworkViewHolder_ViewBinding(MessageAdapter.HomeworkViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTimeOrContent = Utils.findRequiredViewAsType(source, R.id.tv_time_or_content, "field 'mTvTimeOrContent'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.HomeworkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws.
    this.target = null;

    target.mTvTitle = null;
    target.mTvTimeOrContent = null;
    target.mTvStatus = null;
  }
}
