/*
 * Butter Knife binding for ReceiptActivity: it finds R.id.tv_title and R.id.iv_receipt in the root
 * view, casts them, and assigns them to mTvTitle and mIvReceipt. unbind nulls both fields and
 * throws if it is called twice.
 */
package net.dalretec.parents.view.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ReceiptActivity_ViewBinding implements Unbinder {
  private ReceiptActivity target;

  /**
   * For an activity, the window's decor view serves as the root for the view lookups.
   */
  public ReceiptActivity_ViewBinding(ReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptActivity_ViewBinding(ReceiptActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvReceipt = Utils.findRequiredViewAsType(source, R.id.iv_receipt, "field 'mIvReceipt'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReceiptActivity target = this.target;
    // The target is set to null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvReceipt = null;
  }
}
