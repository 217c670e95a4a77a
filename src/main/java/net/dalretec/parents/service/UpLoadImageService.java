/*
 * Runs a pending post in the background. It reads a cached JSON of text and media items, uploads
 * each item, then calls one of several save APIs with the collected image ids and video keys.
 * Images are Base64-encoded and sent one at a time through the app's upload API. Each returned id
 * is persisted, so a restarted run resumes at the next item. A video item instead fetches a
 * storage token, is compressed when large, is uploaded, and is followed by a thumbnail upload
 * before the save call. Progress, finish and stop signals travel over EventBus, and a stop event
 * makes the service stop itself.
 */
package net.dalretec.parents.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.compressor.VideoCompress;
import com.prirario.FileUtil;
import com.prirario.JsonUtil;
import com.prirario.Utils;
import com.prirario.module.photoalbum.FileUtils;
import com.zc.zclive.utils.QnyUploadHelper;

import java.io.File;
import java.util.UUID;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.CacheHandler;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.album_module.Bean.AlbumBean;
import net.dalretec.parents.album_module.Bean.GetQnyTokenBean;
import net.dalretec.parents.bean.UploadFile;
import net.dalretec.parents.bean.moments.CirCleData;
import net.utils.Base64;
import net.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A started service that is also its own API listener: every request made with mSubscriber reports
 * back to onApiResult or onApiError, and those two methods drive the next step.
 */
public class UpLoadImageService extends Service implements SubscriberOnNextListener {

    /**
     * Replaced before each request; only the latest subscriber is kept.
     */
    private ProgressSubscriber mSubscriber;

    private String mContent;
    private String apiType;
    private String flag;
    private String studentId;

    private JSONObject jsonObject;

    /**
     * Serves both as the index of the next item in mUpLoadArray and as the count of images already
     * uploaded. Resuming with three stored ids therefore starts at datas[3].
     */
    private int mUpLoadedNum = 0;
    private JSONArray mUpLoadArray = null;
    /**
     * Server ids of uploaded images. They are mirrored into shared preferences after each upload
     * so an interrupted run can resume.
     */
    private JSONArray mUpLoadIdsArray = null;
    private JSONObject mTempObject = null;
    /**
     * Tells the token result handler whether the token is for the video itself or for its
     * thumbnail.
     */
    private String upLoadFlag;
    private String UPLoadFlag_VIDEO = "UPLoadFlag_VIDEO";
    private String UPLoadFlag_IMAGE = "UPLoadFlag_IMAGE";
    private File mOutputPath;//压缩文件的存放地址
    /**
     * Set by compressVideo. It selects which file startUploadVideo sends and how its progress is
     * scaled.
     */
    private boolean mIsCompressVideo;

