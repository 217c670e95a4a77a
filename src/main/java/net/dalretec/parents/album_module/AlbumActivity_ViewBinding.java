/*
 * Binds the two AlbumActivity views. The constructors look up top_tabbar_tb_id and viewPager in
 * the source view (the window's decor view by default) and assign them to the activity's fields,
 * failing if either view is missing or has the wrong type. unbind nulls both fields and throws if
 * it is called a second time.
 */
package net.dalretec.parents.album_module;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.TabBarView;

import net.dalretec.parents.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_tabbar_tb_id, "field 'topBarView'", TabBarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.viewPager = null;
  }
}
