/*
 * Fills the five fields of a ViewHolderLeave with views found by id under the row. unbind nulls
 * them and releases the holder, and a repeat unbind throws.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class MessageAdapter$ViewHolderLeave_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolderLeave target;

  public MessageAdapter$ViewHolderLeave_ViewBinding(MessageAdapter.ViewHolderLeave target,
      View source) {
    this.target = target;

    // A missing id or wrong view class makes the lookup throw, with the quoted field name in the
    // message, so the leave layout needs all five ids.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ViewHolderLeave target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above catch a second unbind.
    this.target = null;

    target.mImg = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvDate = null;
    target.mTvAgree = null;
  }
}
