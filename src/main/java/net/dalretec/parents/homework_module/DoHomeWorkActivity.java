/*
 * Lets a parent write a homework answer, or reopen one already handed in, and save it with a
 * saveUserHomework request. An answer holds text, pictures in a grid, one recorded audio clip and
 * one video. Submitting sets the uploading flag and calls the inherited startUpload. startSend
 * then saves at once, or, for a local video, takes a chain of steps: an upload token, compression
 * of large files, the video upload, a token for the cover, the first-frame cover upload and
 * finally the save. Each step is started from onApiResult or an upload callback, and upLoadFlag
 * tells which step a returned token is for. Progress and completion go out as EventBus events.
 */
package net.dalretec.parents.homework_module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compressor.VideoCompress;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.FileUtil;
import com.prirario.JsonUtil;
import com.prirario.Utils;
import com.prirario.module.photoalbum.Bimp;
import com.prirario.module.photoalbum.FileUtils;
import com.prirario.widget.GlideLoader;
import com.zc.zclive.utils.QnyUploadHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.UpLoadingImgActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.CacheHandler;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.album_module.Bean.GetQnyTokenBean;
import net.dalretec.parents.album_module.view.UploadPictureView;
import net.dalretec.parents.homework_module.bean.MyhomeworkItem;
import net.dalretec.parents.homework_module.view.TileGridView;
import net.utils.ToastUtils;
import net.zalrefen.RecordPlayLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 做作业及查看已提交的作业
 */

public class DoHomeWorkActivity extends UpLoadingImgActivity {


    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * DoHomeWorkActivity_ViewBinding, so they are null until that call.
     */
    UploadPictureView uploadPictureView;
    EditText etHomeworkContent;
    TextView tvRecord;
    TextView tvRecordState;
    TextView tvEditRecord;
    RecordPlayLayout rpl;
    TileGridView gridview;
    TextView tvConfirmHomeWork;
    FrameLayout flUplaodVideo;
    ImageView ivUploadVideo;
    ImageView ivPlayVideo;
    /**
     * Playback path of the attached recording, passed to the player row.
     */
    private String mRedioSrc;
    private String mRedioName;
    /**
     * Id of the attached recording; null or empty means no audio, otherwise startSend sends it as
     * a URL-encoded JSON object with an "id" field.
     */
    private String mRedioId;
    private String mAudio;
    private String mContent;
    /**
     * Read again from the intent in startSend, with -1 when the extra is absent.
     */
    private int mHomeworkId;
    /**
     * Keys sent by saveHomeWork. loadViewData keeps only the last path segment, a successful
     * upload stores the "key" from its result, and deleting the video in the preview sets it to an
     * empty string.
     */
    private String mVedioKey;
    private String mVideoImageKey;
    /**
     * Only the entry at index 0 is ever read; a path starting with "http" counts as already
     * uploaded.
     */
    protected List<LocalMedia> waitVideos = new ArrayList<>();
    /**
     * Request code used by StartAct; the parameter of the same name in onActivityResult hides this
     * field.
     */
    public final static int requestCode = 10001;
    /**
     * Set by compressVideo; it decides whether startUploadVideo sends mOutputPath and how upload
     * progress is scaled.
     */
    private boolean mIsCompressVideo;
    private File mOutputPath;
    /**
     * First-frame cover image written after the video upload; deleted once the cover upload
     * succeeds.
     */
    private String mImgPath;
    /**
     * True from a valid submit until the save succeeds or a save, token, compression or
     * video-upload step fails; while true, back and a second submit are refused.
     */
    private boolean uploading = false;
    /**
     * Records whether the pending token request is for the video or for its cover, because both
     * use the same request type.
     */
    private String upLoadFlag;
    private String UPLoadFlag_VIDEO = "UPLoadFlag_VIDEO";
    private String UPLoadFlag_IMAGE = "UPLoadFlag_IMAGE";

