/*
 * Shows a header with an album panel and a class-circle panel filled from a Personal object, and
 * opens the matching screen when a panel is clicked. setData must run before any click, since
 * viewsOnClick reads mPersonInfo. A click on a panel with content records the panel type in mType
 * and calls flushViewLogTime. When that call succeeds, onApiResult posts a refresh event carrying
 * the same type, and refreshData hides a panel's new badge by that type. setVf builds album images
 * into mVfAlbum as pages of up to three.
 */
package net.dalretec.parents.frame_module.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.prirario.JsonUtil;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.Configs;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.album_module.AlbumViewActivity;
import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.moment_module.MomentActivity;
import net.dalretec.parents.moment_module.PostCirCleActivity;

import org.greenrobot.eventbus.EventBus;

public class HeaderAlbumCircleView extends LinearLayout implements SubscriberOnNextListener {
    /**
     * Type codes passed to flushViewLogTime and carried in the refresh event; refreshData treats
     * any value other than TYPE_ALBUM as the circle panel.
     */
    private static final int TYPE_ALBUM = 0;
    private static final int TYPE_CIRCLE = 1;
    private Context mContext;
    private Personal mPersonInfo;
    private ProgressSubscriber mSubscriber;
    /**
     * Read back in onApiResult when the call completes, so the posted event carries the type of
     * the most recent click.
     */
    private int mType;
    TextView mTvAlbumContent;
    ImageView mIvAlbumCamera;
    ImageView mIvAlbumNew;
    ViewFlipper mVfAlbum;
    TextView mTvCircleContent;
    ImageView mIvCircleCamera;
    ImageView mIvCircle;
    ImageView mIvCircleNew;

    /**
     * Leaves the layout uninflated and the view fields and mContext unset; only the (Context,
     * AttributeSet) constructor, the one used when inflating from XML, binds the views.
     */
    public HeaderAlbumCircleView(Context context) {
        super(context);
    }

