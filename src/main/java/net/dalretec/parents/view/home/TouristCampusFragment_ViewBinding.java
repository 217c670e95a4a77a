/*
 * Binds the SwipeView from the fragment's layout into its refreshLayout field and clears it again
 * on unbind.
 */
package net.dalretec.parents.view.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class TouristCampusFragment_ViewBinding implements Unbinder {
  private TouristCampusFragment target;

  public TouristCampusFragment_ViewBinding(TouristCampusFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_sv_id, "field 'refreshLayout'", SwipeView.class);
  }

  @Override
  public void unbind() {
    TouristCampusFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
