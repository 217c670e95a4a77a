/*
 * Looks up the grid view by id, assigns it to the activity's field and clears it again on unbind.
 * The one-argument constructor binds against the window's decor view. A missing or mistyped view
 * fails at bind time, and a second unbind throws IllegalStateException.
 */
package net.dalretec.parents.view.home;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class GartenAlbumActivity_ViewBinding implements Unbinder {
  private GartenAlbumActivity target;

  public GartenAlbumActivity_ViewBinding(GartenAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GartenAlbumActivity_ViewBinding(GartenAlbumActivity target, View source) {
    this.target = target;

    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", GridView.class);
  }

  @Override
  public void unbind() {
    GartenAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridview = null;
  }
}
