/*
 * Looks up the five views an AlbumMonitorFragment needs under a root view, stores them in its
 * fields, and clears them on unbind. The placeholder is bound as a LinearLayout, and
 * uploadPictureView is bound unconditionally, so setShowTopView(false) only sticks if called
 * afterwards.
 */
package net.dalretec.parents.album_module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;
import net.dalretec.parents.album_module.view.UploadPictureView;

public class AlbumMonitorFragment_ViewBinding implements Unbinder {
  private AlbumMonitorFragment target;

  public AlbumMonitorFragment_ViewBinding(AlbumMonitorFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a wrong view class throws, naming the quoted
    // field.
    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    target.mLlPlaceolder = Utils.findRequiredViewAsType(source, R.id.placeholder_view_id, "field 'mLlPlaceolder'", LinearLayout.class);
    target.topview = Utils.findRequiredView(source, R.id.top_view_id, "field 'topview'");
    target.publishView = Utils.findRequiredViewAsType(source, R.id.iv_publish_id, "field 'publishView'", ImageView.class);
    target.uploadPictureView = Utils.findRequiredViewAsType(source, R.id.uploadPregress_id, "field 'uploadPictureView'", UploadPictureView.class);
  }

  @Override
  public void unbind() {
    AlbumMonitorFragment target = this.target;
    // Nulling target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
    target.mLlPlaceolder = null;
    target.topview = null;
    target.publishView = null;
    target.uploadPictureView = null;
  }
}
