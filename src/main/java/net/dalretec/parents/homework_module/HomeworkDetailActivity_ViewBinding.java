/*
 * Binds HomeworkDetailActivity's tab bar, pager and content frame into its fields, and clears them
 * on unbind.
 */
package net.dalretec.parents.homework_module;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.TabBarView;

import net.dalretec.parents.R;

public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  private HomeworkDetailActivity target;

  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target) {
    // Searches from the window's decor view, so the binding works only after setContentView has
    // been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or holds a view of another type.
    target.mTbHomework = Utils.findRequiredViewAsType(source, R.id.tab_view_homework, "field 'mTbHomework'", TabBarView.class);
    target.mVpHomework = Utils.findRequiredViewAsType(source, R.id.vp_homework, "field 'mVpHomework'", ViewPager.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkDetailActivity target = this.target;
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbHomework = null;
    target.mVpHomework = null;
    target.mFlContent = null;
  }
}
