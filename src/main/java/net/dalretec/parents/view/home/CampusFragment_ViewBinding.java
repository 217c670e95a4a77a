/*
 * Binds a CampusFragment's SwipeView field from the root view it is given and clears it on unbind.
 * There is only the two-argument constructor, since a fragment supplies its own inflated view.
 */
package net.dalretec.parents.view.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class CampusFragment_ViewBinding implements Unbinder {
  private CampusFragment target;

  @UiThread
  public CampusFragment_ViewBinding(CampusFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_sv_id, "field 'refreshLayout'", SwipeView.class);
  }

  @Override
  public void unbind() {
    CampusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind throw.
    this.target = null;

    target.refreshLayout = null;
  }
}
