/*
 * Wires the three TextViews of a FileHealthDetailAdapter.ViewHolder to views found by id under the
 * source view, and nulls them again on unbind. The constructor sets the holder as target, and
 * unbind can run only once after it.
 */
package net.dalretec.parents.adapter.growthManual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class FileHealthDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileHealthDetailAdapter.ViewHolder target;

  @UiThread
  public FileHealthDetailAdapter$ViewHolder_ViewBinding(FileHealthDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing under the source view or the view
    // found is not a TextView.
    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
    target.mTvItemTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_item_teacher_comment, "field 'mTvItemTeacherComment'", TextView.class);
    target.mTvItemParentComment = Utils.findRequiredViewAsType(source, R.id.tv_item_parent_comment, "field 'mTvItemParentComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileHealthDetailAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemTitle = null;
    target.mTvItemTeacherComment = null;
    target.mTvItemParentComment = null;
  }
}
