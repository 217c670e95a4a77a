/*
 * Binds the two views of HWMyDetailFragment from a given root view into the fragment's fields, and
 * clears them again on unbind.
 */
package net.dalretec.parents.homework_module;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class HWMyDetailFragment_ViewBinding implements Unbinder {
  private HWMyDetailFragment target;

  @UiThread
  public HWMyDetailFragment_ViewBinding(HWMyDetailFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from the layout or holds a view of another type, so
    // the layout must have both views.
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv_id, "field 'content_tv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    HWMyDetailFragment target = this.target;
    // Unbinding is allowed once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_tv = null;
    target.gridView = null;
  }
}
