/*
 * Connects SelectStudentActivity to its layout. The constructor finds the student list and the
 * confirm button by id, stores them in the activity's fields and sends clicks on the button to
 * onViewClicked; unbind undoes all of this. The one-argument constructor searches the window's
 * decor view, so it only finds these views after setContentView.
 */
package net.dalretec.parents.view.online_course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.refreshlayout.SwipeRecyclerView;

import net.dalretec.parents.R;

public class SelectStudentActivity_ViewBinding implements Unbinder {
  private SelectStudentActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view2131297550;

  @UiThread
  public SelectStudentActivity_ViewBinding(SelectStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStudentActivity_ViewBinding(final SelectStudentActivity target, View source) {
    this.target = target;

    View view;
    target.mSrvSelectStudent = Utils.findRequiredViewAsType(source, R.id.srv_select_student, "field 'mSrvSelectStudent'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_student, "field 'mTvSelectStudent' and method 'onViewClicked'");
    target.mTvSelectStudent = Utils.castView(view, R.id.tv_select_student, "field 'mTvSelectStudent'", TextView.class);
    view2131297550 = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStudentActivity target = this.target;
    // A second unbind fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrvSelectStudent = null;
    target.mTvSelectStudent = null;

    view2131297550.setOnClickListener(null);
    view2131297550 = null;
  }
}
