/*
 * Finds the title and content inputs and the send view in the given root and assigns them to the
 * activity. It also routes clicks on the send view through ButterKnife's DebouncingOnClickListener
 * to viewsOnClick. The send view is also kept in viewTvSend, so unbind can detach its click
 * listener after the activity's fields are cleared.
 */
package net.dalretec.parents.view.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ReleaseNoticeActivity_ViewBinding implements Unbinder {
  private ReleaseNoticeActivity target;

  /**
   * Kept separately because target.mTvSend is nulled in unbind before the listener is removed.
   */
  private View viewTvSend;

  public ReleaseNoticeActivity_ViewBinding(ReleaseNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseNoticeActivity_ViewBinding(final ReleaseNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'viewsOnClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseNoticeActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvSend = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
