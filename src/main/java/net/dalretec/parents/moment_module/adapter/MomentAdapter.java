/*
 * Turns a list of circle posts (CirCleData) into item_moment_list rows for a list view. getView
 * reuses or inflates a row and fills avatar, text, time, author colour, likes, nested comment rows
 * and video preview, then tags the clickable views with the row position. Clicks on those views
 * come back through ViewHolder.onViewClick, which reads the tag to find the item, toggles likes
 * locally and reports a MomentItemOption. Clicks on a comment row go to commentOperation instead.
 * Until setItems supplies a list the adapter reports zero rows, and setMonitorWords switches
 * content to highlighted, collapsible text and blocks like, comment and share.
 */
package net.dalretec.parents.moment_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.module.emoji.EmojiTextView;
import com.prirario.module.emoji.EmojiUtils;
import com.prirario.widget.ExpandableTextView;
import com.prirario.widget.GlideLoader;

import java.util.List;

import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.moments.CirCleBean;
import net.dalretec.parents.bean.moments.CirCleData;
import net.dalretec.parents.homework_module.view.VideoPreviewView;
import net.utils.StringUtil;
import net.zalrefen.NineGrid.NineGridRecycleView;

/**
 * 校园圈list view adapter
 */
public class MomentAdapter extends BaseAdapter {

    //Item 操作枚举
    public enum MomentItemOption {
        /**
         * Lisk is also the default option onViewClick reports, so a like click arrives as Lisk
         * without a case assigning it.
         */
        Lisk,               //喜欢
        Comment,            //评论
        Delete,             //删除
        Share,               //重新分享
        VideoPriview    //视频预览
    }

    //圈子逻辑操作接口
    public interface MomentListListener {
        //点击按钮
        void listViewOperation(MomentItemOption option, int cellPosition);

        //评论回复
        void commentOperation(boolean fromSelf,int cellPosition, int commentPosition, CirCleData.CommentsBean commentsBean);
    }

    //圈子监控关键字跳转至编辑页接口回调
    public interface CommentListener {
        //评论
        void replyComment(CirCleData cirCleData);

        void callbackMonitorClassData(List<CirCleBean.ClassesBean> classList);
    }


    /**
     * Non-static inner class, so onViewClick reads the adapter's items, listener, monitorWords and
     * cannotOperation directly.
     */
    public class ViewHolder {
        EmojiTextView name_tv;                      //姓名标题
        ImageView header_iv;                        //头像图片
        NineGridRecycleView pictures_rl;            //图片列表
        ExpandableTextView content_tv;              //内容描述文本
        TextView time_tv;                           //时间文本
        TextView delete_tv;                         //删除按钮
        ImageView like_iv;                          //喜欢 图片显示
        TextView likeNumber_tv;                     //喜欢 数量显示
        ChildLinerLayout comment_ll;                //评论容器
        View like_ll;                               //喜欢按钮

        View comment_button;                        //评论按钮

        View share_button;                          //分享，转发

        VideoPreviewView mVideoPreviewView;         //视频预览


        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }


