/*
 * Connects MomentFragment's view fields to the views with the matching ids inside source and
 * releases them again. Each lookup is required, so a layout missing one of these ids fails at
 * binding time with the field name in the message.
 */
package net.dalretec.parents.moment_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class MomentFragment_ViewBinding implements Unbinder {
  private MomentFragment target;

  @UiThread
  public MomentFragment_ViewBinding(MomentFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_sv_id, "field 'refreshLayout'", SwipeView.class);
    target.placeholder_view = Utils.findRequiredView(source, R.id.placeholder_view_id, "field 'placeholder_view'");
    target.mIvPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
    target.mIvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'mIvPlaceHolder'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of running again; afterwards
    // all five view fields are null.
    this.target = null;

    target.refreshLayout = null;
    target.placeholder_view = null;
    target.mIvPublish = null;
    target.mIvPlaceHolder = null;
    target.mTvNoData = null;
  }
}
