/*
 * Shows the signed-in user's stored photo and lets them replace it with one picked image. At
 * start, and after each successful upload, a Personal request fills mUserInfo. When
 * baiduFaceSwitch is 1 the photo and the edit view are shown; any other value shows a placeholder
 * and the close banner. A picked image goes through a confirm dialog into waitPhotos and then to
 * startUpload, and the startSend override sends the first photo's URL as updateBaiduImage.
 */
package net.dalretec.parents.album_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.widget.GlideLoader;
import com.prirario.widget.MsgDialog;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.UpLoadingImgActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.utils.ToastUtils;
import net.zalrefen.PhotoViewer;

public class MinePhotoActivity extends UpLoadingImgActivity implements SubscriberOnNextListener {
    @BindView(R.id.iv_mine)
    ImageView mIvMine;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.rl_close)
    RelativeLayout mRlClose;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.iv_is_open_album)
    ImageView mIvIsOpenAlbum;

    /**
     * Stays null until the first Personal reply arrives; the photo tap checks it.
     */
    private AppUserInfo mUserInfo;

    public static void StartAct(Context context) {
        Intent intent = new Intent(context, MinePhotoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_photo);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        setNavbarTitle("我的照片");
        // Inherited uploader settings: the type "album" and a limit of one image, which fits
        // startSend reading only the first photo.
        mUploadImgType = "album";
        setImgMaxSize(1);
        // This first profile request fills the view state in onApiResult.
        mSubscriber = new ProgressSubscriber<>(MinePhotoActivity.this, mContext, false, ApiType.Personal, null);
        DataLoader.getInstance(mContext).personal(mSubscriber);
    }

    @OnClick({R.id.iv_mine, R.id.iv_close, R.id.ll_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine://查看
                // Preview opens only when the switch equals 1. mUserInfo is null until the
                // Personal reply arrives, so an earlier tap does nothing.
                if (mUserInfo != null && mUserInfo.baiduFaceSwitch == 1) {
                    PhotoViewer photoViewer = new PhotoViewer(mContext, 0);
                    ArrayList<String> mImgUrls = new ArrayList<>();
                    mImgUrls.add(mUserInfo.baiduImageUrl);
                    photoViewer.setOnlineImgList(mImgUrls);
                    photoViewer.showPhotoViewer(view);
                }
                break;
            case R.id.iv_close:
                mRlClose.setVisibility(View.GONE);
                break;
            case R.id.ll_edit://编辑
                // Editing needs a login: with no login info the login screen opens with a bottom
                // slide animation, otherwise the image picker opens.
                if (DataLoader.getInstance(MinePhotoActivity.this).getLoginInfo() == null) {//跳转到登陆界面
                    LoginActivity.startTargetActivity(this);
                    overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
                } else {
                    PictureSelector.create(mContext)//启动图片选择
                            .openDialogInActivity(PictureMimeType.ofImage(), null, false, false);

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the picker's CHOOSE_REQUEST opens the dialog; cancel
        // discards the pick and confirm uploads it.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            showTipsDialog(getString(R.string.uploading_baidu_img_confirm), getString(R.string.cancel), getString(R.string.confirm), new MsgDialog.LeftBtnClickListener() {
                @Override
                public void onClick() {
                    clearUploadData();
                }
            }, new MsgDialog.RightBtnClickListener() {
                @Override
                public void onClick() {
                    // 图片、视频、音频选择结果回调
                    try {
                        // The new pick replaces any earlier waitPhotos before the upload starts;
                        // an error while reading the result is only printed, and nothing is
                        // uploaded.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        waitPhotos.clear();
                        waitPhotos.addAll(selectList);
                        startUpload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * 清空数据
     */
    private void clearUploadData() {
        // Drops the picked photos and restores the one-image limit, so the next pick starts from
        // scratch.
        waitPhotos.clear();
        setImgMaxSize(1);
    }

    @Override
    public void startSend() {
        // Sends only the first entry of waitPhotos, by its URL, together with schoolregid from the
        // stored login info, so waitPhotos must not be empty here.
        mSubscriber = new ProgressSubscriber<>(MinePhotoActivity.this, mContext, false, ApiType.updateBaiduImage, null);
        DataLoader.getInstance(mContext).updateBaiduImage(mSubscriber, SharedPreferenceHandler.getLoginInfo(mContext).schoolregid, waitPhotos.get(0).getUrl());
    }

    @Override
    public void onApiResult(Object respData, ApiType type, Object tag) {
        // Every reply first closes the progress dialog and lets the parent handle it, then goes
        // through the switch.
        removeDialogCustom();
        super.onApiResult(respData, type, tag);
        switch (type) {
            case Personal:
                if (respData instanceof Personal) {
                    mUserInfo = ((Personal) respData).userinfo;
                    // Only the value 1 counts as a stored photo; any other value resets the view
                    // to the placeholder state.
                    if (mUserInfo.baiduFaceSwitch == 1) {//已编辑
                        mRlClose.setVisibility(View.GONE);
                        mLlEdit.setVisibility(View.VISIBLE);
                        GlideLoader.load(mContext, mIvMine, mUserInfo.baiduImageUrl);
                        mIvIsOpenAlbum.setImageResource(R.mipmap.ic_open);
                    } else {//未编辑
                        mRlClose.setVisibility(View.VISIBLE);
                        mLlEdit.setVisibility(View.GONE);
                        mIvMine.setImageResource(R.mipmap.ic_no_img);
                        mIvIsOpenAlbum.setImageResource(R.mipmap.ic_close);
                    }
                }
                break;
            case updateBaiduImage: {//上传照片
                ToastUtils.show("上传成功");
                // Fetching the profile again sends the new state back through the Personal branch,
                // which shows the uploaded photo.
                mSubscriber = new ProgressSubscriber<>(MinePhotoActivity.this, mContext, false, ApiType.Personal, null);
                DataLoader.getInstance(mContext).personal(mSubscriber);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType type, Object tag) {

    }
}
