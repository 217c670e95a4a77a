/*
 * Connects the tab bar and the page container of the student list screen to the activity's fields,
 * and clears them again on unbind.
 */
package net.dalretec.parents.view.medicine_feeding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class FeetStudentListActivity_ViewBinding implements Unbinder {
  private FeetStudentListActivity target;

  @UiThread
  public FeetStudentListActivity_ViewBinding(FeetStudentListActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeetStudentListActivity_ViewBinding(FeetStudentListActivity target, View source) {
    this.target = target;

    target.mTabFeetStudentList = Utils.findRequiredViewAsType(source, R.id.tab_feet_student_list, "field 'mTabFeetStudentList'", TabLayout.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_feet_student_list_container, "field 'mVpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeetStudentListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabFeetStudentList = null;
    target.mVpContainer = null;
  }
}
