/*
 * Binds the campus info row holder's icon and name fields to the views with ids iv_img and tv_name
 * in the inflated row, and clears both on unbind. Each lookup fails if its view is missing or has
 * the wrong type, and a second unbind throws because target is already null.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class CampusInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampusInfoAdapter.ViewHolder target;

  public CampusInfoAdapter$ViewHolder_ViewBinding(CampusInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CampusInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvName = null;
  }
}
