/*
 * Links the preview image, play icon, image frame and title of a video row to
 * OurDoorFindVideoAdapter.ViewHolder, and unbind sets all four back to null. Each lookup by id
 * fails if the inflated item_ourdoor_find_video layout lacks it or the view has another type.
 * unbind works once, then throws IllegalStateException because target was cleared.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class OurDoorFindVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OurDoorFindVideoAdapter.ViewHolder target;

  public OurDoorFindVideoAdapter$ViewHolder_ViewBinding(OurDoorFindVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mFlImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'mFlImg'", FrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    OurDoorFindVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvPlay = null;
    target.mFlImg = null;
    target.mTvName = null;
  }
}
