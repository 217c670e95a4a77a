/*
 * Turns mList into home message rows, showing each one as a leave request or a notification
 * depending on its type string. getItemViewType picks the row kind. getView inflates a matching
 * layout, or reuses one, keeping the bound holder in the view's tag, then fills it from the item
 * and sets a click listener that opens the item's screen. mList and mContext come from the base
 * class, and mContext is cast to Activity, so it must be one.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.album_module.AlbumViewActivity;
import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.view.CircleNoticeListActivity;
import net.dalretec.parents.view.LeaveListDetailActivity;
import net.dalretec.parents.view.notice.NotificationListActivity;

/**
 * Each element of the inherited mList is cast to Personal.PersonalDataInfo wherever it is read.
 */
public class MessageAdapter extends BaseLeaveConfirmAdapter {

    /**
     * Row kind codes returned by getItemViewType and compared in getView; ListView uses them to
     * decide which recycled rows it may pass back as convertView.
     */
    private static final int VIEW_TYPE_LEAVE = 0;
    private static final int VIEW_TYPE_NOTIFY = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    private static final int VIEW_TYPE_HOMEWORK = 3;
    private static final int VIEW_TYPE_ALBUM_CIRCKE = 4;


    public MessageAdapter(Context context){
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        Personal.PersonalDataInfo item = (Personal.PersonalDataInfo) mList.get(position);
        String iType = item.type;
        // A type of "vacation", in any letter case, makes a leave row; every other type, unknown
        // ones included, makes a notification row. item.type must not be null because
        // equalsIgnoreCase is called on it.
        if (iType.equalsIgnoreCase("vacation")){
            type = VIEW_TYPE_LEAVE;

        }else{
            type = VIEW_TYPE_NOTIFY;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        ViewHolderLeave holderLeave = null;
        ViewHolderNotify holderNotify = null;
        HomeworkViewHolder holderHomework = null;
        ClassDynamicViewHolder holderClassDynamic = null;
        // A new row is inflated with no parent and gets a fresh holder stored as its tag, so later
        // reuse skips the view lookups.
        if (convertView == null){
            if (type == VIEW_TYPE_LEAVE){
                convertView = View.inflate(mContext, R.layout.item_message_leave, null);
                holderLeave = new ViewHolderLeave(convertView);
                convertView.setTag(holderLeave);
            }else if (type == VIEW_TYPE_NOTIFY){
                convertView = View.inflate(mContext, R.layout.item_message_notify, null);
                holderNotify = new ViewHolderNotify(convertView);
                convertView.setTag(holderNotify);
            }else if (type == VIEW_TYPE_HOMEWORK){
                convertView = View.inflate(mContext, R.layout.item_home_homework, null);
                holderHomework = new HomeworkViewHolder(convertView);
                convertView.setTag(holderHomework);
            }else if (type == VIEW_TYPE_ALBUM_CIRCKE){
                convertView = View.inflate(mContext, R.layout.item_class_dynamic, null);
                holderClassDynamic = new ClassDynamicViewHolder(convertView);
                convertView.setTag(holderClassDynamic);
            }
        }else{
            // A recycled row's tag is cast to this type's holder, which relies on ListView
            // offering only rows that were inflated for the same view type.
            if (type == VIEW_TYPE_LEAVE){
                holderLeave = (ViewHolderLeave)convertView.getTag();
            }else if (type == VIEW_TYPE_NOTIFY){
                holderNotify = (ViewHolderNotify)convertView.getTag();
            }else if (type == VIEW_TYPE_HOMEWORK){
                holderHomework = (HomeworkViewHolder)convertView.getTag();
            }else if (type == VIEW_TYPE_ALBUM_CIRCKE){
                holderClassDynamic = (ClassDynamicViewHolder)convertView.getTag();
            }
        }

        if (type == VIEW_TYPE_LEAVE){
            final Personal.PersonalDataInfo item = (Personal.PersonalDataInfo) mList.get(position);
            // Passes the default avatar resource and item.portrait to GlideLoader for this row's
            // image; the cast needs mContext to be an Activity.
            GlideLoader.loadRoundImage((Activity) mContext, holderLeave.mImg, R.mipmap.ico_touxiang, item.portrait);
            // Name and title are joined with no separator, so name "A" and title "B" show as "AB".
            holderLeave.mTvName.setText(item.name+item.title);
            holderLeave.mTvContent.setText(item.content);
            holderLeave.mTvDate.setText(Utils.getTimeString(mContext, System.currentTimeMillis(), item.timestamp));
            // A new listener is set on every bind, so a reused row opens the detail for the item
            // now at this position, not the item it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LeaveListDetailActivity.startTargetActivity(mContext, item.id, false);
                }
            });
            // Hands the agree label, the item's state, its id and the row position to the base
            // class to set up that button.
            initButtonStatus(holderLeave.mTvAgree, item.state, item.id, position);
        }else if (type == VIEW_TYPE_NOTIFY){
            final Personal.PersonalDataInfo item = (Personal.PersonalDataInfo)mList.get(position);
            // Chooses the icon and default heading from the type, compared ignoring case.
            if (item.type.equalsIgnoreCase("inform")){
                holderNotify.mImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_xiaoxi));
                holderNotify.mTvName.setText(mContext.getString(R.string.message_notice));
            }else if (item.type.equalsIgnoreCase("system")){
                holderNotify.mImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_xitong));
                holderNotify.mTvName.setText(mContext.getString(R.string.system_notice));
            }else if (item.type.equalsIgnoreCase("community")){
                holderNotify.mImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_liaotiantongzhi));
                holderNotify.mTvName.setText(mContext.getString(R.string.circle_message));
            }else if (item.type.equalsIgnoreCase("chat_message")){
                holderNotify.mImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_weixin));
                holderNotify.mTvName.setText(mContext.getString(R.string.chat_message));
            }else if (item.type.equalsIgnoreCase("album")){
                holderNotify.mImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_xiangcegengxin));
                holderNotify.mTvName.setText(mContext.getString(R.string.album_message));
            }
            // A non-empty title replaces the heading just chosen, so a "system" item titled "X"
            // shows "X" next to the system icon.
            if (!Utils.isTextEmpty(item.title)){
                holderNotify.mTvName.setText(item.title);
            }
            holderNotify.mTvContent.setText(item.content);
            // The unread count is shown as text, so 3 becomes "3"; the badge is hidden when the
            // count is 0.
            holderNotify.mTvUnread.setText(item.unread+"");
            // Visibility is set in both branches because a reused row may still carry the state
            // left by an earlier item.
            if (item.unread == 0){
                holderNotify.mTvUnread.setVisibility(View.GONE);
            }else{
                holderNotify.mTvUnread.setVisibility(View.VISIBLE);
            }
            if (item.timestamp != null) {
                holderNotify.mTvDate.setText(Utils.getTimeString(mContext, System.currentTimeMillis(), item.timestamp));
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Maps the exact type string to a screen code; any other string keeps -1,
                    // which matches no case below, so the click does nothing.
                    int typeListActivity = -1;
                    switch (item.type){
                        case "inform":
                            typeListActivity = 0;
                            break;
                        case "system":
                            typeListActivity = 1;
                            break;
                        case "community":
                            typeListActivity = 2;
                            break;
                        case "album":
                            typeListActivity = 3;
                            break;
                        case "chat_message":
                            typeListActivity = 4;
                            break;
                    }

                    // Codes 0 and 1 open the notification list with different category arguments,
                    // 2 opens the circle notice list and 3 opens the album view; each cast needs
                    // mContext to be an Activity.
                    switch (typeListActivity){
                        case 0:
                            NotificationListActivity.startTargetActivity(((Activity)mContext), "2");  // 2 通知
                            break;
                        case 1:
                            NotificationListActivity.startTargetActivity(((Activity)mContext), "1");
                            break;
                        case 2:
                            CircleNoticeListActivity.startTargetActivity(((Activity)mContext));
                            break;
                        case 3:
                            AlbumViewActivity.startTargetActivity(((Activity)mContext),false);
                            break;
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Holder for leave rows; ButterKnife.bind fills the annotated fields from the row's view ids
     * when getView creates it.
     */
    static class ViewHolderLeave {
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_agree)
        TextView mTvAgree;
        ViewHolderLeave(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for notification rows; its fields are filled by ButterKnife.bind from the row's view
     * ids.
     */
    static class ViewHolderNotify {
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.fl_img)
        FrameLayout mFlImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_unread)
        TextView mTvUnread;
        ViewHolderNotify(View view){
            ButterKnife.bind(this, view);
        }
    }

    static class HomeworkViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time_or_content)
        TextView mTvTimeOrContent;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        HomeworkViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    static class ClassDynamicViewHolder {
        @BindView(R.id.tv_album_content)
        TextView mTvAlbumContent;
        @BindView(R.id.iv_album_camera)
        ImageView mIvAlbumCameral;
        @BindView(R.id.vf_album)
        ViewFlipper mVfAlbum;
        @BindView(R.id.tv_circle_content)
        TextView mTvCircleContent;
        @BindView(R.id.iv_circle_camera)
        ImageView mIvCircleCamera;
        @BindView(R.id.iv_circle)
        ImageView mIvCircle;
        ClassDynamicViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
