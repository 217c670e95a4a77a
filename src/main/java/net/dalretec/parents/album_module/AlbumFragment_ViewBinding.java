/*
 * Looks up six views of an AlbumFragment under a given root view, stores them in the fragment's
 * fields, and later clears them. Binding happens once, in the constructor, and unbind undoes it
 * and may run only once.
 */
package net.dalretec.parents.album_module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;
import net.dalretec.parents.album_module.view.UploadPictureView;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  /**
   * Each lookup is required. A missing id, or a view that is not of the requested class, makes the
   * call throw, and the quoted field name appears in the error message.
   */
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'mSwipeView'", SwipeView.class);
    target.placeholder_view = Utils.findRequiredView(source, R.id.placeholder_view_id, "field 'placeholder_view'");
    target.topview = Utils.findRequiredView(source, R.id.top_view_id, "field 'topview'");
    target.publishView = Utils.findRequiredViewAsType(source, R.id.iv_publish_id, "field 'publishView'", ImageView.class);
    target.uploadPictureView = Utils.findRequiredViewAsType(source, R.id.uploadPregress_id, "field 'uploadPictureView'", UploadPictureView.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view_id, "field 'content_view'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // The held target also works as a "still bound" flag. Nulling it first makes a second unbind
    // throw instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeView = null;
    target.placeholder_view = null;
    target.topview = null;
    target.publishView = null;
    target.uploadPictureView = null;
    target.content_view = null;
  }
}
