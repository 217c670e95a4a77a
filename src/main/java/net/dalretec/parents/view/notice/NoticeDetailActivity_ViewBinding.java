/*
 * Binds NoticeDetailActivity's six view fields and connects the read-count row's click to
 * viewsOnClick. The click goes through DebouncingOnClickListener, which drops a second tap that
 * arrives before the first has been handled. The row view is also kept in this object so that
 * unbind can remove the listener. A missing id or a view of the wrong type fails at bind time, and
 * the error message names the field.
 */
package net.dalretec.parents.view.notice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  /**
   * Kept separately from the activity's field so the click listener can be removed in unbind after
   * the fields are set to null.
   */
  private View llReadCountView;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
    // One lookup serves both the mLlReadCount field and the click binding; castView then checks
    // that the row is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_read_count, "field 'mLlReadCount' and method 'viewsOnClick'");
    target.mLlReadCount = Utils.castView(view, R.id.ll_read_count, "field 'mLlReadCount'", LinearLayout.class);
    llReadCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // view.getId() in viewsOnClick is R.id.ll_read_count here, because this listener is set on
        // that row only.
        target.viewsOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvReadCount = null;
    target.mLlReadCount = null;

    // Removing the listener drops the click listener's hold on the activity after unbind.
    llReadCountView.setOnClickListener(null);
    llReadCountView = null;
  }
}
