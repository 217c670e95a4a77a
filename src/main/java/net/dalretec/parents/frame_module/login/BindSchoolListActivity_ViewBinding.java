/*
 * Assigns BindSchoolListActivity's search box, current-school label and school list view from its
 * layout by id, and throws if any of them is missing or of another type; unbind nulls them again.
 * No click listeners are set here, so the activity wires item taps and search actions itself.
 */
package net.dalretec.parents.frame_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class BindSchoolListActivity_ViewBinding implements Unbinder {
  private BindSchoolListActivity target;

  @UiThread
  public BindSchoolListActivity_ViewBinding(BindSchoolListActivity target) {
    // The decor view is the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSchoolListActivity_ViewBinding(BindSchoolListActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_select_school_name, "field 'mEtName'", EditText.class);
    target.mTvCurrentSchool = Utils.findRequiredViewAsType(source, R.id.tv_select_school_current_school, "field 'mTvCurrentSchool'", TextView.class);
    target.mRvSelectSchool = Utils.findRequiredViewAsType(source, R.id.rv_select_school, "field 'mRvSelectSchool'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindSchoolListActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mEtName = null;
    target.mTvCurrentSchool = null;
    target.mRvSelectSchool = null;
  }
}
