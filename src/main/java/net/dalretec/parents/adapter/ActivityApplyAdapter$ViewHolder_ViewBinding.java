/*
 * Connects the five TextView fields of an ActivityApplyAdapter row holder to views in the row
 * layout, and clears them again on unbind. The constructor looks up each view by id and type.
 * unbind nulls the holder reference before clearing the fields, so a second call throws.
 */
package net.dalretec.parents.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ActivityApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityApplyAdapter.ViewHolder target;

  @UiThread
  public ActivityApplyAdapter$ViewHolder_ViewBinding(ActivityApplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted field name is used in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityApplyAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvState = null;
    target.mTvPrice = null;
    target.mTvDate = null;
    target.mTvTeacher = null;
  }
}
