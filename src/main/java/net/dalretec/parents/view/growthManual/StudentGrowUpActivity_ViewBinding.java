/*
 * Binds a StudentGrowUpActivity to its views. The constructor looks up the swipe list, the edit
 * icon and the placeholder view by id, stores them in the activity's fields, and gives the edit
 * icon a debounced click listener that forwards to myOnClick. unbind clears the fields and
 * detaches that listener, and a second call throws IllegalStateException.
 */
package net.dalretec.parents.view.growthManual;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class StudentGrowUpActivity_ViewBinding implements Unbinder {
  private StudentGrowUpActivity target;

  /**
   * The edit view is kept here so unbind can still remove its click listener after the activity's
   * mIvEdit field has been nulled.
   */
  private View mIvEditView;

  public StudentGrowUpActivity_ViewBinding(StudentGrowUpActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public StudentGrowUpActivity_ViewBinding(final StudentGrowUpActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'myOnClick'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    mIvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.placeholder_view = Utils.findRequiredView(source, R.id.placeholder_view_id, "field 'placeholder_view'");
  }

  @Override
  public void unbind() {
    StudentGrowUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
    target.mIvEdit = null;
    target.placeholder_view = null;

    mIvEditView.setOnClickListener(null);
    mIvEditView = null;
  }
}