    public HeaderAlbumCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_class_dynamic, this);
        // Binding must follow inflate, because the binder looks the views up by id under this
        // layout and throws if any is absent.
        ButterKnife.bind(this);
        mContext = context;
    }

    public void setData(Personal data) {
        mPersonInfo = data;
        Personal.DataInfoBean.AlbumBean albumBean = mPersonInfo.dataInfo.getAlbum();
        mVfAlbum.removeAllViews();
        // A null or empty path list puts the album panel into its prompt state: the camera icon is
        // shown and a publish hint replaces the count.
        if (albumBean.getPath() == null || albumBean.getPath().isEmpty()) {
            mIvAlbumCamera.setVisibility(VISIBLE);
            mTvAlbumContent.setText(mContext.getString(R.string.publish_class_album));
        } else {
            mIvAlbumCamera.setVisibility(GONE);
            setVf(albumBean.getPath());
        }
        // The new badge shows only for new_flag 1; any other value hides it.
        mIvAlbumNew.setVisibility(albumBean.getNew_flag() == 1 ? VISIBLE : GONE);
        Personal.DataInfoBean.CommunityUpdateBean communityUpdateBean = mPersonInfo.dataInfo.getCommunity_update();
        // Each branch sets all four circle views, so a later setData fully overwrites the state
        // left by an earlier one.
        if (communityUpdateBean != null) {
            mIvCircleCamera.setVisibility(GONE);
            mTvCircleContent.setText(communityUpdateBean.getContent());
            if (communityUpdateBean.getPath() == null || communityUpdateBean.getPath().isEmpty()) {
                mIvCircle.setVisibility(GONE);
            } else {
                // Only the first circle image is shown. mIvCircle is set back to VISIBLE
                // here, in case an earlier call hid it.
                mIvCircle.setVisibility(VISIBLE);
                GlideLoader.load(mContext, mIvCircle, communityUpdateBean.getPath().get(0));
            }
            mIvCircleNew.setVisibility(communityUpdateBean.getNew_flag() == 1 ? VISIBLE : GONE);

        } else {
            mIvCircle.setVisibility(GONE);
            mIvCircleCamera.setVisibility(VISIBLE);
            mTvCircleContent.setText(R.string.publish_class_circle);
            mIvCircleNew.setVisibility(GONE);
        }
    }

    /**
     * Hides one panel's new badge without reloading data: 0 hides the album badge, and any other
     * value, for example 1, hides the circle badge.
     */
    public void refreshData(int type) {
        if (type == TYPE_ALBUM) {
            mIvAlbumNew.setVisibility(View.GONE);
        } else {
            mIvCircleNew.setVisibility(View.GONE);
        }
    }

    /**
     * Wired to rl_album and rl_circle by the view binding. mContext must be an Activity, and a
     * BaseActivity on the empty-album path, because it is cast for navigation.
     */
    public void viewsOnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_album://进入专辑
                // The empty-album test matches setData, so a click in the prompt state opens the
                // posting screen instead of the album viewer and makes no view-log call.
                if (mPersonInfo.dataInfo.getAlbum().getPath() == null || mPersonInfo.dataInfo.getAlbum().getPath().isEmpty()) {
                    PostCirCleActivity.startTargetActivity((BaseActivity) mContext, "album", 50, mContext.getString(R.string.add_album));
                } else {
                    AlbumViewActivity.startTargetActivity((Activity) mContext, Configs.TeacherClient);
                    mType = TYPE_ALBUM;
                    // A fresh subscriber per click reports back to this view through onApiResult
                    // or onApiError.
                    mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.flushViewLogTime, null);
                    DataLoader.getInstance(mContext).flushViewLogTime(mSubscriber, mType);
                }
                break;
            case R.id.rl_circle://进入班级圈
                // The circle panel logs the view whether or not it has content, and starts the
                // moments screen after the call is started.
                mType = TYPE_CIRCLE;
                mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.flushViewLogTime, null);
                DataLoader.getInstance(mContext).flushViewLogTime(mSubscriber, mType);
                MomentActivity.startTagActivity((Activity) mContext, 1, mPersonInfo.userinfo.name);
                break;
        }
    }

    /**
     * The count text is capped at "99+", for example 150 paths show "99+" and 42 show "42". Old
     * pages are removed from mVfAlbum in setData, so calling setData again replaces them.
     */
    private void setVf(List<String> list) {
        int number = list.size();
        if (number > 99) {
            mTvAlbumContent.setText(String.format(mContext.getString(R.string.album_count_format), "99+"));
        } else {
            mTvAlbumContent.setText(String.format(mContext.getString(R.string.album_count_format), String.valueOf(number)));
        }
        // Six or more paths give two flipper pages of three, indices 0 to 2 and 3 to 5; for
        // example, 10 paths still show only the first six images.
        if (number >= 6) {
            List<String> flipperList1 = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                flipperList1.add(list.get(i));
            }
            ViewFlipperImgView viewFlipper1 = new ViewFlipperImgView(mContext);
            viewFlipper1.setData(flipperList1);
            List<String> flipperList2 = new ArrayList<>();
            for (int i = 3; i < 6; i++) {
                flipperList2.add(list.get(i));
            }
            ViewFlipperImgView viewFlipper2 = new ViewFlipperImgView(mContext);
            viewFlipper2.setData(flipperList2);
            mVfAlbum.addView(viewFlipper1);
            mVfAlbum.addView(viewFlipper2);

        } else {
            // Under six paths a single page gets the whole list, and ViewFlipperImgView shows at
            // most its first three, so 5 paths show images 0 to 2.
            ViewFlipperImgView viewFlipper = new ViewFlipperImgView(mContext);
            viewFlipper.setData(list);
            mVfAlbum.addView(viewFlipper);
            // A single page has nothing to flip to, so flipping, its interval and both animations
            // are switched off.
            mVfAlbum.stopFlipping();
            mVfAlbum.setFlipInterval(0);
            mVfAlbum.setInAnimation(null);
            mVfAlbum.setOutAnimation(null);
        }
    }

    @Override
    public void onApiResult(Object result, ApiType apiType, Object t) {
        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Refresh_Album_Circle, mType));
    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object t) {
        // The error message is expected to hold a JSON ApiResult whose message is shown in a
        // dialog. A parse failure, a null error or a context that is not a BaseActivity is caught
        // here and only printed.
        try {
            ApiResult apiResult = JsonUtil.fromJson(result.error.getMessage(), ApiResult.class);
            ((BaseActivity) mContext).showTipsDialog(apiResult.message,
                    mContext.getResources().getString(R.string.confirm), null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
