/*
 * Binds the roll-call fragment's four view fields from a supplied root view and routes clicks on
 * the calendar header to onViewClicked. Only a constructor with an explicit source exists, so the
 * caller must pass the fragment's inflated layout. unbind nulls those fields, detaches the
 * header's listener and throws if called again.
 */
package net.dalretec.parents.view.attendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;

import net.dalretec.parents.R;

public class TeacherAttendanceRollCallFragment_ViewBinding implements Unbinder {
  private TeacherAttendanceRollCallFragment target;

  private View llCalendarView;

  public TeacherAttendanceRollCallFragment_ViewBinding(final TeacherAttendanceRollCallFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLlViews = Utils.findRequiredViewAsType(source, R.id.ll_views, "field 'mLlViews'", LinearLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    // Both findRequiredView and castView throw if ll_calendar is missing or is not a LinearLayout;
    // onViewClicked then opens the month picker.
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'mLlCalendar' and method 'onViewClicked'");
    target.mLlCalendar = Utils.castView(view, R.id.ll_calendar, "field 'mLlCalendar'", LinearLayout.class);
    llCalendarView = view;
    // The debouncing listener drops a quick second tap, so a double tap does not open two pickers.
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
    TeacherAttendanceRollCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mLlViews = null;
    target.mCalendarView = null;
    target.mLlCalendar = null;
    target.mTvCalendarDate = null;

    // The listener captured target, so detaching it drops that reference along with the stored
    // view.
    llCalendarView.setOnClickListener(null);
    llCalendarView = null;
  }
}
