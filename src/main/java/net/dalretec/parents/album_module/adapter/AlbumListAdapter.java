/*
 * Adapts a list of AlbumBean.AlbumDataBean posts into rows showing author, time, text, images, an
 * optional video preview, the like count and a comment block made of a likers line plus one row
 * per comment. getView reuses rows through the ViewHolder kept in the view's tag and writes the
 * current position into the clickable views' tags; viewsOnClick reads that tag back to find the
 * post. Likes are toggled on the bean and redrawn in place, sharing opens a share window built
 * from the post, and every other action, the like included, is passed to the AlbumListListener
 * with the post. The logged-in user's id, read once in the constructor, decides which names read
 * as the user's own.
 */
package net.dalretec.parents.album_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirario.Utils;
import com.prirario.module.emoji.EmojiUtils;
import com.prirario.widget.GlideLoader;

import java.util.List;

import net.brisarex.Configs;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.album_module.Bean.AlbumBean;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.homework_module.view.VideoPreviewView;
import net.dalretec.parents.moment_module.adapter.ChildLinerLayout;
import net.dalretec.parents.viewinterface.UmengShareInterface;
import net.zalrefen.NineGrid.NineGridRecycleView;
import net.zalrefen.SharedboardWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListAdapter extends MyBaseAdapter<AlbumBean.AlbumDataBean> {

    /**
     * May be null; every call site checks it before use.
     */
    private AlbumListListener listener;
    /**
     * Read once from DataLoader in the constructor and compared case-insensitively with post and
     * comment ids.
     */
    private final AppUserInfo userInfo;

    /**
     * Lisk is the default in viewsOnClick and is what a like click reports; no code here passes
     * Share to the listener.
     */
    public enum AlbumItemOption {
        Lisk, Comment, Delete, Share, VideoPreview, Transport
    }

    public interface AlbumListListener {

        void albumItemOption(AlbumItemOption option, AlbumBean.AlbumDataBean albumDataBean);

        /**
         * on is true when the tapped comment was not written by the current user; cellPosition is
         * the post's index and commentPosition the comment's index within it.
         */
        void commentOperation(boolean on, int cellPosition, int commentPosition, AlbumBean.AlbumDataBean mBean);

    }

    public void setListener(AlbumListListener listener) {
        this.listener = listener;
    }

    public AlbumListAdapter(Context context, AlbumListListener listener) {
        super(context);
        this.listener = listener;
        userInfo = DataLoader.getInstance(context).getLoginInfo();
    }

    /**
     * Swaps the post at position for albumDataBean while keeping its index, then redraws the whole
     * list; position must already be inside mList or remove throws.
     */
    public void refreshAlbumCell(int position, AlbumBean.AlbumDataBean albumDataBean) {
        mList.remove(position);
        mList.add(position, albumDataBean);
        notifyDataSetChanged();
    }

    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The src attribute must be a decimal resource id; a non-numeric src throws
                // NumberFormatException here.
                int id = Integer.parseInt(source);
                Drawable drawable = mContext.getResources().getDrawable(id);
                drawable.setBounds(0, 0, dip2px(mContext, 15), dip2px(mContext, 15));
                return drawable;
            }
        };
        return imgGetter;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 1.5 gives 22.5
        // + 0.5 = 23.0, stored as 23 instead of 22.
        return (int) (dpValue * scale + 0.5f);
    }

    class ViewHolder implements UmengShareInterface {
        @BindView(R.id.iv_item_album_head)
        ImageView headImageView;
        @BindView(R.id.tv_item_album_name)
        TextView name_tv;
        @BindView(R.id.tv_item_album_time)
        TextView time_tv;
        @BindView(R.id.btn_transport_grown)
        Button mBtnTransportGrown;
        @BindView(R.id.delete_album_bt_id)
        Button delete_bt;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.content_rc_id)
        NineGridRecycleView contentView;
        @BindView(R.id.share_iv_id)
        ImageView share_iv;
        @BindView(R.id.comment_ll_id)
        View comment_button_ll;
        @BindView(R.id.tv_item_comment_num)
        TextView comment_num_tv;
        @BindView(R.id.iv_likes_ll)
        View likes_ll;
        @BindView(R.id.likes_iv)
        ImageView likes_iv;
        @BindView(R.id.tv_item_like_num)
        TextView like_num_tv;
        @BindView(R.id.comment_containers_id)
        ChildLinerLayout comment_ll;
        @BindView(R.id.vpv_video_preview)
        VideoPreviewView mVideoPreviewView;
        private List<String> mPics;
        /**
         * Built by initSharedObj and read by umengSharedPopWindow, so the share window shows
         * whatever post this holder last prepared.
         */
        private JSONObject mSharedObj;

        public void setImgs(List<String> pics, List<String> thumb_pics) {
            mPics = pics;
            contentView.setPics(pics, thumb_pics);
        }

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_ll_id, R.id.iv_likes_ll, R.id.delete_album_bt_id, R.id.vpv_video_preview, R.id.share_iv_id, R.id.btn_transport_grown})
        public void viewsOnClick(View view) {
            // The tag is the position getView wrote on the last bind; a missing or non-Integer tag
            // fails here.
            int position = (int) view.getTag();
            final AlbumBean.AlbumDataBean mBean = mList.get(position);
            // Recorded on the bean so the listener receives the row index together with the post.
            mBean.optionPosition = position;
            // Stays Lisk for the like button, since that case sets no option.
            AlbumItemOption option = AlbumItemOption.Lisk;
            switch (view.getId()) {
                case R.id.delete_album_bt_id:
                    option = AlbumItemOption.Delete;
                    break;
                case R.id.comment_ll_id:
                    option = AlbumItemOption.Comment;
                    break;
                case R.id.iv_likes_ll:
                    // The count changes before the flag flips because the sign comes from the old
                    // flag: liked with 5 likes gives 4 and not liked; not liked with 5 gives 6 and
                    // liked.
                    mBean.setLikes(mBean.getLikes() + (mBean.isIslikes() ? -1 : 1));
                    mBean.setIslikes(!mBean.isIslikes());
                    // Redraws this holder's own icon and count right away, without
                    // notifyDataSetChanged.
                    setupLike(likes_iv, like_num_tv, mBean);
                    break;
                case R.id.vpv_video_preview:
                    option = AlbumItemOption.VideoPreview;
                    break;
                case R.id.btn_transport_grown:
                    option = AlbumItemOption.Transport;
                    break;
                case R.id.share_iv_id:
                    initSharedObj(mBean);
                    umengSharedPopWindow();
                    return;
                default:
                    break;
            }
            if (listener != null)
                listener.albumItemOption(option, mBean);
        }

        @Override
        public void initSharedObj(Object object) {
            AlbumBean.AlbumDataBean mBean = (AlbumBean.AlbumDataBean) object;
            mSharedObj = new JSONObject();
            try {
                mSharedObj.putOpt("name", mContext.getString(R.string.shared_alibum));
                mSharedObj.putOpt("link", "https://api.album-app.example/html/album.html?id=" + mBean.getId());
                mSharedObj.putOpt("content", mBean.getContent());
                // Image choice: the video's image key when a video key is present, otherwise the
                // first thumbnail, otherwise getPic(), the same value getView loads as the avatar.
                if (!TextUtils.isEmpty(mBean.getVideoKey())) {
                    mSharedObj.putOpt("mediaType", "Video");
                    mSharedObj.putOpt("img", mBean.getVideoImageKey());
                } else {
                    if (mBean.getThumb_pics().size() > 0) {
                        mSharedObj.putOpt("img", mBean.getThumb_pics().get(0));
                    } else {
                        mSharedObj.putOpt("img", mBean.getPic());
                    }
                }
            } catch (JSONException e) {
                // On a JSON error the trace is printed and mSharedObj is kept, possibly missing
                // the later keys.
                e.printStackTrace();
            }
        }

        @Override
        public void umengSharedPopWindow() {
            // Nothing is shown until initSharedObj has run at least once for this holder.
            if (mSharedObj == null)
                return;
            SharedboardWindow window = new SharedboardWindow(getContext(), mSharedObj);
            window.show();
        }
    }

    private void setupLike(ImageView likes_iv, TextView like_num_tv, AlbumBean.AlbumDataBean mBean) {
        // The icon follows the like flag and the text shows the current count; called both from
        // getView and after a like click.
        likes_iv.setImageResource(mBean.isIslikes() ? R.mipmap.banji_ico_dianzan_per : R.mipmap.banji_ico_dianzannor);
        like_num_tv.setText(String.valueOf(mBean.getLikes()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A fresh row is inflated only when no view is recycled; the holder is stored in its tag
        // so later binds skip the lookups, and the grid spacing is set once here.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.album_list_item, null);
            mHolder = new ViewHolder(convertView);
            mHolder.contentView.setSpaceWidth(20);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final AlbumBean.AlbumDataBean mBean = mList.get(position);
        GlideLoader.loadRoundImage((Activity) mContext, mHolder.headImageView, mBean.getPic());
        boolean user = userInfo.userId.equalsIgnoreCase(mBean.getUserid());
        mHolder.delete_bt.setVisibility(user ? View.VISIBLE : View.GONE);
        mHolder.delete_bt.setVisibility(mBean.isIscreator() ? View.VISIBLE : View.GONE);
        // Own posts show the R.string.wode text instead of the author's name.
        mHolder.name_tv.setText(user ? mContext.getText(R.string.wode) : mBean.getName());
        mHolder.setImgs(mBean.getPics(), mBean.getThumb_pics());
        mHolder.mTvContent.setText(mBean.getContent());

        // Rendered relative to the current time; getTime is passed as a string.
        mHolder.time_tv.setText(Utils.getTimeString(mContext, System.currentTimeMillis(),
                String.valueOf(mBean.getTime())));
        mHolder.comment_num_tv.setText("" + mBean.getComments_number());
        setupLike(mHolder.likes_iv, mHolder.like_num_tv, mBean);
        // Visibility is reset before being set conditionally, since a recycled row still carries
        // the previous post's state.
        mHolder.comment_ll.setVisibility(View.GONE);
        // getLikers() must not be null here; an empty string counts as no likers.
        if (mBean.getLikers().length() > 0 || mBean.getComments().size() > 0) {
            mHolder.comment_ll.setVisibility(View.VISIBLE);
        }
        mHolder.mVideoPreviewView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mBean.getVideoKey())) {
            mHolder.mVideoPreviewView.setVisibility(View.VISIBLE);
            // The video preview gets its position tag only here, when a video exists; hidden
            // previews keep whatever tag they had.
            mHolder.mVideoPreviewView.setTag(position);
            WindowManager wm = (WindowManager) mContext.getSystemService(
                    Context.WINDOW_SERVICE);
            // Half the screen width after taking away 36dp; if 36dp converts to 108 pixels on a
            // 1080-pixel-wide screen, the preview is (1080 - 108) / 2 = 486 pixels.
            int width = (wm.getDefaultDisplay().getWidth()
                    - Utils.dipToPixels(mContext, 12 * 3)) / 2;
            mHolder.mVideoPreviewView.setSize(width);
            mHolder.mVideoPreviewView.setImage(mBean.getVideoImageKey());
        }

        mHolder.mBtnTransportGrown.setVisibility(Configs.TeacherClient ? View.GONE : View.VISIBLE);
        // Positions are rewritten on each bind because recycled views keep their old tags, which
        // viewsOnClick would otherwise read.
        mHolder.likes_ll.setTag(position);
        mHolder.share_iv.setTag(position);
        mHolder.comment_button_ll.setTag(position);
        mHolder.delete_bt.setTag(position);
        mHolder.mBtnTransportGrown.setTag(position);
        // Cleared first so comment rows from a recycled post do not pile up.
        mHolder.comment_ll.clearChildView();
        if (mBean.getComments().size() > 0) {
            for (int i = 0; i < mBean.getComments().size(); i++) {
                final AlbumBean.AlbumDataBean.CommentsBean comment = mBean.getComments().get(i);
                // Copied into finals so each row's click listener keeps its own indices.
                final int commentPosition = i;
                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                View child = View.inflate(mContext, R.layout.item_moments_comment, null);
                child.setLayoutParams(margin);
                mHolder.comment_ll.addChildView(child, i, margin);
                TextView tv_item_comment_left = (TextView) child.findViewById(R.id.tv_item_comment_left);
                TextView tv_item_comment_right = (TextView) child.findViewById(R.id.tv_item_comment_right);
                TextView reply = (TextView) child.findViewById(R.id.tv_reply);
                TextView tv_item_comment_content = (TextView) child.findViewById(R.id.tv_item_comment_content);

                String self = mContext.getResources().getString(R.string.wode);
                // user1 is true when the current user wrote the comment; a click then reports on
                // as false.
                final boolean user1 = userInfo.userId.equalsIgnoreCase(comment.getFormaccount());
                tv_item_comment_left.setText(user1 ? self : comment.getFormname());
                // A comment with no target name is a plain comment, so the target name and reply
                // text are hidden.
                if (Utils.isTextEmpty(comment.getToname())) {
                    tv_item_comment_right.setVisibility(View.GONE);
                    reply.setVisibility(View.GONE);
                } else {
                    tv_item_comment_right.setVisibility(View.VISIBLE);
                    reply.setVisibility(View.VISIBLE);
                    final boolean toUser = userInfo.userId.equalsIgnoreCase(comment.getToid());
                    tv_item_comment_right.setText(toUser ? self : comment.getToname());
                }
                String content = comment.getContent();
                //对表情进行编码
                content = EmojiUtils.convertToTag(content);
                CharSequence charSequence = EmojiUtils.getEmojiCharSequence(content);
                SpannableString spannableString = new SpannableString(charSequence);
                tv_item_comment_content.setText(spannableString, TextView.BufferType.SPANNABLE);

                final int finalPosition = position;
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Stored on the bean before the callback so the listener can read
                            // which comment was tapped.
                            mBean.replayPosition = commentPosition;
                            listener.commentOperation(!user1, finalPosition, commentPosition, mBean);
                        }
                    }
                });
                tv_item_comment_right.setTag(comment);
                tv_item_comment_left.setTag(comment);

            }
        }

        // The likers row is added after the comments but with index 0, the same index the first
        // comment row received.
        if (mBean.getLikers().length() > 0) {
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            View child = View.inflate(mContext, R.layout.view_album_like_name, null);
            child.setLayoutParams(margin);
            mHolder.comment_ll.addChildView(child, 0, margin);
            TextView tv = (TextView) child.findViewById(R.id.likes_name_tv);
            // Names are HTML-escaped so markup in a nickname shows as text; the numeric src is
            // handed to the ImageGetter, which parses it as a drawable id.
            CharSequence spanned = Html.fromHtml("<img src='2131558403'/>  " + TextUtils.htmlEncode(mBean.getLikers())
                    , getImageGetterInstance(), null);
            tv.setText(spanned);
        }
        return convertView;
    }
}
