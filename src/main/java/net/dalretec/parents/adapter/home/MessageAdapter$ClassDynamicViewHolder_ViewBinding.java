/*
 * Connects a ClassDynamicViewHolder to the six views of its row. The constructor looks up each
 * view by id under the source view and stores it in the holder's matching field. unbind later
 * nulls all six fields and releases the holder, so a binding can be cleared only once.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class MessageAdapter$ClassDynamicViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ClassDynamicViewHolder target;

  public MessageAdapter$ClassDynamicViewHolder_ViewBinding(
      MessageAdapter.ClassDynamicViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another class, so the layout must contain all six views.
    target.mTvAlbumContent = Utils.findRequiredViewAsType(source, R.id.tv_album_content, "field 'mTvAlbumContent'", TextView.class);
    target.mIvAlbumCameral = Utils.findRequiredViewAsType(source, R.id.iv_album_camera, "field 'mIvAlbumCameral'", ImageView.class);
    target.mVfAlbum = Utils.findRequiredViewAsType(source, R.id.vf_album, "field 'mVfAlbum'", ViewFlipper.class);
    target.mTvCircleContent = Utils.findRequiredViewAsType(source, R.id.tv_circle_content, "field 'mTvCircleContent'", TextView.class);
    target.mIvCircleCamera = Utils.findRequiredViewAsType(source, R.id.iv_circle_camera, "field 'mIvCircleCamera'", ImageView.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ClassDynamicViewHolder target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAlbumContent = null;
    target.mIvAlbumCameral = null;
    target.mVfAlbum = null;
    target.mTvCircleContent = null;
    target.mIvCircleCamera = null;
    target.mIvCircle = null;
  }
}
