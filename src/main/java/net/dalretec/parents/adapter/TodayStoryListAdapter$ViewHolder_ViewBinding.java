/*
 * Connects each view field of a TodayStoryListAdapter.ViewHolder to its child view in a row view,
 * and later clears those fields. The constructor looks up every view by id inside source and
 * stores it on the holder. unbind reverses this by nulling the same fields and dropping its own
 * reference to the holder, so a field added to the holder needs a line in both places.
 * ButterKnife.bind in the holder's constructor reaches this class.
 */
package net.dalretec.parents.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class TodayStoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null once unbind has run, and that null is how a second
   * unbind call is detected.
   */
  private TodayStoryListAdapter.ViewHolder target;

  @UiThread
  public TodayStoryListAdapter$ViewHolder_ViewBinding(TodayStoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if source lacks the id or the
    // view found is not of the given class. So the row layout must contain all thirteen ids with
    // these view types.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.ivLiulang = Utils.findRequiredViewAsType(source, R.id.iv_liulang, "field 'ivLiulang'", ImageView.class);
    target.tvLiulang = Utils.findRequiredViewAsType(source, R.id.tv_liulang, "field 'tvLiulang'", TextView.class);
    target.tvMoreList = Utils.findRequiredViewAsType(source, R.id.tv_more_list, "field 'tvMoreList'", TextView.class);
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayStoryListAdapter.ViewHolder target = this.target;
    // A second call throws instead of quietly repeating, because the first call already cleared
    // the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the holder keeps no references to
    // the row's child views after unbinding.
    target.ivType = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.ivCover = null;
    target.ivGood = null;
    target.tvGood = null;
    target.ivLike = null;
    target.tvLike = null;
    target.ivLiulang = null;
    target.tvLiulang = null;
    target.tvMoreList = null;
    target.llGood = null;
    target.llLike = null;
  }
}
