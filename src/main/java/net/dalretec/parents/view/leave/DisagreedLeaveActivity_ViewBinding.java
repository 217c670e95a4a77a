/*
 * Binds the five views of the leave-decision layout into DisagreedLeaveActivity's fields and sets
 * them back to null on unbind. Each lookup is required and typed, so a missing or wrongly typed
 * view fails at bind time rather than later.
 */
package net.dalretec.parents.view.leave;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class DisagreedLeaveActivity_ViewBinding implements Unbinder {
  private DisagreedLeaveActivity target;

  @UiThread
  public DisagreedLeaveActivity_ViewBinding(DisagreedLeaveActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisagreedLeaveActivity_ViewBinding(DisagreedLeaveActivity target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv_id, "field 'title_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.tv_apply_person, "field 'name_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'content_tv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_disagreed_info_id, "field 'editText'", EditText.class);
    target.submit_bt = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submit_bt'", Button.class);
  }

  @Override
  public void unbind() {
    DisagreedLeaveActivity target = this.target;
    // The target reference is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references.
    target.title_tv = null;
    target.name_tv = null;
    target.content_tv = null;
    target.editText = null;
    target.submit_bt = null;
  }
}
