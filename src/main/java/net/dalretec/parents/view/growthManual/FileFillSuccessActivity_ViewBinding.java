/*
 * Binds the back and preview buttons of FileFillSuccessActivity by resource id, and nulls them on
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set.
 */
package net.dalretec.parents.view.growthManual;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class FileFillSuccessActivity_ViewBinding implements Unbinder {
  private FileFillSuccessActivity target;

  public FileFillSuccessActivity_ViewBinding(FileFillSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileFillSuccessActivity_ViewBinding(FileFillSuccessActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", Button.class);
    target.mBtnPreview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'mBtnPreview'", Button.class);
  }

  @Override
  public void unbind() {
    FileFillSuccessActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnPreview = null;
  }
}
