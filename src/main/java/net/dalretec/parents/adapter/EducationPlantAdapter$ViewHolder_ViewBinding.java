/*
 * Binds the six widget fields of the adapter's row holder to views found by id in a row view, and
 * sets them back to null on unbind. The constructor stores the target, and unbind works once: it
 * clears the stored target, so a second call throws IllegalStateException.
 */
package net.dalretec.parents.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class EducationPlantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EducationPlantAdapter.ViewHolder target;

  @UiThread
  public EducationPlantAdapter$ViewHolder_ViewBinding(EducationPlantAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from source or the
    // view has another type, so the row layout must hold all six ids with these widget classes.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'mTvWeeks'", TextView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationPlantAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.mIvImg = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvWeeks = null;
    target.mIvEdit = null;
    target.mIvDelete = null;
  }
}
