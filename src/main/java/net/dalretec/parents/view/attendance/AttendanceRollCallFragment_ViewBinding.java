/*
 * Binds the roll-call fragment's view fields from its root view and routes clicks on the calendar
 * row to onViewClicked. unbind clears the three fields and removes that row's click listener.
 */
package net.dalretec.parents.view.attendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class AttendanceRollCallFragment_ViewBinding implements Unbinder {
  private AttendanceRollCallFragment target;

  /**
   * Holds the calendar row so unbind can detach its listener.
   */
  private View view2131296852;

  public AttendanceRollCallFragment_ViewBinding(final AttendanceRollCallFragment target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife throws with the given description if the view is absent.
    target.mLlViews = Utils.findRequiredViewAsType(source, R.id.ll_views, "field 'mLlViews'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'mLlCalendar' and method 'onViewClicked'");
    target.mLlCalendar = Utils.castView(view, R.id.ll_calendar, "field 'mLlCalendar'", LinearLayout.class);
    view2131296852 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCalendarDate = Utils.findRequiredViewAsType(source, R.id.tv_calender_date, "field 'mTvCalendarDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceRollCallFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlViews = null;
    target.mLlCalendar = null;
    target.mTvCalendarDate = null;

    // Removing the listener drops the row's reference to the fragment.
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}
