/*
 * Binds CampusParentFragment's bar views by id from a source view, and attaches click listeners to
 * the left button and avatar frame that forward to myOnClick. Required lookups throw if an id is
 * missing. The clicked views are also kept here, so unbind can detach their listeners after
 * clearing the fragment's fields. unbind works once, and a second call throws
 * IllegalStateException.
 */
package net.dalretec.parents.view.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class CampusParentFragment_ViewBinding implements Unbinder {
  private CampusParentFragment target;

  private View mFlLeftView;

  private View mFlPersonImgView;

  public CampusParentFragment_ViewBinding(final CampusParentFragment target, View source) {
    this.target = target;

    target.navbar_v = Utils.findRequiredViewAsType(source, R.id.navbar_id, "field 'navbar_v'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_left, "field 'mFlLeft' and method 'myOnClick'");
    target.mFlLeft = Utils.castView(view, R.id.fl_left, "field 'mFlLeft'", FrameLayout.class);
    mFlLeftView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_person_img, "field 'mFlPersonImg' and method 'myOnClick'");
    target.mFlPersonImg = Utils.castView(view, R.id.fl_person_img, "field 'mFlPersonImg'", FrameLayout.class);
    mFlPersonImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CampusParentFragment target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navbar_v = null;
    target.mFlLeft = null;
    target.mTvTitle = null;
    target.mFlPersonImg = null;

    // Listeners are removed through the views kept here, because the fragment's own fields were
    // nulled just above.
    mFlLeftView.setOnClickListener(null);
    mFlLeftView = null;
    mFlPersonImgView.setOnClickListener(null);
    mFlPersonImgView = null;
  }
}
