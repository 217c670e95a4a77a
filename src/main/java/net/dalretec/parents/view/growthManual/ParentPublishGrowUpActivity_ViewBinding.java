/*
 * Binds the layout's et_content EditText to ParentPublishGrowUpActivity.mEtContent, and clears the
 * field again on unbind.
 */
package net.dalretec.parents.view.growthManual;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ParentPublishGrowUpActivity_ViewBinding implements Unbinder {
  private ParentPublishGrowUpActivity target;

  public ParentPublishGrowUpActivity_ViewBinding(ParentPublishGrowUpActivity target) {
    // Looks views up from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ParentPublishGrowUpActivity_ViewBinding(ParentPublishGrowUpActivity target, View source) {
    this.target = target;

    // Throws if the layout has no et_content view of type EditText.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    ParentPublishGrowUpActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
  }
}
