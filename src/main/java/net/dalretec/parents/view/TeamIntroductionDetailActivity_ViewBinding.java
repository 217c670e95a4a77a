/*
 * Binds the detail activity's portrait, name and top layout fields from its view tree, and routes
 * portrait clicks to viewsOnClick. The portrait view is kept so that unbind can remove its
 * listener. unbind clears every bound field and throws if called a second time.
 */
package net.dalretec.parents.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class TeamIntroductionDetailActivity_ViewBinding implements Unbinder {
  private TeamIntroductionDetailActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View headImgClick;

  @UiThread
  public TeamIntroductionDetailActivity_ViewBinding(TeamIntroductionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamIntroductionDetailActivity_ViewBinding(final TeamIntroductionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View and then cast, because the same view serves both the field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_headImg, "field 'mIvHeadImg' and method 'viewsOnClick'");
    target.mIvHeadImg = Utils.castView(view, R.id.iv_headImg, "field 'mIvHeadImg'", ImageView.class);
    headImgClick = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to viewsOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mToplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'mToplayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamIntroductionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadImg = null;
    target.mTvName = null;
    target.mToplayout = null;

    // Detaching the listener stops the view from keeping a reference to the cleared target.
    headImgClick.setOnClickListener(null);
    headImgClick = null;
  }
}
