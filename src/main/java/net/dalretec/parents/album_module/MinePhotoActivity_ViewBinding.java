/*
 * Fills MinePhotoActivity's six view fields from source. Each clickable view is looked up once,
 * cast to its field type, kept in its own view field and given a DebouncingOnClickListener that
 * passes the tapped view on, so onViewClicked can switch on its id. unbind clears target before
 * anything else, so a second call throws, and then nulls the fields and removes the three
 * listeners.
 */
package net.dalretec.parents.album_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

/**
 * Binds the photo screen's views and sends taps on the photo, edit and close to onViewClicked.
 */
public class MinePhotoActivity_ViewBinding implements Unbinder {
  private MinePhotoActivity target;

  /**
   * Holds the iv_mine view so unbind can remove its listener.
   */
  private View view2131165445;

  /**
   * Holds the ll_edit view so unbind can remove its listener.
   */
  private View view2131296864;

  /**
   * Holds the iv_close view so unbind can remove its listener.
   */
  private View view2131296699;

  @UiThread
  public MinePhotoActivity_ViewBinding(MinePhotoActivity target) {
    // The window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePhotoActivity_ViewBinding(final MinePhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails for a missing view and castView fails for the wrong type; the string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'mIvMine' and method 'onViewClicked'");
    target.mIvMine = Utils.castView(view, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    view2131165445 = view;
    // Further clicks are ignored until the main thread has handled this one, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit' and method 'onViewClicked'");
    target.mLlEdit = Utils.castView(view, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_close, iv_question and iv_is_open_album only fill fields and get no click listener.
    target.mRlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'mRlClose'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    target.mIvIsOpenAlbum = Utils.findRequiredViewAsType(source, R.id.iv_is_open_album, "field 'mIvIsOpenAlbum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMine = null;
    target.mLlEdit = null;
    target.mRlClose = null;
    target.mIvClose = null;
    target.mIvQuestion = null;
    target.mIvIsOpenAlbum = null;

    // With the listeners removed, taps no longer reach the unbound activity.
    view2131165445.setOnClickListener(null);
    view2131165445 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
  }
}
