/*
 * Binds the comment EditText of HandleHomeworkActivity into its field, and nulls the field on
 * unbind.
 */
package net.dalretec.parents.homework_module;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class HandleHomeworkActivity_ViewBinding implements Unbinder {
  private HandleHomeworkActivity target;

  @UiThread
  public HandleHomeworkActivity_ViewBinding(HandleHomeworkActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleHomeworkActivity_ViewBinding(HandleHomeworkActivity target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    HandleHomeworkActivity target = this.target;
    // Unbinding is allowed once. A repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
  }
}
