/*
 * Connects layout views to the activity's fields and sends taps on the time row and the save
 * button to viewsOnClick. The one-argument constructor looks the views up in the window's decor
 * view. unbind undoes the work, and calling it a second time throws.
 */
package net.dalretec.parents.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class EducationPlantEditActivity_ViewBinding implements Unbinder {
  private EducationPlantEditActivity target;

  private View llTimeView;
  private View btnSaveView;

  public EducationPlantEditActivity_ViewBinding(EducationPlantEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EducationPlantEditActivity_ViewBinding(final EducationPlantEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when an id is missing, so the layout must
    // contain ll_time, tv_time and btn_save.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'viewsOnClick'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    // Kept only so unbind can remove the listener.
    llTimeView = view;
    // The debounced listener ignores taps that arrive before the next frame after one is handled,
    // so a fast double tap on save runs viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'viewsOnClick'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EducationPlantEditActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTime = null;
    target.mTvTime = null;
    target.mBtnSave = null;

    // Listeners are removed before the view references are dropped, so the views keep no link back
    // to the activity.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
