/*
 * Binds ParentAttendanceRollCallFragment's four view fields from a supplied source view. Clicks on
 * ll_calendar go through a debouncing listener to onViewClicked. That view is kept in
 * view2131296852 so unbind can remove its listener. unbind nulls the fragment's fields and throws
 * if it is called a second time.
 */
package net.dalretec.parents.view.attendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.necer.calendar.MonthCalendar;

import net.dalretec.parents.R;

public class ParentAttendanceRollCallFragment_ViewBinding implements Unbinder {
  private ParentAttendanceRollCallFragment target;

  private View view2131296852;

  /**
   * There is no one-argument form; the caller passes the inflated root as source.
   */
  public ParentAttendanceRollCallFragment_ViewBinding(final ParentAttendanceRollCallFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLlViews = Utils.findRequiredViewAsType(source, R.id.ll_views, "field 'mLlViews'", LinearLayout.class);
    target.mMonthCalendar = Utils.findRequiredViewAsType(source, R.id.monthCalendar, "field 'mMonthCalendar'", MonthCalendar.class);
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'mLlCalendar' and method 'onViewClicked'");
    target.mLlCalendar = Utils.castView(view, R.id.ll_calendar, "field 'mLlCalendar'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is tv_calender_date while the field is mTvCalendarDate; renaming either side
    // breaks this required lookup.
    target.mTvCalendarDate = Utils.findRequiredViewAsType(source, R.id.tv_calender_date, "field 'mTvCalendarDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ParentAttendanceRollCallFragment target = this.target;
    // Guards against a second unbind before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlViews = null;
    target.mMonthCalendar = null;
    target.mLlCalendar = null;
    target.mTvCalendarDate = null;

    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}
