/*
 * Extends the upload base so one grid can hold either several images or a single video, never
 * both. The kind of the first entry sets what the add cell may pick and sets maxImgSize:
 * tempMaxSize while images are chosen, maxVideoSzize (1) once a video is chosen. onActivityResult
 * resets the limit whenever the list is replaced or cleared, so the grid's cell count follows the
 * chosen kind.
 */
package net.draberex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.Utils;

import java.util.List;

import net.dalretec.parents.R;

public abstract class UpLoadingImgAndVedioActivity extends UpLoadingImgActivity {

    /**
     * Stores the image limit so it can be restored after maxImgSize has been lowered for a video.
     */
    private int tempMaxSize = 9;
    private int maxVideoSzize = 1;

    private int uploadType = 0;

    @Override
    public void setImgMaxSize(int maxImgSize) {
        // Saved here as well as in the base field, because picking a video overwrites maxImgSize.
        tempMaxSize = maxImgSize;
        super.setImgMaxSize(maxImgSize);
    }

    /**
     * 初始化GridView
     */
    @Override
    protected void initStaticGridView() {
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // On the add cell, an empty grid lets the user pick images or video, while an
                // existing first entry locks the picker to that kind.
                if (position == waitPhotos.size() && waitPhotos.size() < maxImgSize) {
                    if (waitPhotos.size() == 0) {
                        PictureSelector.create(UpLoadingImgAndVedioActivity.this).openVideoDialogInActivity(PictureMimeType.ofAll(), maxImgSize, waitPhotos);
                    } else if (waitPhotos.get(0).getPictureType().startsWith("image")) {
                        PictureSelector.create(UpLoadingImgAndVedioActivity.this).openVideoDialogInActivity(PictureMimeType.ofImage(), maxImgSize, waitPhotos);
                    } else {
                        PictureSelector.create(UpLoadingImgAndVedioActivity.this).openVideoDialogInActivity(PictureMimeType.ofVideo(), maxImgSize, waitPhotos);
                    }
                } else {
                    // Image cells open the preview under request code 3; video cells play the file
                    // under request code 4.
                    if (waitPhotos.get(position).getPictureType().startsWith("image")) {
                        //图片点击事件
                        PictureSelector.create(UpLoadingImgAndVedioActivity.this).themeStyle(R.style.picture_default_style).openExternalPreviewForResult(position, waitPhotos, 3);
                    } else {
                        //视频点击事件
                        PictureSelector.create(UpLoadingImgAndVedioActivity.this).externalPictureVideoForResult(waitPhotos.get(position).getPath(), 4);
                    }
                }
                Utils.removeSoftKeyboard(UpLoadingImgAndVedioActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> photos = null;
            if (requestCode == 3) {
                photos = PictureSelector.obtainExternalPreResult(data);
                //预览返回
                if (photos.size() > 0) {
                    waitPhotos.clear();
                    waitPhotos.addAll(photos);
                    // With a video selected the limit drops to 1, so getCount gives min(1, 2) = 1
                    // cell and the add cell disappears.
                    if (photos.get(0).getPictureType().startsWith("image")) {
                        maxImgSize = tempMaxSize;
                    } else {
                        maxImgSize = maxVideoSzize;
                    }
                } else {
                    waitPhotos.clear();
                    maxImgSize = tempMaxSize;
                }
                mAdapter.notifyDataSetChanged();
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频选择结果回调
                photos = PictureSelector.obtainMultipleResult(data);
                if (photos.size() > 0) {
                    waitPhotos.clear();
                    waitPhotos.addAll(photos);
                    if (photos.get(0).getPictureType().startsWith("image")) {
                        maxImgSize = tempMaxSize;
                    } else {
                        maxImgSize = maxVideoSzize;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 4) {
                // The extra defaults to true when absent, so the selection is cleared only when
                // the player explicitly returns false.
                boolean isSavedToAlbum = data.getBooleanExtra("videoPreviewSelectResult", true);
                if (!isSavedToAlbum) {
                    waitPhotos.clear();
                    maxImgSize = tempMaxSize;
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 是否是视频上传
     */
    public boolean isVideo() {
        // Only the first entry is checked, since the picker rules keep every entry the same kind.
        return waitPhotos.size() > 0 && waitPhotos.get(0).getPictureType().startsWith("video");
    }

}
