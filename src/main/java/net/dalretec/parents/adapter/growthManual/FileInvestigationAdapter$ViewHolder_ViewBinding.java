/*
 * Assigns the serial-number and content TextViews of a FileInvestigationAdapter.ViewHolder from
 * views found by id under the source, and nulls them on unbind.
 */
package net.dalretec.parents.adapter.growthManual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class FileInvestigationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileInvestigationAdapter.ViewHolder target;

  @UiThread
  public FileInvestigationAdapter$ViewHolder_ViewBinding(FileInvestigationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing.
    target.mTvSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'mTvSerialNum'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileInvestigationAdapter.ViewHolder target = this.target;
    // Target was cleared by the first unbind, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSerialNum = null;
    target.mTvContent = null;
  }
}
