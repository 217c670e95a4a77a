/*
 * Binds the week pager, the three week radio buttons, their group and the placeholder view into
 * the plan activity's fields by id, and sets them all back to null on unbind. Each lookup is
 * required, so a layout missing any of these six ids fails at bind time. Except for the
 * placeholder, each view is cast to its field's declared type.
 */
package net.dalretec.parents.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.NestRadioGroup;

public class EducationPlanActivity_ViewBinding implements Unbinder {
  private EducationPlanActivity target;

  @UiThread
  public EducationPlanActivity_ViewBinding(EducationPlanActivity target) {
    // With only the activity given, its window decor view is the root for all six lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationPlanActivity_ViewBinding(EducationPlanActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mRbLastWeek = Utils.findRequiredViewAsType(source, R.id.rb_last_week, "field 'mRbLastWeek'", RadioButton.class);
    target.mRbThisWeek = Utils.findRequiredViewAsType(source, R.id.rb_this_week, "field 'mRbThisWeek'", RadioButton.class);
    target.mRbNextWeek = Utils.findRequiredViewAsType(source, R.id.rb_next_week, "field 'mRbNextWeek'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", NestRadioGroup.class);
    // The placeholder is looked up as a plain View with no type check, since the activity only
    // toggles its visibility.
    target.placeholder_view = Utils.findRequiredView(source, R.id.placeholder_view_id, "field 'placeholder_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationPlanActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.mRbLastWeek = null;
    target.mRbThisWeek = null;
    target.mRbNextWeek = null;
    target.mRadioGroup = null;
    target.placeholder_view = null;
  }
}
