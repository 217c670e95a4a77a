/*
 * Sets OutdoorDetailFragment's one container field by resource id, casting it to FrameLayout, and
 * clears it on unbind.
 */
package net.dalretec.parents.view.outdoor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class OutdoorDetailFragment_ViewBinding implements Unbinder {
  private OutdoorDetailFragment target;

  @UiThread
  public OutdoorDetailFragment_ViewBinding(OutdoorDetailFragment target, View source) {
    this.target = target;

    target.mWebviewContainer = Utils.findRequiredViewAsType(source, R.id.webviewContainer, "field 'mWebviewContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutdoorDetailFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws. The field is then cleared
    // through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebviewContainer = null;
  }
}
