/*
 * Binds the icon, red-point and title views of a MineModuleAdapter grid item into its ViewHolder
 * fields, and unbind nulls them again; unbind works only once, since it clears target first and a
 * second call throws.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class MineModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineModuleAdapter.ViewHolder target;

  public MineModuleAdapter$ViewHolder_ViewBinding(MineModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the inflated item_grid_common layout lacks the id or the view has a
    // different type, so the layout must hold all three.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mIvRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'mIvRedPoint'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MineModuleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvRedPoint = null;
    target.mTvName = null;
  }
}
