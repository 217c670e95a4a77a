/*
 * Looks up FindFragment's four views (top bar, tab bar, pager and "my application" link) in the
 * fragment's root view and assigns them to its fields. unbind clears all four fields and the link
 * to the fragment.
 */
package net.dalretec.parents.view.outdoor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.TabBarView;

import net.dalretec.parents.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Only a constructor with an explicit root exists, because a fragment has no window to default
   * to and must pass its own inflated layout.
   */
  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a mismatched type fails here with the field named
    // in the message.
    target.navbar_v = Utils.findRequiredViewAsType(source, R.id.navbar_id, "field 'navbar_v'", ViewGroup.class);
    target.mTabBarView = Utils.findRequiredViewAsType(source, R.id.tbv_find, "field 'mTabBarView'", TabBarView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'mViewPager'", ViewPager.class);
    target.mTvMyApplication = Utils.findRequiredViewAsType(source, R.id.tv_my_application, "field 'mTvMyApplication'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields that a later binding
    // might have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navbar_v = null;
    target.mTabBarView = null;
    target.mViewPager = null;
    target.mTvMyApplication = null;
  }
}
