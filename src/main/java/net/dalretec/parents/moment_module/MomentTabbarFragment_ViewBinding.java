/*
 * Connects MomentTabbarFragment's top bar, pager and upload progress fields to the views with
 * these ids inside source, failing at binding time if any is missing, and clears them again on
 * unbind.
 */
package net.dalretec.parents.moment_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.dalretec.parents.album_module.view.UploadPictureView;
import net.dalretec.parents.moment_module.view.MomentTopBar;

public class MomentTabbarFragment_ViewBinding implements Unbinder {
  private MomentTabbarFragment target;

  @UiThread
  public MomentTabbarFragment_ViewBinding(MomentTabbarFragment target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_tabbar_tb_id, "field 'topBarView'", MomentTopBar.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'containerView'", ViewPager.class);
    target.uploadPictureView = Utils.findRequiredViewAsType(source, R.id.uploadPregress_id, "field 'uploadPictureView'", UploadPictureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentTabbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw; the three view fields are null
    // afterwards, so code running after this cannot use them.
    this.target = null;

    target.topBarView = null;
    target.containerView = null;
    target.uploadPictureView = null;
  }
}
