/*
 * Binds PublishGrowUpActivity's student-name TextView and content EditText after its layout is
 * set, and nulls both fields on unbind.
 */
package net.dalretec.parents.view.growthManual;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class PublishGrowUpActivity_ViewBinding implements Unbinder {
  private PublishGrowUpActivity target;

  public PublishGrowUpActivity_ViewBinding(PublishGrowUpActivity target) {
    // Uses the decor view, so both views must exist once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public PublishGrowUpActivity_ViewBinding(PublishGrowUpActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    PublishGrowUpActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mEtContent = null;
  }
}
