/*
 * Binds ParentsHWDetailActivity's tab bar and view pager by id and clears both on unbind. The
 * one-argument constructor looks them up under the window's decor view. A missing or mistyped view
 * fails at binding, and calling unbind twice throws.
 */
package net.dalretec.parents.homework_module;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.TabBarView;

import net.dalretec.parents.R;

public class ParentsHWDetailActivity_ViewBinding implements Unbinder {
  private ParentsHWDetailActivity target;

  public ParentsHWDetailActivity_ViewBinding(ParentsHWDetailActivity target) {
    // The decor view is used so that the whole window content is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ParentsHWDetailActivity_ViewBinding(ParentsHWDetailActivity target, View source) {
    this.target = target;

    target.tabParentsHomework = Utils.findRequiredViewAsType(source, R.id.tab_parents_homework, "field 'tabParentsHomework'", TabBarView.class);
    target.vpParentsHomework = Utils.findRequiredViewAsType(source, R.id.vp_parents_homework, "field 'vpParentsHomework'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ParentsHWDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabParentsHomework = null;
    target.vpParentsHomework = null;
  }
}
