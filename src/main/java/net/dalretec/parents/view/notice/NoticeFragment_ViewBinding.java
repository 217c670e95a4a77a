/*
 * Assigns NoticeFragment's four @BindView fields from the root view it is given and sets them to
 * null in unbind. Only a source-view constructor exists, so the caller supplies the root to search
 * in. A missing id or a view of the wrong type fails immediately, and the error message names the
 * field. A second unbind throws IllegalStateException.
 */
package net.dalretec.parents.view.notice;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.SwipeView;

import net.dalretec.parents.R;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    // source must be the inflated layout that holds these ids; the search starts at that view, not
    // at an activity window.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_sv_id, "field 'refreshLayout'", SwipeView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'nodata_tv'", TextView.class);
    target.showAll_tv = Utils.findRequiredViewAsType(source, R.id.tv_title_all, "field 'showAll_tv'", TextView.class);
    target.navbar_v = Utils.findRequiredViewAsType(source, R.id.top_view_id, "field 'navbar_v'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.nodata_tv = null;
    target.showAll_tv = null;
    target.navbar_v = null;
  }
}
