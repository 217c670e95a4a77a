/*
 * Butter Knife binding: it finds the R.id.swipeview view in the given root, casts it to SwipeView
 * and stores it in the fragment's mSwipeview. unbind clears that field and throws if it is called
 * a second time.
 */
package net.dalretec.parents.view.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class PayOnLineListFragment_ViewBinding implements Unbinder {
  private PayOnLineListFragment target;

  public PayOnLineListFragment_ViewBinding(PayOnLineListFragment target, View source) {
    this.target = target;

    target.mSwipeview = Utils.findRequiredViewAsType(source, R.id.swipeview, "field 'mSwipeview'", SwipeView.class);
  }

  @Override
  public void unbind() {
    PayOnLineListFragment target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeview = null;
  }
}
