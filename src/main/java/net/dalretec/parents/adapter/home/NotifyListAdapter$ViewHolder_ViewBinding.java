/*
 * Attaches the image, title, date and read-count views of a notice list row to
 * NotifyListAdapter.ViewHolder and detaches them on unbind. The constructor looks each view up by
 * id and fails if one is absent or of another type. unbind clears target before the fields, so
 * calling it a second time throws IllegalStateException.
 */
package net.dalretec.parents.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class NotifyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifyListAdapter.ViewHolder target;

  public NotifyListAdapter$ViewHolder_ViewBinding(NotifyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvReadCount = null;
  }
}
