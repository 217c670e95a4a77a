/*
 * Looks up the four views of a video row by id (cover image, play icon, image frame and title) and
 * stores them in the holder's fields. findRequiredViewAsType fails when a view is missing or has
 * another type, so the layout must hold all four. unbind nulls every field and refuses to run
 * twice, because target is set to null before the fields are cleared.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ArticleVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleVideoAdapter.ViewHolder target;

  public ArticleVideoAdapter$ViewHolder_ViewBinding(ArticleVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mFlImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'mFlImg'", FrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvPlay = null;
    target.mFlImg = null;
    target.mTvName = null;
  }
}
