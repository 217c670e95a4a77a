/*
 * Connects HeaderAlbumCircleView to its layout. It looks up eight views by id into the target's
 * package-private fields and routes clicks on rl_album and rl_circle to the target's viewsOnClick
 * through debouncing listeners. The two view fields keep the clicked views so that unbind can
 * detach them. unbind then nulls every binding and may run only once.
 */
package net.dalretec.parents.frame_module.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class HeaderAlbumCircleView_ViewBinding implements Unbinder {
  private HeaderAlbumCircleView target;

  private View view2131297066;

  private View view2131297073;

  public HeaderAlbumCircleView_ViewBinding(HeaderAlbumCircleView target) {
    // Uses the target itself as the root to search, which is the case when the view binds itself.
    this(target, target);
  }

  public HeaderAlbumCircleView_ViewBinding(final HeaderAlbumCircleView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, and the typed form also throws if the view has
    // another class, so a layout missing any of these views fails at bind time.
    target.mTvAlbumContent = Utils.findRequiredViewAsType(source, R.id.tv_album_content, "field 'mTvAlbumContent'", TextView.class);
    target.mIvAlbumCamera = Utils.findRequiredViewAsType(source, R.id.iv_album_camera, "field 'mIvAlbumCamera'", ImageView.class);
    target.mIvAlbumNew = Utils.findRequiredViewAsType(source, R.id.iv_album_new, "field 'mIvAlbumNew'", ImageView.class);
    target.mVfAlbum = Utils.findRequiredViewAsType(source, R.id.vf_album, "field 'mVfAlbum'", ViewFlipper.class);
    target.mTvCircleContent = Utils.findRequiredViewAsType(source, R.id.tv_circle_content, "field 'mTvCircleContent'", TextView.class);
    target.mIvCircleCamera = Utils.findRequiredViewAsType(source, R.id.iv_circle_camera, "field 'mIvCircleCamera'", ImageView.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
    target.mIvCircleNew = Utils.findRequiredViewAsType(source, R.id.iv_circle_new, "field 'mIvCircleNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_album, "method 'viewsOnClick'");
    view2131297066 = view;
    // Debouncing drops repeat clicks that arrive in quick succession, so a double tap does not
    // start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_circle, "method 'viewsOnClick'");
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderAlbumCircleView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAlbumContent = null;
    target.mIvAlbumCamera = null;
    target.mIvAlbumNew = null;
    target.mVfAlbum = null;
    target.mTvCircleContent = null;
    target.mIvCircleCamera = null;
    target.mIvCircle = null;
    target.mIvCircleNew = null;

    // Clearing the listeners removes the anonymous listeners, which hold the target, from the
    // views.
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
  }
}
