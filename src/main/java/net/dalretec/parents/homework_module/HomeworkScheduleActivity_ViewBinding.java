/*
 * Binds HomeworkScheduleActivity's tab bar and pager from a root view and clears them on unbind,
 * which may run only once.
 */
package net.dalretec.parents.homework_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.TabBarView;

import net.dalretec.parents.R;

public class HomeworkScheduleActivity_ViewBinding implements Unbinder {
  private HomeworkScheduleActivity target;

  @UiThread
  public HomeworkScheduleActivity_ViewBinding(HomeworkScheduleActivity target) {
    // For an activity the root is the window's decor view, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkScheduleActivity_ViewBinding(HomeworkScheduleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // shows up here rather than as a null field later.
    target.tabHomeworkSchedule = Utils.findRequiredViewAsType(source, R.id.tab_homework_schedule, "field 'tabHomeworkSchedule'", TabBarView.class);
    target.vpHomeworkSchedule = Utils.findRequiredViewAsType(source, R.id.vp_homework_schedule, "field 'vpHomeworkSchedule'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHomeworkSchedule = null;
    target.vpHomeworkSchedule = null;
  }
}
