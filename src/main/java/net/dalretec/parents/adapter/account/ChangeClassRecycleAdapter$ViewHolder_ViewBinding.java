/*
 * Connects the six view fields of ChangeClassRecycleAdapter.ViewHolder to the views inside the row
 * it is given, and unbind sets them back to null. The constructor and unbind touch the same
 * fields, so a field added to the holder needs a line in both.
 */
package net.dalretec.parents.adapter.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ChangeClassRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind.
   */
  private ChangeClassRecycleAdapter.ViewHolder target;

  @UiThread
  public ChangeClassRecycleAdapter$ViewHolder_ViewBinding(ChangeClassRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
    target.mItemview = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'mItemview'", LinearLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeClassRecycleAdapter.ViewHolder target = this.target;
    // Calling unbind again after the reference is cleared throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemview = null;
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvClass = null;
    target.mTvSchool = null;
    target.mIvCheck = null;
  }
}