    /**
     * Starts the screen for a result; after a successful save the caller receives RESULT_OK.
     */
    public static void StartAct(Activity act, int homeworkId) {
        Intent intent = new Intent(act, DoHomeWorkActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        act.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_homework);
        // Must run before loadSubView, which resizes flUplaodVideo and would otherwise find a null
        // field.
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.homework));
        loadSubView();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_do_homework_uplaod_video:
                // With no video chosen, opens the picker for one video; otherwise opens a preview
                // of the current one under request code 4, handled in onActivityResult.
                if (waitVideos.isEmpty()) {
                    PictureSelector.create(this).openOnlyVedioDialogInActivity(1, waitVideos);
                } else {
                    PictureSelector.create(DoHomeWorkActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideoForResult(waitVideos.get(0).getPath(), 4);
                }
                Utils.removeSoftKeyboard(this);
                break;
            case R.id.tv_edit_record:
                RecordActivity.StartAct(this, mRedioId);
                break;
            case R.id.tv_confirm_homeWork:
                confirmHomeWork();
                break;
        }
    }

    /**
     * Guards against a second submission while one is in flight; uploading is cleared when the
     * save finishes or fails, and when the video, compression or token step fails.
     */
    private void confirmHomeWork() {
        if (uploading) {
            Toast.makeText(mContext, R.string.uploading_toast_title, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only non-blank text allows a submit; pictures, audio or video alone are refused with a
        // toast.
        if (etHomeworkContent.getText().toString().trim().length() > 0) {
            // mUploadImgType is an inherited field, set before startUpload.
            mUploadImgType = "homework";
            uploading = true;
            startUpload();
        } else {
            Toast.makeText(mContext, R.string.homework_name_alert, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        rpl.release();
    }

    private void loadSubView() {
        // The inherited mGridView and the bound gridview field both point to the R.id.gridview
        // view.
        mGridView = (GridView) findViewById(R.id.gridview);
        mAdapter = new GridAdapter(this);
        mAdapter.setColums(3);
        setImgMaxSize(9);
        initStaticGridView();
        initUploadVideoView();
        // An id of 0 means nothing is prefilled. startSend uses -1 as its default, so a missing
        // extra skips loading here and makes startSend finish the screen.
        final int homeworkId = getIntent().getIntExtra("homeworkId", 0);
        if (homeworkId != 0) {
            ProgressSubscriber subscriber = new ProgressSubscriber<>(taskListener, mContext, false, ApiType.myHomework, null);
            DataLoader.getInstance(mContext).myHomework(subscriber, homeworkId);
        }
    }

    /**
     * 设置上传视频的宽高
     */
    private void initUploadVideoView() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Makes a square tile a third of the width less 40dp, matching the three-column grid; e.g.
        // 1080px at density 3 gives (1080 - 120) / 3 = 320px.
        int uploadVideoWidth = (screenWidth - Utils.dipToPixels(this, 40)) / 3;

        ViewGroup.LayoutParams layoutParams = flUplaodVideo.getLayoutParams();
        layoutParams.height = uploadVideoWidth;
        layoutParams.width = uploadVideoWidth;
        flUplaodVideo.setLayoutParams(layoutParams);
    }

    private void loadViewData(MyhomeworkItem data) {
        etHomeworkContent.setText(data.getContent());
        // Server pictures replace waitPhotos only when the list is non-empty, and each keeps its
        // server id with its path.
        if (data.getImgs().size() > 0) {
            waitPhotos.clear();
            for (MyhomeworkItem.ImgsBean img : data.getImgs()) {
                LocalMedia assetData = new LocalMedia();
                assetData.setPath(img.getPath());
                assetData.setImgId(img.getId());
                waitPhotos.add(assetData);
            }
            mAdapter.notifyDataSetChanged();
        }
        MyhomeworkItem.AudioBean audio = data.getAudio();
        // An audio id of 0 is treated as no recording.
        if (data.getAudio() != null && audio.getId() != 0) {
            mRedioSrc = audio.getPath();
            mRedioId = audio.getId() + "";
            showAudio(audio.getName(), audio.getDuration(), mRedioSrc);
        }
        String videoKey = data.getVideoKey();
        if (!TextUtils.isEmpty(videoKey)) {
            waitVideos.clear();
            LocalMedia localMedia = new LocalMedia();
            // The stored path is the server key as returned; startSend skips the video upload only
            // when this path begins with "http".
            localMedia.setPath(videoKey);
            waitVideos.add(localMedia);
            String videoImageKey = data.getVideoImageKey();

            GlideLoader.load(mContext, ivUploadVideo, videoImageKey);
            ivPlayVideo.setVisibility(View.VISIBLE);
            // Keeps the last segment only, e.g. "a/b/c.mp4" becomes "c.mp4".
            if (videoKey.contains("/")) {
                String[] push = videoKey.split("/");
                mVedioKey = push[push.length - 1];
            } else {
                mVedioKey = videoKey;
            }

            // A video with no cover image keeps a null cover key.
            if (videoImageKey != null && videoImageKey.contains("/")) {
                String[] push = videoImageKey.split("/");
                mVideoImageKey = push[push.length - 1];
            } else {
                mVideoImageKey = videoImageKey;
            }
        }
    }

    @Override
    public void startSend() {
        mContent = etHomeworkContent.getText().toString().trim();
        // Reset on every send so a removed recording is sent as null rather than an older value.
        mAudio = null;
        if (!TextUtils.isEmpty(mRedioId)) {
            Map<String, String> redio = new HashMap<>();
            redio.put("id", mRedioId);
            mAudio = JsonUtil.toJson(redio);
            try {
                // If encoding throws, the unencoded JSON is kept and sent.
                mAudio = URLEncoder.encode(mAudio, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // With no homeworkId extra, -1 is returned and the screen closes without saving.
        mHomeworkId = getIntent().getIntExtra("homeworkId", -1);
        if (mHomeworkId == -1) {
            ToastUtils.show(getString(R.string.select_homework_firsh));
            finish();
        } else {
            // A video with an "http" path, or no video, is saved with the keys already held; any
            // other path is uploaded first.
            if (waitVideos.isEmpty() || waitVideos.get(0).getPath().startsWith("http")) {
                saveHomeWork();
            } else {
                uploadVideo();
            }
        }
    }

    private void saveHomeWork() {
        // The activity itself is the listener, so the save's outcome arrives in onApiResult or
        // onApiError below.
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.saveUserHomework, null);
        DataLoader.getInstance(mContext).saveUserHomework(mSubscriber, getImgIds(), mAudio, mContent,
                mHomeworkId, mVedioKey, mVideoImageKey);
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // The file write runs on its own thread and is not awaited; the token request starts right
        // away.
        saveVideoData();
        upLoadFlag = UPLoadFlag_VIDEO;
        getToken("2");
    }

    /**
     * 将要保存的数据写进一个文件，作为后台任务传递过去
     */
    private void saveVideoData() {
        final JSONObject  json= new JSONObject();
        try {
            JSONArray array = new JSONArray();
            JSONObject fileInfo = new JSONObject();
            // Records only the type of the first video under "datas".
            fileInfo.put("fileType", waitVideos.get(0).getPictureType());
            array.put(fileInfo);
            json.put("datas", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The same album_data.json path is deleted by sendFinish and by onStop.
                FileUtil.writeStringToFile(json.toString(),
                        CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath()+"/album_data.json",
                        false);
                //更新ui 操作
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        removeDialogCustom();
                        //发出通知更新相册
                        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_UpdateAlbum, null));
                    }
                });
            }
        }).start();


    }

    // 获取上传token
    private void getToken(String type) {
        // Type "2" is requested for both the video and its cover.
        mSubscriber = new ProgressSubscriber<>(this, this, false, ApiType.publicGetQnyToken, null);
        DataLoader.getInstance(this).publicGetQnyToken(mSubscriber, type);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                // The default of true keeps the video when the extra is missing; only an explicit
                // false clears it and restores the add icon.
                boolean isDelete = data.getBooleanExtra("videoPreviewSelectResult", true);
                if (!isDelete) {
                    waitVideos.clear();
                    mVedioKey = "";
                    mVideoImageKey = "";
                    this.ivUploadVideo.setImageResource(R.mipmap.icon_add_pic);
                    ivPlayVideo.setVisibility(View.GONE);
                }
                break;
            // The result of the video picker opened in onClick.
            case PictureConfig.CHOOSE_VIDEO_REQUEST:
                // A non-empty pick replaces the current video and shows its preview and play icon.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    waitVideos.clear();
                    waitVideos.addAll(selectList);
                    GlideLoader.load(mContext, ivUploadVideo, waitVideos.get(0).getPath());
                    ivPlayVideo.setVisibility(View.VISIBLE);
                }
                break;
            case RecordActivity.REQUEST_CODE:
                // A null result leaves the current recording as it is.
                if (data == null) {
                    return;
                }
                mRedioSrc = data.getStringExtra("src");
                mRedioId = data.getStringExtra("id");
                mRedioName = data.getStringExtra("name");
                int duration = data.getIntExtra("duration", 0);
                // An empty id from the recording screen means the recording was removed, so the
                // audio row is hidden.
                if (TextUtils.isEmpty(mRedioId)) {
                    disShowAudio();
                } else {
                    showAudio(mRedioName, duration, mRedioSrc);
                }
                break;
        }
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object data) {
        if (type == ApiType.saveUserHomework) {
            uploading = false;
            ToastUtils.showShort(mContext, getString(R.string.publish_success));
            setResult(DoHomeWorkActivity.RESULT_OK);
            finish();
        } else if (type == ApiType.publicGetQnyToken) {
            if (result instanceof GetQnyTokenBean) {
                String token = ((GetQnyTokenBean) result).getData();
                // The same token result starts either compression of the video or the cover
                // upload, as upLoadFlag says.
                if (TextUtils.equals(upLoadFlag,UPLoadFlag_VIDEO)){
                    compressVideo(token);
                }else if (TextUtils.equals(upLoadFlag,UPLoadFlag_IMAGE)){
                    startUploadVideoThumbnail(token);
                }

                return;
            }
        } else {
            super.onApiResult(result, type, data);
        }
    }

    @Override
    public void onApiError(ApiResult error, ApiType type, Object data) {
        if (type == ApiType.saveUserHomework) {
            uploading = false;
            Bimp.drr.clear();
        } else if (type == ApiType.publicGetQnyToken) {
            uploading = false;
        }
        // The superclass also receives every error, including the two handled above.
        super.onApiError(error, type, data);
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        // Upload events received here are handed to uploadPictureView.
        uploadPictureView.uploadEventHandle(baseEvent);
    }

    /**
     * Restores the recording area to its empty state with the record prompt shown.
     */
    private void disShowAudio() {
        rpl.setVisibility(View.GONE);
        rpl.setName("");
        rpl.setFrom(getString(R.string.from_self));
        findViewById(R.id.line).setVisibility(View.VISIBLE);
        tvEditRecord.setText(R.string.to_record);
        tvRecordState.setVisibility(View.VISIBLE);
        tvRecord.setText(R.string.audio1);
    }

    private void showAudio(String name, int duration, String src) {
        rpl.setVisibility(View.VISIBLE);
        rpl.setName(name);
        rpl.setFrom(getString(R.string.from_self));
        rpl.setDuration(duration);
        rpl.setPath(src);
        findViewById(R.id.line).setVisibility(View.GONE);
        tvEditRecord.setText(R.string.change);
        tvRecordState.setVisibility(View.INVISIBLE);
        tvRecord.setText(R.string.audio);
    }

    private void startUploadVideo(String token) {
        // The original path is kept for the first-frame thumbnail even when the compressed copy is
        // uploaded.
        final String mFilePath = waitVideos.get(0).getPath();
        String key = UUID.randomUUID().toString();
        String path = mFilePath;
        // The compressed file is sent only if compression ran and the output file still exists.
        if (mOutputPath != null && mOutputPath.exists() && mOutputPath.isFile() && mIsCompressVideo) {
            path = mOutputPath.getPath();
        }
        Log.i("uploadVideoService", "key:" + key);
        QnyUploadHelper.uploadVideo(DoHomeWorkActivity.this, path,key, token, new QnyUploadHelper.VedioUploadListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                // With percent 0.5, a compressed upload reports 50 + 22.5 = 72 and an uncompressed
                // one 47, so compression fills the range below 50.
                int progress = mIsCompressVideo ? (int) (50 + percent * 45) : (int) (percent * 95);
                Log.i("uploadVideoService", "progress:" + progress);
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Video_UpLoad_Progress, progress));
            }

            @Override
            public void onUploadVideoSuccess(JSONObject result) {
                Log.i("uploadVideoService", "onUploadVideoSuccess:" + result);
                mVedioKey = result.optString("key");
                //获取视频缩略图
                Bitmap bitmap = Utils.getVideoThumbnail(mFilePath);
                if(bitmap!=null){
                    //上传视频的第一帧
                    mImgPath = Utils.bitmap2File(DoHomeWorkActivity.this, bitmap, String.valueOf(System.currentTimeMillis()));
                    // If the cover file was written, a second token is fetched and the save waits
                    // for the cover upload; otherwise the save runs now without a new cover key.
                    if(mImgPath!=null&&new File(mImgPath).exists()){
                        upLoadFlag = UPLoadFlag_IMAGE;
                        getToken("2");
                    }else{
                        saveHomeWork();
                    }
                }else{
                    saveHomeWork();
                }
                // sendFinish runs on a separate thread, whether or not a cover upload follows.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendFinish();
                    }
                }).start();

            }

            @Override
            public void onUploadVideoFailed(int code, String msg) {
                Log.i("uploadVideoService", "onUploadVideoFailed:" + msg);
                // After a failed upload no save happens and uploading is cleared.
                uploading = false;
                ToastUtils.show("上传失败：" + msg);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendFinish();
                    }
                }).start();

            }
        });
    }

    /**
     * 上传视频封面图片
     *
     * @param token
     */
    private void startUploadVideoThumbnail(String token) {
        // The cover key is a UUID without dashes; the video's key in startUploadVideo keeps them.
        String key = UUID.randomUUID().toString().replace("-", "");
        String path = mImgPath;
        Log.i("uploadVideoService", "mImgPath:" + mImgPath);
        QnyUploadHelper.uploadVideo(DoHomeWorkActivity.this, path,key, token, new QnyUploadHelper.VedioUploadListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                // Cover progress covers 90 to 100; e.g. percent 0.5 gives 90 + 5 = 95.
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Video_UpLoad_Progress, 90 + (int) (percent * 10)));
            }

            @Override
            public void onUploadVideoSuccess(JSONObject result) {
                mVideoImageKey = result.optString("key");
                File file = new File(mImgPath);
                if (file.exists()) {
                    file.delete();
                }
                saveHomeWork();
            }

            @Override
            public void onUploadVideoFailed(int code, String msg) {
                // A failed cover upload still saves the homework, with whatever cover key was held
                // before.
                saveHomeWork();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the album_data.json file written by saveVideoData whenever the screen stops.
        FileUtil.deleteFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath()+"/album_data.json");
    }
    /*压缩视频*/

    private void compressVideo(final String token) {
        String filePath = waitVideos.get(0).getPath();
        // Files below 100, in the units of Utils.getFilsSize, are uploaded as they are.
        if (Utils.getFilsSize(filePath) < 100) {
            mIsCompressVideo = false;
            startUploadVideo(token);
            return;
        }
        mIsCompressVideo = true;
        // A timestamped name gives each compression its own output file in the camera directory.
        mOutputPath = new File(FileUtils.getCameraDir(this), "out_" + System.currentTimeMillis() + ".mp4");
        if (mOutputPath.exists()) {
            mOutputPath.delete();
        }

        VideoCompress.compressVideoMedium(filePath, mOutputPath.getAbsolutePath(), new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                startUploadVideo(token);
            }

            @Override
            public void onFail() {
                // On failure nothing is saved and uploading is cleared.
                uploading = false;
                ToastUtils.show("压缩视频文件失败");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendFinish();
                    }
                }).start();


            }

            @Override
            public void onProgress(float percent) {
                // Compression reports half its percent, e.g. 60 gives 30, leaving the upper range
                // to the upload.
                int progress = (int) (percent * 0.5);
                Log.i("uploadVideoService", "progress:" + progress);
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Video_UpLoad_Progress, progress));
            }
        });
    }
    private void sendFinish() {

        // Sends the finish event, deletes the album_data.json file, then sends the stop event.
        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Send_Finish, null));
        FileUtil.deleteFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath()+"/album_data.json");
        //服务本身也要停止掉
        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Stop_Service, null));
    }

    /**
     * A separate listener keeps the myHomework result out of the activity's own onApiResult.
     */
    private SubscriberOnNextListener taskListener = new SubscriberOnNextListener() {
        @Override
        public void onApiResult(Object o, ApiType type, Object data) {
            if (type == ApiType.myHomework) {
                if (o instanceof MyhomeworkItem) {
                    MyhomeworkItem mData = (MyhomeworkItem) o;
                    // Only an answer with handed_in equal to 1 is loaded into the form.
                    if (mData != null && mData.getHanded_in() == 1) {
                        loadViewData(mData);
                    }
                }
            }
        }

        @Override
        public void onApiError(ApiResult error, ApiType type, Object data) {

            try {
                // Reads the error message as ApiResult JSON and shows its message; any failure
                // there is only printed.
                ToastUtils.show(JsonUtil.fromJson(error.error.getMessage(), ApiResult.class).message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 上传中不让退出
     */
    @Override
    public void onBackPressed() {
        if (uploading) {
            ToastUtils.show(R.string.uploading_toast_title);
        } else {
            super.onBackPressed();
        }
    }

}
