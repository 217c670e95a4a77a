/*
 * Fills the album row holder's single image field with the view whose id is iv_Img inside the
 * inflated row, and sets it back to null on unbind. The constructor must run before unbind, and a
 * second unbind throws because target is cleared first.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ArticleAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleAlbumAdapter.ViewHolder target;

  public ArticleAlbumAdapter$ViewHolder_ViewBinding(ArticleAlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_Img, "field 'mIvImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleAlbumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
  }
}
