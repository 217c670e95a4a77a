/*
 * Assigns the head image, student name and weeks TextViews of a GrowthRecordAdapter.ViewHolder
 * from views found by id under the source, and clears them on unbind.
 */
package net.dalretec.parents.adapter.growthManual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class GrowthRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrowthRecordAdapter.ViewHolder target;

  @UiThread
  public GrowthRecordAdapter$ViewHolder_ViewBinding(GrowthRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type makes these lookups throw, naming the field.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mTvStudentName'", TextView.class);
    target.mTvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'mTvWeeks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthRecordAdapter.ViewHolder target = this.target;
    // Clearing target first turns a repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvStudentName = null;
    target.mTvWeeks = null;
  }
}
