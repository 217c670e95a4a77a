/*
 * Binds the fragment's RecyclerView field to the id_stickynavlayout_innerscrollview view under the
 * given root and clears it on unbind. The only constructor needs that root passed in.
 */
package net.dalretec.parents.view.outdoor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class OutdoorDetailNewFragment_ViewBinding implements Unbinder {
  private OutdoorDetailNewFragment target;

  public OutdoorDetailNewFragment_ViewBinding(OutdoorDetailNewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OutdoorDetailNewFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
