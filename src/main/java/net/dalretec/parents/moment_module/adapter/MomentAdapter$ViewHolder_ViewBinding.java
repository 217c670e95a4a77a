/*
 * Connects a MomentAdapter.ViewHolder to the views of one inflated row and later disconnects it.
 * The constructor looks up each view by id in source, checks its type and stores it in the holder
 * field. For delete, like, comment, share and video preview it also registers a debouncing click
 * listener that forwards to ViewHolder.onViewClick. Those five views are also kept in fields here
 * so unbind can detach their listeners; unbind then nulls the holder's fields and may run only
 * once.
 */
package net.dalretec.parents.moment_module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirario.module.emoji.EmojiTextView;
import com.prirario.widget.ExpandableTextView;

import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.view.VideoPreviewView;
import net.zalrefen.NineGrid.NineGridRecycleView;

/**
 * ButterKnife绑定代码
 */
public class MomentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private MomentAdapter.ViewHolder target;

    /**
     * Views that received a click listener, kept so unbind can remove exactly those listeners.
     */
    private View deleteClickView;
    private View likeClickView;
    private View commentButtonClickView;
    private View shareButtonClickView;

    private View videoPreviewClickView;

    public MomentAdapter$ViewHolder_ViewBinding(final MomentAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted string names the field in that error message.
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.tv_item_moment_name,
                "field 'name_tv'", EmojiTextView.class);
        target.header_iv = Utils.findRequiredViewAsType(source, R.id.iv_item_moment_head,
                "field 'header_iv'", ImageView.class);
        target.pictures_rl = Utils.findRequiredViewAsType(source, R.id.grid_item_moment_id,
                "field 'pictures_rl'", NineGridRecycleView.class);
        target.content_tv = Utils.findRequiredViewAsType(source, R.id.expand_text_view,
                "field 'content_tv'", ExpandableTextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.tv_item_moment_time,
                "field 'time_tv'", TextView.class);
        // Clickable views are first found as a plain View so the same object can fill the field
        // and take the listener; the string names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_deleteItem, "field 'delete_tv' and method 'onViewClick'");
        target.delete_tv = Utils.castView(view, R.id.tv_deleteItem, "field 'delete_tv'",
                TextView.class);
        deleteClickView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a double tap reaches onViewClick once; p0 is the clicked view, whose tag
        // holds the row position.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.like_iv = Utils.findRequiredViewAsType(source, R.id.likes_iv,
                "field 'like_iv'", ImageView.class);
        target.likeNumber_tv = Utils.findRequiredViewAsType(source,
                R.id.tv_item_moment_comment_num, "field 'likeNumber_tv'", TextView.class);
        target.comment_ll = Utils.findRequiredViewAsType(source,
                R.id.comment_containers_id, "field 'comment_ll'", ChildLinerLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_likes_ll,
                "field 'like_ll' and method 'onViewClick'");
        // like_ll is declared as a plain View, so unlike delete_tv and the video preview it needs
        // no cast.
        target.like_ll = view;
        likeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_button_id,
                "field 'comment_button' and method 'onViewClick'");
        target.comment_button = view;
        commentButtonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.share_button_id,
                "field 'share_button' and method 'onViewClick'");
        target.share_button = view;
        shareButtonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vpv_video_preview,
                "field 'mVideoPreviewView' and method 'onViewClick'");
        target.mVideoPreviewView = Utils.castView(view, R.id.vpv_video_preview,
                "field 'mVideoPreviewView'", VideoPreviewView.class);
        videoPreviewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }
    @Override
    public void unbind() {
        MomentAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of
        // dereferencing the listener fields cleared below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Listeners are removed further down because the anonymous classes above hold target;
        // detaching them drops that reference from the views.
        this.target = null;
        // Simple fields
        target.name_tv = null;
        target.header_iv = null;
        target.pictures_rl = null;
        target.content_tv = null;
        target.time_tv = null;
        target.delete_tv = null;
        target.like_iv = null;
        target.likeNumber_tv = null;
        target.comment_ll = null;
        target.like_ll = null;
        target.comment_button = null;
        target.share_button = null;
        target.mVideoPreviewView = null;
        // Other fields
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        likeClickView.setOnClickListener(null);
        likeClickView = null;
        commentButtonClickView.setOnClickListener(null);
        commentButtonClickView = null;
        shareButtonClickView.setOnClickListener(null);
        shareButtonClickView = null;
        videoPreviewClickView.setOnClickListener(null);
        videoPreviewClickView = null;
    }
}
