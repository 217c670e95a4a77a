/*
 * Connects the ParentingStoryAdapter row holder's seven view fields to the views of an inflated
 * row by id, and unbind later nulls them together with the stored target.
 */
package net.dalretec.parents.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ParentingStoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParentingStoryAdapter.ViewHolder target;

  public ParentingStoryAdapter$ViewHolder_ViewBinding(ParentingStoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row lacks the id or the view is of
    // another class; that exception stops the binding at that field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLiulang = Utils.findRequiredViewAsType(source, R.id.iv_liulang, "field 'ivLiulang'", ImageView.class);
    target.tvLiuLang = Utils.findRequiredViewAsType(source, R.id.tv_liulang, "field 'tvLiuLang'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ParentingStoryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvUpdate = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivLiulang = null;
    target.tvLiuLang = null;
    target.tvMore = null;
  }
}
