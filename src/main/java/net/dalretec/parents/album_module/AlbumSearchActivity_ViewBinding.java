/*
 * Puts the search screen's views into AlbumSearchActivity's fields and sends a click on the cancel
 * view to onViewClicked. The constructor looks each view up under source, and ButterKnife's lookup
 * fails when a view is missing or has the wrong type. unbind clears target first, so a second call
 * throws, and then nulls the fields and removes the click listener.
 */
package net.dalretec.parents.album_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class AlbumSearchActivity_ViewBinding implements Unbinder {
  private AlbumSearchActivity target;

  /**
   * Holds the cancel view so unbind can take its listener off again.
   */
  private View view2131296383;

  @UiThread
  public AlbumSearchActivity_ViewBinding(AlbumSearchActivity target) {
    // The window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumSearchActivity_ViewBinding(final AlbumSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.fl_circle_title, "field 'mLayoutContent'", FrameLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancle, "method 'onViewClicked'");
    view2131296383 = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a double tap finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mSwipeView = null;
    target.mIvNoData = null;
    target.mLayoutContent = null;
    target.mIvClose = null;

    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
