/*
 * Binds six views of PrarentsHandleDetailActivity's layout to its annotated fields by id, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as the
 * lookup root.
 */
package net.dalretec.parents.homework_module;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.view.TileGridView;
import net.zalrefen.RecordPlayLayout;

public class PrarentsHandleDetailActivity_ViewBinding implements Unbinder {
  private PrarentsHandleDetailActivity target;

  public PrarentsHandleDetailActivity_ViewBinding(PrarentsHandleDetailActivity target) {
    // The decor view contains the content view, so every id set through setContentView can be
    // found below it.
    this(target, target.getWindow().getDecorView());
  }

  public PrarentsHandleDetailActivity_ViewBinding(PrarentsHandleDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or its view is not of the given class, and the
    // quoted text names the field in that error.
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvHandleHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_handle_homework_name, "field 'tvHandleHomeworkName'", TextView.class);
    target.tvHandleHomeworkTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_homework_time, "field 'tvHandleHomeworkTime'", TextView.class);
    target.tvHandleHomeworkContent = Utils.findRequiredViewAsType(source, R.id.tv_handle_homework_content, "field 'tvHandleHomeworkContent'", TextView.class);
    target.rplHandleHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.rpl_handle_homework_detail, "field 'rplHandleHomeworkDetail'", RecordPlayLayout.class);
    target.gridviewHandleHomework = Utils.findRequiredViewAsType(source, R.id.gridview_handle_homework, "field 'gridviewHandleHomework'", TileGridView.class);
  }

  @Override
  public void unbind() {
    PrarentsHandleDetailActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity must not use these fields, since all six are null.
    target.tvHomeworkName = null;
    target.tvHandleHomeworkName = null;
    target.tvHandleHomeworkTime = null;
    target.tvHandleHomeworkContent = null;
    target.rplHandleHomeworkDetail = null;
    target.gridviewHandleHomework = null;
  }
}
