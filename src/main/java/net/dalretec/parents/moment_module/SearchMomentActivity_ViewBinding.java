/*
 * Binds five SearchMomentActivity fields to their views by id: the search box, close icon, cancel
 * text, content frame and no-data text. Each lookup passes a field description along with the
 * expected view class. The single-argument constructor searches from the window's decor view.
 */
package net.dalretec.parents.moment_module;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class SearchMomentActivity_ViewBinding implements Unbinder {
  private SearchMomentActivity target;

  @UiThread
  public SearchMomentActivity_ViewBinding(SearchMomentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMomentActivity_ViewBinding(SearchMomentActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMomentActivity target = this.target;
    // A second unbind throws because target is already null. The fields are nulled only on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClose = null;
    target.mTvCancel = null;
    target.mFlContent = null;
    target.mTvNoData = null;
  }
}
