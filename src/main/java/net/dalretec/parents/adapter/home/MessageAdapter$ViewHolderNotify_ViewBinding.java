/*
 * Fills the six fields of a ViewHolderNotify, including the FrameLayout around the icon, with
 * views found by id under the row. unbind nulls every field and releases the holder; a second
 * unbind throws.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class MessageAdapter$ViewHolderNotify_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolderNotify target;

  public MessageAdapter$ViewHolderNotify_ViewBinding(MessageAdapter.ViewHolderNotify target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the notify layout lacks the id or holds a
    // view of another class there.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mFlImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'mFlImg'", FrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ViewHolderNotify target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, the check above rejects any further unbind.
    this.target = null;

    target.mImg = null;
    target.mFlImg = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvDate = null;
    target.mTvUnread = null;
  }
}
