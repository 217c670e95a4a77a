/*
 * Binds the picture, content, name and time views of a GrowUpHistoryAdapter.ViewHolder from views
 * found by id under the source, then nulls them on unbind.
 */
package net.dalretec.parents.adapter.growthManual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class GrowUpHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrowUpHistoryAdapter.ViewHolder target;

  @UiThread
  public GrowUpHistoryAdapter$ViewHolder_ViewBinding(GrowUpHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the view found has another
    // type.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowUpHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvContent = null;
    target.mTvName = null;
    target.mTvTime = null;
  }
}
