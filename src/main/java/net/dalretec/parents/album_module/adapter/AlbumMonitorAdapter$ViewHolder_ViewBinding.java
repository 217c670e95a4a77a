/*
 * Binds the views of one album list row to an AlbumMonitorAdapter.ViewHolder and sends clicks on
 * the delete, share and video preview views to its viewsOnClick method. The constructor looks up
 * each required view by id and casts it to the field's type, and fails if a view is absent or has
 * the wrong type. unbind then clears those fields and removes the three click listeners, and it
 * may run only once.
 */
package net.dalretec.parents.album_module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.view.VideoPreviewView;
import net.zalrefen.NineGrid.NineGridRecycleView;

public class AlbumMonitorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the bindings as cleared.
   */
  private AlbumMonitorAdapter.ViewHolder target;

  /**
   * Keeps the delete view so unbind can still remove its click listener after the holder's field
   * has been cleared.
   */
  private View view2131296708;

  private View view2131296802;

  private View view2131297694;

  public AlbumMonitorAdapter$ViewHolder_ViewBinding(final AlbumMonitorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", LinearLayout.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_album_head, "field 'headImageView'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.tv_item_album_name, "field 'name_tv'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_rc_id, "field 'contentView'", NineGridRecycleView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The delete view is stored as a plain View, so it needs no cast, unlike the video preview
    // below.
    view = Utils.findRequiredView(source, R.id.iv_delete_id, "field 'mTvDelete' and method 'viewsOnClick'");
    target.mTvDelete = view;
    view2131296708 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, so a quick
    // double tap does not run viewsOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shared_id, "field 'mIvShared' and method 'viewsOnClick'");
    target.mIvShared = view;
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vpv_video_preview, "field 'mVideoPreviewView' and method 'viewsOnClick'");
    // findRequiredView fetches the view untyped for the click binding. castView then checks that
    // it is a VideoPreviewView before storing it in the holder.
    target.mVideoPreviewView = Utils.castView(view, R.id.vpv_video_preview, "field 'mVideoPreviewView'", VideoPreviewView.class);
    view2131297694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumMonitorAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of reaching the kept views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLayout = null;
    target.headImageView = null;
    target.name_tv = null;
    target.contentView = null;
    target.mTvContent = null;
    target.mTvDate = null;
    target.mTvDelete = null;
    target.mIvShared = null;
    target.mVideoPreviewView = null;

    // Listeners are removed through the kept views because the holder fields cleared above no
    // longer reach them.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
  }
}
