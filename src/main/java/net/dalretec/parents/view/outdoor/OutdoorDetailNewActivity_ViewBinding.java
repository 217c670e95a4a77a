/*
 * Looks up each view the detail activity uses by its resource id and stores it in the matching
 * field, then clears those fields on unbind. The one-argument constructor searches from the
 * window's decor view, so it can only find the views after setContentView has attached the layout.
 */
package net.dalretec.parents.view.outdoor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class OutdoorDetailNewActivity_ViewBinding implements Unbinder {
  private OutdoorDetailNewActivity target;

  public OutdoorDetailNewActivity_ViewBinding(OutdoorDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutdoorDetailNewActivity_ViewBinding(OutdoorDetailNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAcitivtyPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'mTvAcitivtyPrice'", TextView.class);
    target.mTvTotalPerson = Utils.findRequiredViewAsType(source, R.id.tv_total_people, "field 'mTvTotalPerson'", TextView.class);
    target.mTvSurplusPeople = Utils.findRequiredViewAsType(source, R.id.tv_surplus_people, "field 'mTvSurplusPeople'", TextView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_id_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    target.mWebviewContainer = Utils.findRequiredViewAsType(source, R.id.webviewContainer, "field 'mWebviewContainer'", FrameLayout.class);
    target.mToplayout = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'mToplayout'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_relativelaout_bottom, "field 'mBottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OutdoorDetailNewActivity target = this.target;
    // target is cleared before the fields are, so a second call hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is reset here, so the activity holds no view references
    // after unbind.
    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvAcitivtyPrice = null;
    target.mTvTotalPerson = null;
    target.mTvSurplusPeople = null;
    target.mTvTeacher = null;
    target.mTvDate = null;
    target.mTvEndDate = null;
    target.mTvPrice = null;
    target.mTvApply = null;
    target.mWebviewContainer = null;
    target.mToplayout = null;
    target.mBottomLayout = null;
  }
}
