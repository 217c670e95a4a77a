/*
 * Binds the header's image, text and camera views, using the header itself as the place to search,
 * and sends camera clicks to onViewClicked. The single-argument constructor passes the header as
 * both target and source. unbind sets the fields to null and removes the camera listener; a second
 * unbind throws.
 */
package net.dalretec.parents.view.growthManual;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class GrowUpHeader_ViewBinding implements Unbinder {
  private GrowUpHeader target;

  private View rlCameraView;

  public GrowUpHeader_ViewBinding(GrowUpHeader target) {
    this(target, target);
  }

  public GrowUpHeader_ViewBinding(final GrowUpHeader target, View source) {
    this.target = target;

    View view;
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_camera, "field 'mRlCamera' and method 'onViewClicked'");
    // One lookup serves both the field and the click target: the same view is cast to
    // RelativeLayout and kept in rlCameraView for unbind.
    target.mRlCamera = Utils.castView(view, R.id.rl_camera, "field 'mRlCamera'", RelativeLayout.class);
    rlCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GrowUpHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadImg = null;
    target.mTvContent = null;
    target.mRlCamera = null;

    rlCameraView.setOnClickListener(null);
    rlCameraView = null;
  }
}
