/*
 * Binds the campus module row holder's icon and name fields to the views with ids img and tv_name
 * in the inflated row, and clears both on unbind. A missing or mistyped view makes the lookup
 * fail, and a second unbind throws because target is already null.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class CampusModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampusModuleAdapter.ViewHolder target;

  public CampusModuleAdapter$ViewHolder_ViewBinding(CampusModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CampusModuleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTvName = null;
  }
}
