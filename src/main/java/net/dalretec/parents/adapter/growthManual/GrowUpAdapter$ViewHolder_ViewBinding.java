/*
 * Fills the ten view fields of a GrowUpAdapter.ViewHolder from views found by id under the source
 * view and clears them all on unbind. The constructor keeps the holder as target. Unbind works
 * once and then refuses further calls.
 */
package net.dalretec.parents.adapter.growthManual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.NineGrid.NineGridRecycleView;

public class GrowUpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrowUpAdapter.ViewHolder target;

  @UiThread
  public GrowUpAdapter$ViewHolder_ViewBinding(GrowUpAdapter.ViewHolder target, View source) {
    this.target = target;

    // The top line is a plain View and needs no type check. The other lookups also check that the
    // view found has the field's type, and every lookup throws, naming the field, when its id is
    // absent.
    target.mTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mTopLine'");
    target.mIvTimeLogo = Utils.findRequiredViewAsType(source, R.id.iv_time_logo, "field 'mIvTimeLogo'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mFlStatus = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'mFlStatus'", FrameLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", NineGridRecycleView.class);
    target.video_preview_fl = Utils.findRequiredViewAsType(source, R.id.fl_video_preview, "field 'video_preview_fl'", FrameLayout.class);
    target.video_preview_iv = Utils.findRequiredViewAsType(source, R.id.iv_video_preview, "field 'video_preview_iv'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowUpAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind hit this exception instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLine = null;
    target.mIvTimeLogo = null;
    target.mTvTime = null;
    target.mFlStatus = null;
    target.mIvStatus = null;
    target.mGvImg = null;
    target.video_preview_fl = null;
    target.video_preview_iv = null;
    target.mTvContent = null;
    target.mTvName = null;
  }
}
