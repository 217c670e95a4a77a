/*
 * Ties GrowUpFragment's four view fields to views found by id in the source view and routes clicks
 * on the upload button to the fragment's onViewClicked. The button is kept in uploadPicView so
 * unbind can remove its listener. unbind sets the fields back to null, including
 * uploadPictureView, which onEventMainThread checks before use. It throws if run a second time.
 */
package net.dalretec.parents.view.growthManual;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;
import net.dalretec.parents.album_module.view.UploadPictureView;

public class GrowUpFragment_ViewBinding implements Unbinder {
  private GrowUpFragment target;

  private View uploadPicView;

  public GrowUpFragment_ViewBinding(final GrowUpFragment target, View source) {
    this.target = target;

    target.navbar_v = Utils.findRequiredViewAsType(source, R.id.navbar_id, "field 'navbar_v'", ViewGroup.class);
    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    target.uploadPictureView = Utils.findRequiredViewAsType(source, R.id.uploadPregress_id, "field 'uploadPictureView'", UploadPictureView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    View view;
    // The button is looked up but not stored in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_upload_pic, "method 'onViewClicked'");
    uploadPicView = view;
    // ButterKnife's debouncing listener ignores a click that comes in right behind one it is still
    // handling, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GrowUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navbar_v = null;
    target.mSwipeView = null;
    target.uploadPictureView = null;
    target.mLlNoData = null;

    uploadPicView.setOnClickListener(null);
    uploadPicView = null;
  }
}
