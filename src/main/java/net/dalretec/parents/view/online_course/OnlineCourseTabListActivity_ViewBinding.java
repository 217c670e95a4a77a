/*
 * Connects OnlineCourseTabListActivity's tab layout, selector frame and pager fields to views
 * found by id, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView.
 */
package net.dalretec.parents.view.online_course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class OnlineCourseTabListActivity_ViewBinding implements Unbinder {
  private OnlineCourseTabListActivity target;

  @UiThread
  public OnlineCourseTabListActivity_ViewBinding(OnlineCourseTabListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineCourseTabListActivity_ViewBinding(OnlineCourseTabListActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another type, and the message names the field.
    target.mTlType = Utils.findRequiredViewAsType(source, R.id.tl_tab_type, "field 'mTlType'", TabLayout.class);
    target.mFlSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'mFlSelect'", FrameLayout.class);
    target.mVpOnlineCourse = Utils.findRequiredViewAsType(source, R.id.vp_online_course, "field 'mVpOnlineCourse'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCourseTabListActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlType = null;
    target.mFlSelect = null;
    target.mVpOnlineCourse = null;
  }
}
