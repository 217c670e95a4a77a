/*
 * Finds the photo grid and the confirm label in a TransportImgActivity's layout and stores them in
 * its fields; unbind clears them again. The one-argument constructor searches the activity's decor
 * view.
 */
package net.dalretec.parents.view.growthManual;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class TransportImgActivity_ViewBinding implements Unbinder {
  private TransportImgActivity target;

  @UiThread
  public TransportImgActivity_ViewBinding(TransportImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportImgActivity_ViewBinding(TransportImgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name appears in that error.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TransportImgActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImg = null;
    target.mTvSelectCount = null;
  }
}