    /**
     * Keys returned for the uploaded video and its thumbnail, passed to the save call; they are
     * null until the upload callbacks set them.
     */
    private String mVedioKey;
    private String videoImageKey;
    private String mImgPath;


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is driven only by start commands and events.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Pairs with the unregister in onDestroy. Without it, the stop events posted by the
        // finishing paths would never reach this service.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset before loading so holdPhotoData can replace it with the count of persisted ids.
        mUpLoadedNum = 0;
        // The pending post is read from a fixed file in the cache directory; the finishing paths
        // delete this file.
        String dataStr = FileUtil.readFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath() + "/album_data.json");
        holdPhotoData(dataStr);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SharedPreferenceHandler.getAlbumDatasIds(this);

        // The compressed copy is temporary and is removed only here, not after its upload.
        if (mOutputPath != null && mOutputPath.exists() && mOutputPath.isFile()) {
            mOutputPath.delete();
        }
    }

    /**
     * Parses the pending post, restores progress and starts uploading. An empty string stops the
     * service at once, while malformed JSON is only logged and nothing starts.
     */
    private void holdPhotoData(String dataStr) {
        if (dataStr == null || Utils.isTextEmpty(dataStr) || dataStr.equalsIgnoreCase("")) {
            this.stopSelf();
            return;
        }

        try {
            jsonObject = new JSONObject(dataStr);
            mContent = jsonObject.optString("content");
            mUpLoadArray = jsonObject.optJSONArray("datas");
            apiType = jsonObject.optString("apitype");
            flag = jsonObject.optString("flag");
            studentId = jsonObject.optString("studentid");

            String idStr = SharedPreferenceHandler.getAlbumDatasIds(this);
            // A stored value of -1 or an empty string means there are no earlier uploads to
            // resume.
            if (idStr != null && !idStr.equalsIgnoreCase("-1") && !idStr.equalsIgnoreCase("")) {
                mUpLoadIdsArray = new JSONArray(idStr);
            }

            if (mUpLoadIdsArray != null) {
                mUpLoadedNum = mUpLoadIdsArray.length();
            }
            startUpLoad();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one Base64-encoded image. The file name comes from the current item, and the target
     * folder is community for apitype 5 and album otherwise.
     */
    private void startUploadPhoto(String pathStr) {
        mSubscriber = new ProgressSubscriber(UpLoadImageService.this, this, false, ApiType.UploadFile, null);
        if (apiType.equalsIgnoreCase("5")) {
            DataLoader.getInstance(this).uploadfile(mSubscriber, pathStr, mTempObject.optString("fileName"), "community");
        } else {
            DataLoader.getInstance(this).uploadfile(mSubscriber, pathStr, mTempObject.optString("fileName"), "album");
        }
    }

    /**
     * Runs on the main thread even when the event is posted from one of the worker threads below,
     * so stopSelf is called from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        Object data = event.data;
        switch ((BaseEventType) event.type) {
            case EventType_Service_Read_Album_From_File:
                holdPhotoData((String) data);
                break;
            case EventType_Encode_To_Base64_Pic:
                startUploadPhoto((String) data);
                break;
            case EventType_Album_Stop_Service:
                UpLoadImageService.this.stopSelf();
                break;
        }
    }

    private void startUpLoad() {
        // Picks the item at mUpLoadedNum. Once the index runs past the end of datas, optJSONObject
        // returns null and the post is saved instead.
        mTempObject = mUpLoadArray.optJSONObject(mUpLoadedNum);
        if (mTempObject == null) {
            //判断如果文件都上传到服务器就转存数据
            mUpLoadedNum = 0;
            startSend();
            //删除缓存的本地文件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //消除已经上传的缓存
                    SharedPreferenceHandler.deleteAlbumDatasIds(KindergartenApplication.getInstance());
                    //删除相册json缓存
                    FileUtil.deleteFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath() + "/album_data.json");
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Stop_Service, null));
                }
            }).start();
            return;
        } else {
            // Any fileType that does not start with image, including a missing one, is treated as
            // a video.
            if (mTempObject.optString("fileType").startsWith("image")) {
                try {
                    String path = mTempObject.optString("file");
                    startUploadPhoto(Base64.encodeBase64File(path));
                } catch (Exception e) {
                    // Encoding failures are only logged, which leaves the service with no request
                    // outstanding.
                    e.printStackTrace();
                }
            } else {

                upLoadFlag = UPLoadFlag_VIDEO;
                // The token arrives in onApiResult, which continues with compressVideo because
                // upLoadFlag now holds the video value.
                getToken("2");
            }

        }
    }

    /**
     * 开始上传七牛
     */
    private void startUploadVideo(String token) {
        //七牛上传
        final String path = mTempObject.optString("filePath");
        final String key = UUID.randomUUID().toString();
        //压缩后的文件存在且不为空时上传压缩文件，否则上传原文件
        final String upPath = mOutputPath != null && mOutputPath.exists() && mOutputPath.isFile() && mOutputPath.length() != 0 && mIsCompressVideo ? mOutputPath.getPath() : path;
        Log.i("uploadVideoService", "key:" + key + "\nsize:" + Utils.getFilsSize(upPath));
        QnyUploadHelper.uploadVideo(this, upPath, key, token, new QnyUploadHelper.VedioUploadListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                // Maps upload progress onto the range left after compression. With compression, a
                // percent of 0.4 gives 50 + 18 = 68; without it, 0.4 gives 38. The last 5 points
                // are left for the thumbnail.
                int progress = (int) (mIsCompressVideo ? 50 + percent * 45 : percent * 95);
                Log.i("uploadVideoService", "progress:" + progress);
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Video_UpLoad_Progress, progress));
            }

            @Override
            public void onUploadVideoSuccess(JSONObject res) {
                Log.i("uploadVideoService", "onUploadVideoSuccess:" + res);
                // The video key is kept for startSend. From here the run goes on to the thumbnail
                // or to startSend, not back to startUpLoad.
                mVedioKey = res.optString("key");
                //生成缩略图成功进行图片上传，失败项直接发送
                Bitmap bitmap = Utils.getVideoThumbnail(path);
                if (bitmap != null) {
                    mImgPath = Utils.bitmap2File(UpLoadImageService.this, bitmap, String.valueOf(System.currentTimeMillis()));
                    if (mImgPath != null && new File(mImgPath).exists()) {
                        upLoadFlag = UPLoadFlag_IMAGE;
                        getToken("2");
                    } else {
                        startSend();
                    }
                } else {
                    startSend();
                }
            }

            @Override
            public void onUploadVideoFailed(int errorCode, String errMsg) {
                Log.i("uploadVideoService", "onUploadVideoFailed:" + errMsg);
                ToastUtils.show("上传失败：" + errMsg);
                // A failed video upload abandons the whole post: listeners are told sending
                // finished, the cached JSON is removed and the service stops.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //发送完成通知
                        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Send_Finish, null));
                        //删除相册json缓存
                        FileUtil.deleteFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath() + "/album_data.json");
                        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Stop_Service, null));
                    }
                }).start();
            }
        });
    }

    /**
     * 视频缩略图上传
     */
    private void startUploadVideoThumbnail(String token) {
        // Dashes are stripped, so thumbnail keys are 32 characters long while video keys keep the
        // 36-character UUID form.
        final String key = UUID.randomUUID().toString().replace("-", "");
        Log.i("uploadVideoService", "mImgPath:" + mImgPath);
        QnyUploadHelper.uploadVideo(this, mImgPath, key, token, new QnyUploadHelper.VedioUploadListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                // Fills the last 5 points of the progress bar; for example, a percent of 0.6 gives
                // 95 + 3 = 98.
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Video_UpLoad_Progress, 95 + (int) (percent * 5)));
            }

            @Override
            public void onUploadVideoSuccess(JSONObject res) {
                videoImageKey = res.optString("key");
                File imgFile = new File(mImgPath);
                if (imgFile.exists()) {
                    // The local thumbnail file is only needed until its upload succeeds.
                    imgFile.delete();
                }
                startSend();
            }

            @Override
            public void onUploadVideoFailed(int errorCode, String errMsg) {
                // A thumbnail failure still saves the post, with videoImageKey left as it was.
                startSend();
            }
        });
    }

    /**
     * Requests a storage token; onApiResult routes the result by upLoadFlag. Type 2 is used for
     * both video and thumbnail uploads.
     */
    private void getToken(String type) {
        mSubscriber = new ProgressSubscriber(UpLoadImageService.this, this, false, ApiType.publicGetQnyToken, null);
        DataLoader.getInstance(this).publicGetQnyToken(mSubscriber, type);
    }

    private void startSend() {
        // Chooses the save call by apitype. Type 1 also needs flag to parse as an integer, 2 sends
        // no video keys and is skipped when studentId is null, and 5 or any other value sends both
        // keys.
        if (apiType.equalsIgnoreCase("1")) {
            // flag must hold a decimal integer here, otherwise parseInt throws
            // NumberFormatException.
            int id = Integer.parseInt(flag);
            mSubscriber = new ProgressSubscriber(UpLoadImageService.this, this, false, ApiType.parentSaveClassAlbum, null);
            DataLoader.getInstance(this).parentSaveClassAlbum(mSubscriber, mContent, getImgIds(), "1", id, mVedioKey, videoImageKey);
        } else if (apiType.equalsIgnoreCase("2")) {
            if (studentId != null) {
                mSubscriber = new ProgressSubscriber(UpLoadImageService.this, this, false, ApiType.saveGrowUp, null);
                DataLoader.getInstance(this).saveGrowUp(mSubscriber, mContent, getImgIds(), studentId);
            }
        } else if (apiType.equalsIgnoreCase("5")) {
            mSubscriber = new ProgressSubscriber(UpLoadImageService.this, this, false, ApiType.SaveCommunity, null);
            DataLoader.getInstance(this).saveCommunity(mSubscriber, mContent, getImgIds(), mVedioKey, videoImageKey);
        } else {
            mSubscriber = new ProgressSubscriber(UpLoadImageService.this, this, false, ApiType.saveClassAlbum, null);
            DataLoader.getInstance(this).saveClassAlbum(mSubscriber, mContent, getImgIds(), mVedioKey, videoImageKey);
        }
    }

    @Override
    public void onApiResult(Object bean, ApiType apiType, Object params) {
        switch (apiType) {
            case UploadFile:
                if (bean instanceof UploadFile) {
                    mUpLoadedNum++;
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Image_UpLoad_Num, mUpLoadedNum));
                    UploadFile file = (UploadFile) bean;
                    if (mUpLoadIdsArray == null) {
                        mUpLoadIdsArray = new JSONArray();
                    }
                    mUpLoadIdsArray.put(file.id);
                    // The whole id array is rewritten to preferences after every single upload, so
                    // progress survives a restart at any point.
                    SharedPreferenceHandler.deleteAlbumDatasIds(UpLoadImageService.this);
                    SharedPreferenceHandler.saveAlbumDatasIds(UpLoadImageService.this, mUpLoadIdsArray.toString());
                    // A count equal to the number of items means every item was an image and all
                    // are uploaded; otherwise the next item is started.
                    if (mUpLoadedNum == mUpLoadArray.length()) {
                        //发送数据
                        startSend();
                    } else {
                        startUpLoad();
                    }
                }
                break;
            case parentSaveClassAlbum://相册
            case saveClassAlbum://园所圈
            case saveGrowUp://成长档案
            case SaveCommunity://家校圈
                // The type of the save result decides which list receives the new entry; other
                // result types only get the toast and the finish event.
                if (bean instanceof AlbumBean.AlbumDataBean) {//相册
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Save_Item, bean));
                } else if (bean instanceof CirCleData) {//园所圈
                    CirCleData data = (CirCleData) bean;
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Circle_Insert_Item, data));
                }
                ToastUtils.show("操作成功");
                // Success resets progress and clears the stored ids, so the next start does not
                // resume this post.
                mUpLoadedNum = 0;
                //发送完成通知
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Send_Finish, null));
                //消除已经上传的缓存
                SharedPreferenceHandler.deleteAlbumDatasIds(UpLoadImageService.this);
                SharedPreferenceHandler.getAlbumDatasIds(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //删除相册json缓存
                        FileUtil.deleteFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath() + "/album_data.json");
                        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Stop_Service, null));
                    }
                }).start();
                break;
            case publicGetQnyToken://获取七牛云token
                if (bean instanceof GetQnyTokenBean) {
                    String token = ((GetQnyTokenBean) bean).getData();
                    // The same token result leads either to compressing and uploading the video or
                    // to uploading its thumbnail, depending on which step requested it.
                    if (TextUtils.equals(upLoadFlag, UPLoadFlag_VIDEO)) {
                        compressVideo(token);
                    } else if (TextUtils.equals(upLoadFlag, UPLoadFlag_IMAGE)) {

                        startUploadVideoThumbnail(token);
                    }
                }
                break;
        }

    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object params) {
        // Any failed request abandons the post: image upload, token or save. Stored ids and the
        // cached JSON are cleared and the service stops. Cleanup comes before the toast, so a
        // message that fails to parse as ApiResult JSON cannot skip it.
        try {
            mUpLoadedNum = 0;
            SharedPreferenceHandler.deleteAlbumDatasIds(UpLoadImageService.this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //删除相册json缓存
                    FileUtil.deleteFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath() + "/album_data.json");
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Stop_Service, null));
                }
            }).start();
            ToastUtils.show(JsonUtil.fromJson(result.error.getMessage(), ApiResult.class).message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把Id拼装成字符串
     */
    private String getImgIds() {
        // Returns null when no image was uploaded, as in a video-only post. Otherwise ids [12, 15]
        // build "12,15," and the trailing comma is cut to give "12,15".
        if (mUpLoadIdsArray == null || mUpLoadIdsArray.length() == 0) {
            return null;
        }
        String idsStr = "";
        for (int i = 0; i < mUpLoadIdsArray.length(); i++) {
            String str = mUpLoadIdsArray.optString(i);
            idsStr += (str + ",");
        }

        if (idsStr.contains(",")) {
            idsStr = idsStr.substring(0, idsStr.length() - 1);
        }

        return idsStr;
    }

    /**
     * 压缩视频文件
     */
    private void compressVideo(final String token) {
        final String path = mTempObject.optString("filePath");
        double fileSize = Utils.getFilsSize(path);
        // Files below 100, in the unit Utils.getFilsSize returns, are uploaded as they are,
        // without compression.
        if (fileSize < 100) {//较小的视频文件不需要压缩
            mIsCompressVideo = false;
            startUploadVideo(token);
            return;
        }

        mIsCompressVideo = true;
        // The time-based name keeps a new copy from overwriting an earlier one; onDestroy removes
        // the file.
        mOutputPath = new File(FileUtils.getCameraDir(this), "out_" + System.currentTimeMillis() + ".mp4");
        VideoCompress.compressVideoMedium(path, mOutputPath.getAbsolutePath(), new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                Utils.getFilsSize(mOutputPath.getPath());
                startUploadVideo(token);
            }

            @Override
            public void onFail() {
                // Compression failure ends the run the same way a failed video upload does.
                ToastUtils.show("压缩视频文件失败");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //发送完成通知
                        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Send_Finish, null));
                        //删除相册json缓存
                        FileUtil.deleteFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath() + "/album_data.json");
                        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Stop_Service, null));
                    }
                }).start();
            }

            @Override
            public void onProgress(float percent) {
                // Compression fills the first half of the progress bar; for example, a percent of
                // 80 gives 40.
                int p = (int) (percent * 0.5);
                Log.i("uploadVideoService", "progress:" + p);
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Video_UpLoad_Progress, p));
            }
        });
    }
}
