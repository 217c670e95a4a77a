/*
 * Sets the three view fields of OurdoorFindFragment by resource id: each is looked up in the
 * source view and cast to its declared type. unbind sets them back to null so the fragment stops
 * holding its views.
 */
package net.dalretec.parents.view.outdoor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class OurdoorFindFragment_ViewBinding implements Unbinder {
  private OurdoorFindFragment target;

  @UiThread
  public OurdoorFindFragment_ViewBinding(OurdoorFindFragment target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.myLineContainer, "field 'mContainer'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OurdoorFindFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws. The local copy lets the
    // fields still be cleared after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mScrollview = null;
    target.mTvNull = null;
  }
}
