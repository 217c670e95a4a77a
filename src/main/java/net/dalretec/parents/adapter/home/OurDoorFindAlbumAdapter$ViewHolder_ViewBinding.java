/*
 * Connects the single album image of an OurDoorFindAlbumAdapter row, found by R.id.iv_Img, to its
 * holder field and nulls it on unbind. The lookup fails if the layout lacks that id, and a second
 * unbind throws because target is already cleared.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class OurDoorFindAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OurDoorFindAlbumAdapter.ViewHolder target;

  public OurDoorFindAlbumAdapter$ViewHolder_ViewBinding(OurDoorFindAlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_Img, "field 'mIvImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    OurDoorFindAlbumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
  }
}