        public void onViewClick(View view) {
            // Delete and video preview stay usable in monitor mode and when cannotOperation is
            // set; like, comment and share are dropped in either case, so no count changes and no
            // callback fires.
            if (view.getId() != R.id.tv_deleteItem && view.getId() != R.id.vpv_video_preview) {
                if (monitorWords != null) {
                    return;
                }
            }
            if (view.getId() != R.id.tv_deleteItem && view.getId() != R.id.vpv_video_preview) {
                if (cannotOperation) {
                    return;
                }
            }
            MomentItemOption option = MomentItemOption.Lisk;
            // The tag is the row position set in getView; the video preview gets it only when the
            // item has a video, which is also the only time that view is visible.
            CirCleData item = items.get((int) view.getTag());
            //统一接口返回
            switch (view.getId()) {
                // Example: likes 5 with islikes false becomes 6 and true; a second click returns
                // to 5 and false. The change is drawn at once and the listener then receives Lisk.
                case R.id.iv_likes_ll://喜欢
                    //显示计算
                    item.setLikes(item.likes + (item.islikes == false ? 1 : -1));
                    //如果是喜欢状态就变为非喜欢状态，反之
                    item.islikes = item.islikes == false ? true : false;
                    setupLike(like_iv, likeNumber_tv, item);   //给喜欢状态切换图片显示
                    break;
                case R.id.comment_button_id://评论回复
                    option = MomentItemOption.Comment;
                    break;
                case R.id.tv_deleteItem:    //删除
                    option = MomentItemOption.Delete;
                    break;
                case R.id.share_button_id:  //分享重新发送
                    option = MomentItemOption.Share;
                    break;
                case R.id.vpv_video_preview://视频预览图点击
                    option = MomentItemOption.VideoPriview;
                    break;
            }
            // Every click that passes the guards reaches the listener with the position read from
            // the tag.
            if (listener != null) {
                listener.listViewOperation(option, (int) view.getTag());
            }
        }
    }


    /**
     * Kept by reference from setItems; removeCell and refreshMomentCell edit this same list.
     */
    private List<CirCleData> items;
    private MomentListListener listener;

    private int type = 0;
    private Context context;
    /**
     * When true, like, comment and share clicks are ignored; the owner sets it directly.
     */
    public boolean cannotOperation;

    /**
     * Non-null switches to monitor mode: content is highlighted by these words, split on '|', and
     * like, comment and share are blocked.
     */
    private String monitorWords;

    private final AppUserInfo userInfo;

    //区分收起与展开
    private SparseBooleanArray mCollapsedStatus;

    public MomentAdapter(Context context, MomentListListener listener, int type) {
        this.context=context;
        this.listener=listener;
        this.type=type;
        // Logged-in user read once; rows compare its userId with post authors, comment authors and
        // reply targets.
        userInfo = DataLoader.getInstance(context).getLoginInfo();
    }

    public void setItems(List<CirCleData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 移除某一个Cell
     *
     * @param postion
     */
    public void removeCell(int postion) {
        // Throws IndexOutOfBoundsException for a position outside the list, and fails if setItems
        // has not supplied one.
        items.remove(postion);
        notifyDataSetChanged();
    }

    /**
     * 刷新指定的Cell
     *
     * @param postion
     * @param item
     */
    public void refreshMomentCell(int postion, CirCleData item) {
        // Remove then insert at the same index replaces the item in place and keeps list order.
        items.remove(postion);
        items.add(postion, item);
        notifyDataSetChanged();
    }

    /**
     * 是否需要监视信息
     */
    public void setMonitorWords(String monitorWords) {
        this.monitorWords = monitorWords;
        // Also creates the per-position expand/collapse map used by monitored content; a new map
        // resets every row's expanded state whenever the words are set.
        mCollapsedStatus = new SparseBooleanArray();
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row carries its holder in the view tag, so binding runs once per inflated row;
        // everything below must reset each field, because a reused row still shows the previous
        // item's state.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_moment_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /* ----------显示内容---------------------------------- */
        CirCleData item = items.get(position);
        //图片显示
        if (item.pic.length() > 0 || item.thumb_pics.size() > 0) {
            holder.pictures_rl.setVisibility(View.VISIBLE);
        } else {
            holder.pictures_rl.setVisibility(View.GONE);
        }
        //圈子分享图片
        holder.pictures_rl.setSpaceWidth(90);
        holder.pictures_rl.setPics(item.pics,item.thumb_pics);
        //头像
        GlideLoader.loadRoundImage((Activity) context, holder.header_iv, item.pic);
        //圈子发表的内容
        if(monitorWords != null) {
            // Content words matching any monitor word are coloured red; words "a|b" become the
            // array [a, b]. The collapse map and position let the text view restore this row's
            // expanded state on reuse.
            holder.content_tv.setText(StringUtil.matcherSearchContent(item.content,monitorWords.split("\\|"), "#E6212A"), mCollapsedStatus, position);
        } else {
            holder.content_tv.setText(item.content);
        }
        holder.time_tv.setText(Utils.getTimeString(context, System.currentTimeMillis(), item.time));
        // equalsIgnoreCase compares the ids without regard to letter case; own posts show the wode
        // string instead of the author's name.
        if(userInfo.userId.equalsIgnoreCase(item.userid)) {
            holder.name_tv.setText(context.getString(R.string.wode));
            holder.name_tv.setTextColor(context.getResources().getColor(R.color.color33)); //自己

        } else {
            holder.name_tv.setText(item.name);
            holder.name_tv.setTextColor(context.getResources().getColor(R.color.colorBlue_46));
        }

        //是否是管理者，管理者显示橙色；非管理者，显示蓝色
        if(item.is_from_root == 1) {
            //是老师，橙色
            holder.name_tv.setTextColor(context.getResources().getColor(R.color.yellow_FF9900));
        } else {
            // The colour chosen by is_from_root replaces the one set just above, for own and other
            // posts alike.
            holder.name_tv.setTextColor(context.getResources().getColor(R.color.colorBlue_46));
        }

        setupLike(holder.like_iv, holder.likeNumber_tv, item);

        // Removes only comment rows added by an earlier bind, so a reused row does not accumulate
        // comments.
        holder.comment_ll.clearChildView();
        //评论内容 显示
        if (item.comments.size() > 0) {
            holder.comment_ll.setVisibility(View.VISIBLE);
            //班级圈 监听回复
            for (int pos = 0; pos < item.comments.size(); pos++) {
                final CirCleData.CommentsBean commentsBean = item.comments.get(pos);
                //评论 换行
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                View view = View.inflate(context, R.layout.item_moments_comment, null);
                view.setLayoutParams(params);
                // The container was just cleared, so index pos appends the comments in list order.
                holder.comment_ll.addChildView(view, pos, params);
                TextView leftName = view.findViewById(R.id.tv_item_comment_left);
                TextView RightName = view.findViewById(R.id.tv_item_comment_right);
                TextView reply = view.findViewById(R.id.tv_reply);
                TextView content = view.findViewById(R.id.tv_item_comment_content);

                String meString = context.getResources().getString(R.string.wode);
                // The click below passes !isSelf as fromSelf, so a comment written by another user
                // arrives with fromSelf true.
                final boolean isSelf = userInfo.userId.equalsIgnoreCase(commentsBean.formid);
                //发表人
                leftName.setText(isSelf ? meString : commentsBean.formname);

                // With no reply target, the reply label and target name are hidden and only the
                // author name shows.
                if (Utils.isTextEmpty(commentsBean.toname)) {
                    RightName.setVisibility(View.GONE);
                    reply.setVisibility(View.GONE);
                } else {
                    RightName.setVisibility(View.VISIBLE);
                    reply.setVisibility(View.VISIBLE);
                    //回复
                    String name = "";
                    if (userInfo.userId.equalsIgnoreCase(commentsBean.toid)) {
                        name = meString;
                    } else {
                        name = commentsBean.toname;
                    }
                    RightName.setText(name);
                }

                // Content goes through EmojiUtils twice, first to tags and then to a CharSequence
                // with emoji spans, and is set as SPANNABLE.
                String commentContent = EmojiUtils.convertToTag(commentsBean.content);
                content.setText(new SpannableString(EmojiUtils.getEmojiCharSequence(commentContent)), TextView.BufferType.SPANNABLE);
                // Copied into finals so the anonymous listener captures this iteration's values.
                final int commentPos = pos;
                final int commentTag = position;

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.commentOperation(!isSelf,commentTag, commentPos, commentsBean);
                        }
                    }
                });

                RightName.setTag(commentsBean);
                leftName.setTag(commentsBean);
            }
        }
        else{
            holder.comment_ll.setVisibility(View.GONE);
        }
        //视频预览
        holder.mVideoPreviewView.setVisibility(View.GONE);
        // The preview was hidden just above, so a reused row that showed a video loses it when
        // this item has none.
        if (!TextUtils.isEmpty(item.videoKey)) {
            holder.mVideoPreviewView.setVisibility(View.VISIBLE);
            holder.mVideoPreviewView.setTag(position);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Example: a 1080 px wide display with 90 dp at density 3 (270 px) gives (1080 - 270)
            // / 2 = 405 px.
            int width = (wm.getDefaultDisplay().getWidth() - Utils.dipToPixels(context, 90)) / 2;
            holder.mVideoPreviewView.setSize(width);
            holder.mVideoPreviewView.setImage(item.videoImageKey);
        }

        holder.delete_tv.setVisibility(!item.iscreator ? View.GONE : View.VISIBLE);

        // These tags are the positions onViewClick reads back; they are set on every bind because
        // reused rows still hold the old ones.
        holder.delete_tv.setTag(position);
        holder.like_ll.setTag(position);
        holder.comment_button.setTag(position);
        holder.share_button.setTag(position);
        return convertView;
    }

    /**
     * 喜欢状态图片切换
     *
     * @param like_iv
     * @param likeNumber_tv
     * @param item
     */
    private void setupLike(ImageView like_iv, TextView likeNumber_tv, CirCleData item) {
        //显示图片状态查询
        like_iv.setImageResource(item.islikes ? R.mipmap.banji_ico_xin_p : R.mipmap.banji_ico_xin);
        // Appending "" turns the count into text; an int passed to setText would be read as a
        // string resource id.
        likeNumber_tv.setText(item.likes + "");
    }

}
