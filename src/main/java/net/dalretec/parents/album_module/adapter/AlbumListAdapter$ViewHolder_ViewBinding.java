/*
 * Connects an AlbumListAdapter.ViewHolder to the views of one inflated row: the constructor finds
 * each required view by id, stores it in the holder's field, and attaches a debounced click
 * listener to six of them that forwards to the holder's viewsOnClick. Each clickable view is also
 * kept in a private field so unbind can detach its listener later. unbind clears the holder's
 * fields and those listeners, and may run only once per binding.
 */
package net.dalretec.parents.album_module.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.view.VideoPreviewView;
import net.dalretec.parents.moment_module.adapter.ChildLinerLayout;
import net.zalrefen.NineGrid.NineGridRecycleView;

public class AlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AlbumListAdapter$ViewHolder_ViewBinding(final AlbumListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Reused for each clickable view: fetched untyped first so it can be both cast into the holder
    // field and kept for unbind.
    View view;
    // The required lookups throw if the id is missing from source or, for the typed variants, the
    // view has a different class; the quoted text names the field in that error.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_album_head, "field 'headImageView'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.tv_item_album_name, "field 'name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.tv_item_album_time, "field 'time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_transport_grown, "field 'mBtnTransportGrown' and method 'viewsOnClick'");
    target.mBtnTransportGrown = Utils.castView(view, R.id.btn_transport_grown, "field 'mBtnTransportGrown'", Button.class);
    // Kept so unbind can remove this listener without going through the holder.
    view2131296372 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_album_bt_id, "field 'delete_bt' and method 'viewsOnClick'");
    target.delete_bt = Utils.castView(view, R.id.delete_album_bt_id, "field 'delete_bt'", Button.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_rc_id, "field 'contentView'", NineGridRecycleView.class);
    view = Utils.findRequiredView(source, R.id.share_iv_id, "field 'share_iv' and method 'viewsOnClick'");
    target.share_iv = Utils.castView(view, R.id.share_iv_id, "field 'share_iv'", ImageView.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ll_id, "field 'comment_button_ll' and method 'viewsOnClick'");
    // Stored as a plain View, so no cast is needed, unlike the button and image fields.
    target.comment_button_ll = view;
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.comment_num_tv = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_num, "field 'comment_num_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_likes_ll, "field 'likes_ll' and method 'viewsOnClick'");
    target.likes_ll = view;
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.likes_iv = Utils.findRequiredViewAsType(source, R.id.likes_iv, "field 'likes_iv'", ImageView.class);
    target.like_num_tv = Utils.findRequiredViewAsType(source, R.id.tv_item_like_num, "field 'like_num_tv'", TextView.class);
    target.comment_ll = Utils.findRequiredViewAsType(source, R.id.comment_containers_id, "field 'comment_ll'", ChildLinerLayout.class);
    view = Utils.findRequiredView(source, R.id.vpv_video_preview, "field 'mVideoPreviewView' and method 'viewsOnClick'");
    target.mVideoPreviewView = Utils.castView(view, R.id.vpv_video_preview, "field 'mVideoPreviewView'", VideoPreviewView.class);
    view2131297694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
  }

  /**
   * Reads target into a local first so the holder's fields can still be cleared after this binding
   * is marked as released.
   */
  @Override
  public void unbind() {
    AlbumListAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImageView = null;
    target.name_tv = null;
    target.time_tv = null;
    target.mBtnTransportGrown = null;
    target.delete_bt = null;
    target.mTvContent = null;
    target.contentView = null;
    target.share_iv = null;
    target.comment_button_ll = null;
    target.comment_num_tv = null;
    target.likes_ll = null;
    target.likes_iv = null;
    target.like_num_tv = null;
    target.comment_ll = null;
    target.mVideoPreviewView = null;

    // Listeners are removed from the stored views so those views no longer reference the holder
    // through their click callbacks.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
  }

  /**
   * Null after unbind; this is also the value unbind checks.
   */
  private AlbumListAdapter.ViewHolder target;

  /**
   * Each of these holds one clickable view for listener removal; they are set in the constructor
   * and nulled in unbind.
   */
  private View view2131296372;

  private View view2131296433;

  private View view2131297168;

  private View view2131296408;

  private View view2131296752;

  private View view2131297694;
}
