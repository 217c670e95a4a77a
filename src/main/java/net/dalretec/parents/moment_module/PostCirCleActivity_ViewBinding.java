/*
 * Binds the activity's etPostCircle field to the EditText with id et_post_circle. The
 * single-argument constructor uses the window's decor view as the search root. unbind nulls the
 * field, and calling it a second time throws IllegalStateException.
 */
package net.dalretec.parents.moment_module;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class PostCirCleActivity_ViewBinding implements Unbinder {
  private PostCirCleActivity target;

  @UiThread
  public PostCirCleActivity_ViewBinding(PostCirCleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCirCleActivity_ViewBinding(PostCirCleActivity target, View source) {
    this.target = target;

    target.etPostCircle = Utils.findRequiredViewAsType(source, R.id.et_post_circle, "field 'etPostCircle'", EditText.class);
  }

  @Override
  public void unbind() {
    PostCirCleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPostCircle = null;
  }
}
