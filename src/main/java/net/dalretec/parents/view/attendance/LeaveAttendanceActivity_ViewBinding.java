/*
 * Connects LeaveAttendanceActivity's view fields and click handling to its layout. The constructor
 * looks up each required view by id under the given root and casts it to the field's type. It
 * stores the view on the target and attaches debounced click listeners to the four clickable
 * views, and every listener forwards to the target's single onClick. unbind reverses all of this
 * and may run only once per binding.
 */
package net.dalretec.parents.view.attendance;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class LeaveAttendanceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private LeaveAttendanceActivity target;

    /**
     * Each of these holds one clickable view so unbind can detach its listener: the leave review
     * header, the roll call header, the confirmation header and the application icon, matched by
     * the assignments in the constructor.
     */
    private View view2131297067;
    private View view2131297080;
    private View view2131297068;
    private View view2131296747;

    public LeaveAttendanceActivity_ViewBinding(LeaveAttendanceActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public LeaveAttendanceActivity_ViewBinding(final LeaveAttendanceActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view, so a failed
        // lookup can report which one is missing.
        view = Utils.findRequiredView(source, R.id.rl_leave_review, "field 'mRlLeaveReview' and method 'onClick'");
        target.mRlLeaveReview = Utils.castView(view, R.id.rl_leave_review, "field 'mRlLeaveReview'", RelativeLayout.class);
        view2131297080 = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding. All four
        // listeners call the same onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLeaveReview = Utils.findRequiredViewAsType(source, R.id.tv_leave_review, "field 'mTvLeaveReview'", TextView.class);
        // The underline views are looked up as plain View with no cast, because the activity only
        // toggles their visibility.
        target.mVLeaveReview = Utils.findRequiredView(source, R.id.view_bottom_leave_review, "field 'mVLeaveReview'");
        view = Utils.findRequiredView(source, R.id.rl_attendance_roll_call, "field 'mRlAttendanceRollCall' and method 'onClick'");
        target.mRlAttendanceRollCall = Utils.castView(view, R.id.rl_attendance_roll_call, "field 'mRlAttendanceRollCall'", RelativeLayout.class);
        view2131297068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAttendanceRollCall = Utils.findRequiredViewAsType(source, R.id.tv_attendance_roll_call, "field 'mTvAttendanceRollCall'", TextView.class);
        target.mVAttendanceRollCall = Utils.findRequiredView(source, R.id.view_bottom_attendance_roll_call, "field 'mVAttendanceRollCall'");
        view = Utils.findRequiredView(source, R.id.rl_attendance_confirmation, "field 'mRlAttendanceConfirmation' and method 'onClick'");
        target.mRlAttendanceConfirmation = Utils.castView(view, R.id.rl_attendance_confirmation, "field 'mRlAttendanceConfirmation'", RelativeLayout.class);
        view2131297067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAttendanceConfirmation = Utils.findRequiredViewAsType(source, R.id.tv_attendance_confirmation, "field 'mTvAttendanceConfirmation'", TextView.class);
        target.mVAttendanceConfirmation = Utils.findRequiredView(source, R.id.view_bottom_attendance_confirmation, "field 'mVAttendanceConfirmation'");
        // The pager gets no click listener; its page changes are handled by the listener the
        // activity adds in initListener.
        target.mVpLeaveAttendance = Utils.findRequiredViewAsType(source, R.id.vp_leave_attendance, "field 'mVpLeaveAttendance'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_leave_application, "field 'mIvLeaveApplication' and method 'onClick'");
        target.mIvLeaveApplication = Utils.castView(view, R.id.iv_leave_application, "field 'mIvLeaveApplication'", ImageView.class);
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveAttendanceActivity target = this.target;
        // A second unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity's view fields are null, so any later use of them, such as
        // updateTab, would throw a NullPointerException.
        target.mRlLeaveReview = null;
        target.mTvLeaveReview = null;
        target.mVLeaveReview = null;
        target.mRlAttendanceRollCall = null;
        target.mTvAttendanceRollCall = null;
        target.mVAttendanceRollCall = null;
        target.mRlAttendanceConfirmation = null;
        target.mTvAttendanceConfirmation = null;
        target.mVAttendanceConfirmation = null;
        target.mVpLeaveAttendance = null;
        target.mIvLeaveApplication = null;

        // The anonymous listeners keep the final target, so removing them means the views no
        // longer refer to the activity.
        view2131297080.setOnClickListener(null);
        view2131297080 = null;
        view2131297068.setOnClickListener(null);
        view2131297068 = null;
        view2131297067.setOnClickListener(null);
        view2131297067 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
    }
}
