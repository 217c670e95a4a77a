/*
 * Connects the PayOnlineListAdapter row holder's four view fields to the views of an inflated row
 * by id, and unbind later nulls them together with the stored target.
 */
package net.dalretec.parents.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class PayOnlineListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayOnlineListAdapter.ViewHolder target;

  public PayOnlineListAdapter$ViewHolder_ViewBinding(PayOnlineListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing from the row or the view is of another
    // class.
    target.ivHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'ivHeadimg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PayOnlineListAdapter.ViewHolder target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadimg = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvStatus = null;
  }
}
