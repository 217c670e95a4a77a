/*
 * Binds the title, the list and the two frames of the school fragment by id. It also registers
 * click handlers on the two frames that forward to myOnClick. Lookups fail at bind time when a
 * view is missing or of another type. The clickable views are kept in their own fields so unbind
 * can detach their listeners after the fragment's fields are set to null. A second unbind throws
 * IllegalStateException.
 */
package net.dalretec.parents.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class SchoolFragment_ViewBinding implements Unbinder {
  private SchoolFragment target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View flLeftView;

  private View flPersonImgView;

  public SchoolFragment_ViewBinding(final SchoolFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_left, "field 'flLeft' and method 'myOnClick'");
    target.flLeft = Utils.castView(view, R.id.fl_left, "field 'flLeft'", FrameLayout.class);
    flLeftView = view;
    // DebouncingOnClickListener drops repeated clicks until it re-enables itself, so rapid taps do
    // not open login or the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_person_img, "field 'flPersonImg' and method 'myOnClick'");
    target.flPersonImg = Utils.castView(view, R.id.fl_person_img, "field 'flPersonImg'", FrameLayout.class);
    flPersonImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.content_lv_id, "field 'listView'", HeaderListView.class);
  }

  @Override
  public void unbind() {
    SchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLeft = null;
    target.mTvTitle = null;
    target.flPersonImg = null;
    target.listView = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    flLeftView.setOnClickListener(null);
    flLeftView = null;
    flPersonImgView.setOnClickListener(null);
    flPersonImgView = null;
  }
}
