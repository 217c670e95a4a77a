/*
 * Finds the video list, album grid, divider lines, album frame and title in an
 * ArticleImageActivity's layout and assigns them to its fields. It also routes clicks on
 * tv_all_album to myOnClick. unbind reverses both steps, nulling the fields and detaching the
 * click listener, and may run only once.
 */
package net.dalretec.parents.view.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirario.widget.StaticGridView;
import com.prirario.widget.StaticListView;

import net.dalretec.parents.R;

public class ArticleImageActivity_ViewBinding implements Unbinder {
  private ArticleImageActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View viewTvAllAlbum;

  @UiThread
  public ArticleImageActivity_ViewBinding(ArticleImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleImageActivity_ViewBinding(final ArticleImageActivity target, View source) {
    this.target = target;

    target.mLvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'mLvVideo'", StaticListView.class);
    target.mGvAlbum = Utils.findRequiredViewAsType(source, R.id.gv_album, "field 'mGvAlbum'", StaticGridView.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mFlLayoutAlbum = Utils.findRequiredViewAsType(source, R.id.fl_layout_album, "field 'mFlLayoutAlbum'", FrameLayout.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_all_album has no field of its own; the description names the method it serves and appears
    // in the error if the view is missing.
    viewTvAllAlbum = Utils.findRequiredView(source, R.id.tv_all_album, "method 'myOnClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // quick repeated taps call myOnClick once.
    viewTvAllAlbum.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleImageActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvVideo = null;
    target.mGvAlbum = null;
    target.mLine1 = null;
    target.mFlLayoutAlbum = null;
    target.mLine2 = null;
    target.mTvTitle = null;

    // Detaching the listener drops its hold on target, which the anonymous listener captured
    // through the final parameter.
    viewTvAllAlbum.setOnClickListener(null);
    viewTvAllAlbum = null;
  }
}
