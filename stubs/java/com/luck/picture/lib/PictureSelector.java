// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频选择与预览的入口。
 * 选择结果以 Activity 结果返回（请求码 PictureConfig.CHOOSE_REQUEST，只选视频时为 189），
 * 调用方在 onActivityResult 里用 obtainMultipleResult 读取；可删除的预览用 obtainExternalPreResult 读取。
 */
public final class PictureSelector {
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static final String EXTRA_PREVIEW_RESULT = "extra_preview_result_media";
    static final String EXTRA_THEME = "extra_theme";
    static final String EXTRA_CHOOSE_MODE = "extra_choose_mode";
    static final String EXTRA_MAX_SELECT_NUM = "extra_max_select_num";
    static final String EXTRA_SELECT_LIST = "extra_select_list";
    static final String EXTRA_ENABLE_CROP = "extra_enable_crop";
    static final String EXTRA_CIRCLE_CROP = "extra_circle_crop";
    static final String EXTRA_POSITION = "extra_position";
    static final String EXTRA_PREVIEW_LIST = "extra_preview_list";
    static final String EXTRA_FOR_RESULT = "extra_for_result";
    static final String EXTRA_VIDEO_PATH = "extra_video_path";
    // 视频预览返回：false 表示用户删除了该视频
    static final String EXTRA_VIDEO_PREVIEW_RESULT = "videoPreviewSelectResult";

    private final Activity mActivity;
    private final Fragment mFragment;
    private int themeStyleId;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    /**
     * 选择图片。
     *
     * @param maxSelectNum      最多可选张数（含已选的）
     * @param selectionMedia    已选的图片，在列表里显示为选中，结果里保留
     * @param enableCrop        裁剪为居中的正方形（头像）
     * @param circleDimmedLayer 裁剪后只保留内切圆（圆形头像，圆外透明）
     */
    public void openDialogInActivity(int maxSelectNum, List<LocalMedia> selectionMedia, boolean enableCrop, boolean circleDimmedLayer) {
        openGallery(PictureConfig.TYPE_IMAGE, maxSelectNum, selectionMedia, enableCrop, circleDimmedLayer, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择图片和/或视频（PictureMimeType.ofAll()/ofImage()/ofVideo()），图片和视频不能同时选。
     */
    public void openVideoDialogInActivity(int chooseMode, int maxSelectNum, List<LocalMedia> selectionMedia) {
        openGallery(chooseMode, maxSelectNum, selectionMedia, false, false, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 只选视频，结果的请求码为 189。
     */
    public void openOnlyVedioDialogInActivity(int maxSelectNum, List<LocalMedia> selectionMedia) {
        openGallery(PictureConfig.TYPE_VIDEO, maxSelectNum, selectionMedia, false, false, PictureConfig.CHOOSE_VIDEO_REQUEST);
    }

    /**
     * 图片预览（只看）。
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        mActivity.startActivity(previewIntent(mActivity, position, medias, false));
    }

    /**
     * 可删除的图片预览，返回时把剩下的图片交回（obtainExternalPreResult）。
     */
    public void openExternalPreviewForResult(int position, List<LocalMedia> medias, int requestCode) {
        startForResult(previewIntent(mActivity, position, medias, true), requestCode);
    }

    /**
     * 播放视频（本地路径或网络地址）。
     */
    public void openExternalVideoPreview(String path) {
        mActivity.startActivity(videoIntent(mActivity, path, false));
    }

    /**
     * 播放视频（本地路径或网络地址）。
     */
    public void externalPictureVideo(String path) {
        openExternalVideoPreview(path);
    }

    /**
     * 播放可删除的视频，结果里 "videoPreviewSelectResult" 为 false 表示删除了。
     */
    public void externalPictureVideoForResult(String path, int requestCode) {
        startForResult(videoIntent(mActivity, path, true), requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return readList(data, EXTRA_RESULT_SELECTION);
    }

    public static List<LocalMedia> obtainExternalPreResult(Intent data) {
        return readList(data, EXTRA_PREVIEW_RESULT);
    }

    private static List<LocalMedia> readList(Intent data, String key) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            ArrayList<LocalMedia> list = data.getParcelableArrayListExtra(key);
            if (list != null) {
                result.addAll(list);
            }
        }
        return result;
    }

    private void openGallery(int chooseMode, int maxSelectNum, List<LocalMedia> selectionMedia,
                             boolean enableCrop, boolean circleDimmedLayer, int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class);
        intent.putExtra(EXTRA_THEME, themeStyleId);
        intent.putExtra(EXTRA_CHOOSE_MODE, chooseMode);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putParcelableArrayListExtra(EXTRA_SELECT_LIST,
                selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia));
        intent.putExtra(EXTRA_ENABLE_CROP, enableCrop);
        intent.putExtra(EXTRA_CIRCLE_CROP, circleDimmedLayer);
        startForResult(intent, requestCode);
    }

    private Intent previewIntent(Activity activity, int position, List<LocalMedia> medias, boolean forResult) {
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class);
        intent.putExtra(EXTRA_THEME, themeStyleId);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putParcelableArrayListExtra(EXTRA_PREVIEW_LIST, new ArrayList<>(medias));
        intent.putExtra(EXTRA_FOR_RESULT, forResult);
        return intent;
    }

    private Intent videoIntent(Activity activity, String path, boolean forResult) {
        Intent intent = new Intent(activity, PictureVideoPlayActivity.class);
        intent.putExtra(EXTRA_THEME, themeStyleId);
        intent.putExtra(EXTRA_VIDEO_PATH, path);
        intent.putExtra(EXTRA_FOR_RESULT, forResult);
        return intent;
    }

    private void startForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
