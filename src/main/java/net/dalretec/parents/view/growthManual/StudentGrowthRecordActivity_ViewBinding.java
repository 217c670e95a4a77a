/*
 * Binds StudentGrowthRecordActivity's mSwipeView to the rv_student_record view found under the
 * given root, throwing if it is missing. unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package net.dalretec.parents.view.growthManual;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class StudentGrowthRecordActivity_ViewBinding implements Unbinder {
  private StudentGrowthRecordActivity target;

  public StudentGrowthRecordActivity_ViewBinding(StudentGrowthRecordActivity target) {
    // The lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StudentGrowthRecordActivity_ViewBinding(StudentGrowthRecordActivity target, View source) {
    this.target = target;

    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.rv_student_record, "field 'mSwipeView'", SwipeView.class);
  }

  @Override
  public void unbind() {
    StudentGrowthRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
  }
}
