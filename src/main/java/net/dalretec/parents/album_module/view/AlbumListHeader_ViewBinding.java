/*
 * Binds the seven view fields of AlbumListHeader by id from a source view and clears them on
 * unbind. Binding fails if any view is missing or has the wrong type. When no separate source is
 * given, the header itself is searched.
 */
package net.dalretec.parents.album_module.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class AlbumListHeader_ViewBinding implements Unbinder {
  private AlbumListHeader target;

  public AlbumListHeader_ViewBinding(AlbumListHeader target) {
    // The header is both target and source because its layout is inflated into it as its own
    // children.
    this(target, target);
  }

  public AlbumListHeader_ViewBinding(AlbumListHeader target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so every field
    // is non-null after construction.
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvAlbumTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_album_total_num, "field 'mTvAlbumTotalNum'", TextView.class);
    target.mTvLikesTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_likes_total_num, "field 'mTvLikesTotalNum'", TextView.class);
    target.mRlAboutMe = Utils.findRequiredViewAsType(source, R.id.rl_about_me, "field 'mRlAboutMe'", RelativeLayout.class);
    target.mTvAboutMeNum = Utils.findRequiredViewAsType(source, R.id.tv_about_me_num, "field 'mTvAboutMeNum'", TextView.class);
    target.mTvNewAboutMeNum = Utils.findRequiredViewAsType(source, R.id.tv_new_about_me_num, "field 'mTvNewAboutMeNum'", TextView.class);
    target.mTvMonthData = Utils.findRequiredViewAsType(source, R.id.tv_month_data, "field 'mTvMonthData'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumListHeader target = this.target;
    // Guards against a second unbind: the target is cleared first, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClass = null;
    target.mTvAlbumTotalNum = null;
    target.mTvLikesTotalNum = null;
    target.mRlAboutMe = null;
    target.mTvAboutMeNum = null;
    target.mTvNewAboutMeNum = null;
    target.mTvMonthData = null;
  }
}
