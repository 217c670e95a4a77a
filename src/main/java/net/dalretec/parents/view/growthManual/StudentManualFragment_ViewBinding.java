/*
 * Binds StudentManualFragment's swipe list and no-data text from the given root view, throwing if
 * either id is missing. unbind nulls both fields, and a second unbind throws
 * IllegalStateException.
 */
package net.dalretec.parents.view.growthManual;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class StudentManualFragment_ViewBinding implements Unbinder {
  private StudentManualFragment target;

  /**
   * There is only the (target, source) constructor, so the caller supplies the fragment's inflated
   * root view.
   */
  public StudentManualFragment_ViewBinding(StudentManualFragment target, View source) {
    this.target = target;

    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentManualFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
    target.mTvNoData = null;
  }
}
