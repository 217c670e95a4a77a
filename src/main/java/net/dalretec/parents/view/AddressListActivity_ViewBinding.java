/*
 * Connects AddressListActivity to its layout: the constructor finds five views by id, stores them
 * in the activity's fields and routes clicks on the search text to viewsOnClick, while unbind
 * reverses all of it.
 */
package net.dalretec.parents.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View tvSearchView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set;
    // onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'viewsOnClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another before passing
    // it on to viewsOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mSwipeview = Utils.findRequiredViewAsType(source, R.id.swipeview, "field 'mSwipeview'", SwipeView.class);
    target.mTvNotFound = Utils.findRequiredViewAsType(source, R.id.tv_notFound, "field 'mTvNotFound'", TextView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mSwipeview = null;
    target.mTvNotFound = null;
    target.mTvNodata = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
