/*
 * Binds the roll-call activity's view fields from a root view and sends clicks on the submit
 * button and the select-all image to the activity's onClick. The two clickable views are kept so
 * that unbind can remove their listeners and clear every bound field.
 */
package net.dalretec.parents.view.attendance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class AttendanceRollCallActivity_ViewBinding implements Unbinder {
  private AttendanceRollCallActivity target;

  /**
   * Holds the submit button so unbind can detach its listener.
   */
  private View view2131296369;

  /**
   * Holds the select-all image so unbind can detach its listener.
   */
  private View view2131296797;

  public AttendanceRollCallActivity_ViewBinding(AttendanceRollCallActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceRollCallActivity_ViewBinding(final AttendanceRollCallActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife throws with the given description if the view is absent from the layout.
    target.mRvAttendance = Utils.findRequiredViewAsType(source, R.id.rv_attendance, "field 'mRvAttendance'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_attendance, "field 'mBtnSubmitAttendance' and method 'onClick'");
    target.mBtnSubmitAttendance = Utils.castView(view, R.id.btn_submit_attendance, "field 'mBtnSubmitAttendance'", Button.class);
    view2131296369 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'mIvSelectAll' and method 'onClick'");
    target.mIvSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AttendanceRollCallActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAttendance = null;
    target.mBtnSubmitAttendance = null;
    target.mIvSelectAll = null;
    target.mRlBottom = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
  }
}
