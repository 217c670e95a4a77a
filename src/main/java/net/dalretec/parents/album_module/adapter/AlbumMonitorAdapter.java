/*
 * Fills each row of an album list with one post: author avatar and name, a grid of pictures, an
 * optional video preview, the post text with monitored words highlighted, its time, and a delete
 * button shown only for posts the user created. getView reuses a row's ViewHolder through the view
 * tag. It also stores the current post as the tag on the delete, share and video views, so the
 * holder's viewsOnClick can pass that post to the AlbumMonitorListener set through setListener.
 * The login info is read once in the constructor and used to label the user's own posts.
 */
package net.dalretec.parents.album_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;
import com.prirario.widget.MsgDialog;

import java.util.ArrayList;

import net.draberex.BaseActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.ClassAlbum;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.homework_module.view.VideoPreviewView;
import net.utils.StringUtil;
import net.zalrefen.NineGrid.NineGridRecycleView;

import org.json.JSONObject;

/**
 * desc: 相册内容item
 **/
public class AlbumMonitorAdapter extends MyBaseAdapter<ClassAlbum.SubBean> {

    /**
     * Optional receiver of delete and video preview actions; while it is null those clicks do
     * nothing.
     */
    private AlbumMonitorListener listener;
    private final AppUserInfo userInfo;
    /**
     * Words to highlight, separated by '|'. It starts empty so getView can split it even before
     * setMonitorWords is called.
     */
    private String monitorWords ="";

    public AlbumMonitorAdapter(Context context) {
        super(context);
        // Read once. If the login changes later, the "mine" label in getView still compares
        // against this user.
        userInfo = DataLoader.getInstance(context).getLoginInfo();
    }

    public void setListener(AlbumMonitorListener listener) {
        this.listener = listener;
    }

    public void setMonitorWords(String monitorWords) {
        this.monitorWords = monitorWords;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates the layout, binds a holder and sets the grid spacing once. A recycled
        // row takes its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_album_scroll, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.contentView.setSpaceWidth(20);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ClassAlbum.SubBean albumContent = mList.get(position);
        GlideLoader.loadRoundImage((Activity) mContext, viewHolder.headImageView, albumContent.pic);
        // A case-insensitive match between the login user id and the post's user id shows the
        // localized "mine" text instead of the author name.
        viewHolder.name_tv.setText(userInfo.userId.equalsIgnoreCase(albumContent.userid) ? mContext.getText(R.string.wode) : albumContent.name);
        viewHolder.setImgs(albumContent.pics , albumContent.thumbPics);
        // Hidden first so a recycled row that showed a video does not keep showing it for a post
        // without one.
        viewHolder.mVideoPreviewView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(albumContent.videoKey)) {
            viewHolder.mVideoPreviewView.setVisibility(View.VISIBLE);
            viewHolder.mVideoPreviewView.setTag(albumContent);
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // Preview width is half of the screen width minus 36dp. For example, a 1080 px display
            // at 3x density gives (1080 - 108) / 2 = 486 px.
            int width = (wm.getDefaultDisplay().getWidth() - Utils.dipToPixels(mContext, 36)) / 2;
            viewHolder.mVideoPreviewView.setSize(width);
            viewHolder.mVideoPreviewView.setImage(albumContent.videoImageKey);
        }
        // monitored words are separated by '|' and highlighted in the content
        viewHolder.mTvContent.setText(
                StringUtil.matcherSearchContent(albumContent.content,monitorWords.split("\\|"),"#E6212A"));
        viewHolder.mTvDate.setText(Utils.getTimeString(mContext, System.currentTimeMillis(),
                albumContent.time));
        // Tags carry the post to viewsOnClick. They are reset on every bind so a recycled row acts
        // on the post it now shows.
        viewHolder.mTvDelete.setTag(albumContent);
        viewHolder.mIvShared.setTag(albumContent);
        // Delete is offered only when the post's iscreator flag is set.
        if (albumContent.iscreator) {
            viewHolder.mTvDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvDelete.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds a row's views; the binding class fills its view fields when ButterKnife.bind runs in
     * the constructor.
     */
    class ViewHolder {
        LinearLayout mItemLayout;
        ImageView headImageView;
        TextView name_tv;
        NineGridRecycleView contentView;
        TextView mTvContent;
        TextView mTvDate;
        View mTvDelete;
        View mIvShared;
        private JSONObject mSharedObj;
        private ArrayList<String> mPics;
        VideoPreviewView mVideoPreviewView;

        /**
         * Keeps the full-size list and hands both the full and the thumbnail lists to the grid.
         */
        public void setImgs(ArrayList<String> pics , ArrayList<String> thumbPics) {
            this.mPics=pics;
            contentView.setPics(pics , thumbPics);
        }

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Called by the binding for the three clickable views; each view's tag holds the post set
         * in getView.
         */
        public void viewsOnClick(final View view) {
            switch (view.getId()) {
                // Requires mContext to be a BaseActivity. The listener is asked to delete only
                // from inside the dialog's click handler, so nothing happens until the user
                // confirms.
                case R.id.iv_delete_id:
                    ((BaseActivity) mContext).showTipsDialog(mContext.getString(R.string.album_delete_comfirm), mContext.getString(R.string.sure),
                            mContext.getString(R.string.cancel), new MsgDialog.LeftBtnClickListener() {
                        @Override
                        public void onClick() {
                            if (listener != null) {
                                listener.deleteAlbum((ClassAlbum.SubBean) view.getTag());
                            }
                        }
                    }, null);
                    break;
                case R.id.iv_shared_id:
                    break;
                // This view is visible only when the post has a video key, and getView sets its
                // tag in that same case.
                case R.id.vpv_video_preview:
                    if (listener != null) {
                        listener.videoPreview((ClassAlbum.SubBean) view.getTag());
                    }
                    break;
            }
        }
    }

    /**
     * Implemented by the screen hosting the list to act on the post chosen in a row.
     */
    public interface AlbumMonitorListener {
        void deleteAlbum(ClassAlbum.SubBean subBean);

        void videoPreview(ClassAlbum.SubBean subBean);
    }

}
