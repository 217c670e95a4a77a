/*
 * Drives a teacher screen that publishes a new homework, or edits or deletes an existing one when
 * the launching intent carries an "id" other than -1. On creation it requests the hand-in ways,
 * then the class student count, and in edit mode also fetches the homework details into the form.
 * Publishing validates the form, sets uploading, and calls the inherited startUpload; the
 * overridden startSend then either publishes at once or runs a chain: save album data, fetch a
 * token, compress if large, upload the video, extract and upload a cover, and finally call
 * homeworkPublish. The shared upLoadFlag field tells onApiResult whether a returned token belongs
 * to the video step or the cover step. uploading blocks the back button and repeated publishing
 * until a publish result, a token error or an upload or compression failure clears it.
 */
package net.dalretec.parents.homework_module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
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
import com.prirario.widget.MsgDialog;
import com.zc.zclive.utils.QnyUploadHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
import net.dalretec.parents.homework_module.bean.ClassNumberItem;
import net.dalretec.parents.homework_module.bean.HandWayType;
import net.dalretec.parents.homework_module.bean.HomeworkDetailIItem;
import net.utils.ToastUtils;
import net.zalrefen.RecordPlayLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishHomeworkActivity extends UpLoadingImgActivity {

    /**
     * Request code used by StartAct to launch this screen, and also the case in onActivityResult
     * that reads recording results (src, id, name, duration extras).
     */
    public static final int REQUEST_CODE = 1001;

    @BindView(R.id.tv_record_state)
    TextView tvRecordState;
    @BindView(R.id.rpl)
    RecordPlayLayout rpl;
    @BindView(R.id.tv_edit_record)
    TextView tvEditRecord;
    @BindView(R.id.et_homework_name)
    EditText mEtHomeworkName;
    @BindView(R.id.tv_handle_homework_type)
    TextView mTvHandleHomeworkType;
    @BindView(R.id.tv_handle_homework_time)
    TextView mTvHandleHomeworkTime;
    @BindView(R.id.tv_student_count)
    TextView mTvStudentCount;
    @BindView(R.id.et_homework_content)
    EditText mEtHomeworkContent;
    @BindView(R.id.tv_publish_homeWork)
    TextView tvPublishHomeWork;
    @BindView(R.id.upload_pic)
    UploadPictureView uploadPictureView;
    /**
     * Hand-in ways from the server, in the same order as the names offered by showHandWayPicker,
     * so a picker index selects both the name and the id from this list.
     */
    private List<HandWayType.DataBean> mHandWayTypeList;

    private String mRedioSrc; //录音文件路径
    private String mRedioId; // 录音id

    private int studentNumber = 0;//班级总人数

    /**
     * Server id of the chosen hand-in way, set by the picker or by loadViewData and sent with the
     * publish request.
     */
    private int mHandWayTypeId;

    /**
     * True from a validated publish until the publish result, a publish or token API error, or a
     * video upload or compression failure; while true, publishing again and going back only show a
     * toast.
     */
    private boolean uploading = false;

    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.iv_upload_video)
    ImageView ivUploadVideo;
    @BindView(R.id.iv_play_video)
    ImageView ivPlayVideo;
    @BindView(R.id.fl_uplaod_video)
    FrameLayout flUplaodVideo;
    private boolean mIsCompressVideo; //是否压缩视频
    /**
     * Compressed copy of the video in the camera directory; startUploadVideo uses it only when
     * mIsCompressVideo is set and the file exists as a regular file.
     */
    private File mOutputPath;
    /**
     * Cover and video keys sent with the publish request; filled by upload responses, or by
     * loadViewData from the server keys, and set to "" when the video is removed in preview.
     */
    private String mVideoImageKey;
    private String mVedioKey;
    /**
     * Selected video; only the first element is ever read, and a path starting with "http" marks a
     * video that is already on the server.
     */
    protected List<LocalMedia> waitVideos = new ArrayList<>();
    /**
     * The two values that upLoadFlag switches between; onApiResult compares them with
     * TextUtils.equals.
     */
    private String UPLoadFlag_VIDEO = "UPLoadFlag_VIDEO";
    private String UPLoadFlag_IMAGE = "UPLoadFlag_IMAGE";

    /**
     * Set just before each getToken call so that the token result is routed to compressVideo
     * (video) or startUploadVideoThumbnail (cover).
     */
    private String upLoadFlag;
    /**
     * Local file of the cover image extracted from the video; deleted after the cover uploads
     * successfully.
     */
    private String mImgPath;


    /**
     * Separate listener for the detail and delete requests, so their results bypass this
     * activity's own onApiResult and onApiError.
     */
    private SubscriberOnNextListener taskListener = new SubscriberOnNextListener() {
        @Override
        public void onApiResult(Object result, ApiType apiType, Object tag) {
            if (apiType == ApiType.hwDetail) {
                if (result instanceof HomeworkDetailIItem) {
                    loadViewData((HomeworkDetailIItem) result);
                }
            } else if (apiType == ApiType.homeworkDelete) {
                ToastUtils.showShort(mContext, getString(R.string.delete_success));
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onApiError(ApiResult apiResult, ApiType apiType, Object tag) {
            // The error message is parsed as an ApiResult JSON body and its message is shown; if
            // it is not parsable, or the parse leaves nothing usable, the exception is only
            // printed and no toast appears.
            try {
                String error = apiResult.error.getMessage();
                ApiResult resultUser = JsonUtil.fromJson(error, ApiResult.class);
                ToastUtils.show(resultUser.message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * -1 means a new homework; any other value is the id of the homework being edited.
     */
    private int mHomeworkId;
    private String mRecordItemPath;

    /**
     * Starts this screen for a result; after a successful publish, update or delete the caller
     * receives RESULT_OK.
     */
    public static void StartAct(final Activity mContext, int homeworkId) {
        Intent intent = new Intent(mContext, PublishHomeworkActivity.class);
        intent.putExtra("id", homeworkId);
        mContext.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_homework);
        // Must run before anything below touches the bound views, including the recording player
        // and the video frame.
        ButterKnife.bind(this);

        setRightTextColor(R.color.home_tab_text_p);

        // The recording player stays hidden while mRecordItemPath is empty; showAudio makes it
        // visible once a recording is known.
        if (TextUtils.isEmpty(mRecordItemPath)) {
            rpl.setVisibility(View.GONE);
        }

        //判断是发布 还是编辑作业
        mHomeworkId = getIntent().getIntExtra("id", -1);
        // Edit mode differs only in its titles and the right-hand delete action; the same publish
        // path is used for both modes.
        if (mHomeworkId == -1) {
            setNavbarTitle(mContext.getString(R.string.homework_publish_title));
            tvPublishHomeWork.setText(R.string.homework_publish);
        } else {
            tvPublishHomeWork.setText(R.string.confirm_update);
            setNavbarTitle(getString(R.string.edit_homework));
            setRightText(getString(R.string.delete));
        }
        // loadSubView issues the detail request in edit mode, and loadHandWay starts the hand-in
        // way request, which is followed by the student count request.
        loadSubView();
        loadHandWay();

    }


    /**
     * Clicks are dispatched by view id; the keyboard is hidden before the pickers and the video
     * selector open so that they are not covered.
     */
    @OnClick({R.id.fl_publish_homework_uplaod_video,R.id.tv_edit_record, R.id.tv_handle_homework_type, R.id.tv_handle_homework_time, R.id.tv_publish_homeWork})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_record:
                RecordActivity.StartAct(PublishHomeworkActivity.this, mRedioId);
                break;
            case R.id.fl_publish_homework_uplaod_video:
                // With no video yet the selector opens; otherwise the chosen video is previewed
                // under request code 4, and onActivityResult removes it if the preview returns
                // false.
                if (waitVideos.isEmpty()) {
                    PictureSelector.create(this).openOnlyVedioDialogInActivity(1, waitVideos);
                } else {
                    //视频预览
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideoForResult(waitVideos.get(0).getPath(), 4);

                }
                Utils.removeSoftKeyboard(PublishHomeworkActivity.this);
                break;
            case R.id.tv_handle_homework_time:
                //时间
                Utils.removeSoftKeyboard(PublishHomeworkActivity.this);
                showTimePicker();
                break;
            case R.id.tv_handle_homework_type:
                //方式
                Utils.removeSoftKeyboard(PublishHomeworkActivity.this);
                showHandWayPicker();
                break;
            case R.id.tv_publish_homeWork:
                //发布作业
                publishHomework();
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure: name not empty, then time and hand-in way
     * both changed from the placeholder text, then content text or at least one photo.
     */
    private void publishHomework() {
        //发布作业
        if (uploading) {
            Toast.makeText(mContext, R.string.uploading_toast_title, Toast.LENGTH_SHORT).show();
            return;
        }

        String homeworkName = mEtHomeworkName.getText().toString().trim();
        String homeworkContent = mEtHomeworkContent.getText().toString().trim();
        String handTime = mTvHandleHomeworkTime.getText().toString().trim();
        String handType = mTvHandleHomeworkType.getText().toString().trim();


        if (!(homeworkName.length() > 0)) {
            Toast.makeText(mContext, R.string.homework_name_alert, Toast.LENGTH_SHORT).show();
            return;
        }
        // The time and type views show the "please choose" string until a picker sets them, so
        // matching it means nothing was chosen.
        if (handTime.equals(mContext.getResources().getString(R.string.homework_please_choose))) {
            Toast.makeText(mContext, R.string.please_select_time, Toast.LENGTH_SHORT).show();
            return;
        }
        if (handType.equals(mContext.getResources().getString(R.string.homework_please_choose))) {
            Toast.makeText(mContext, R.string.please_select_type, Toast.LENGTH_SHORT).show();
            return;
        }

        // Empty content is allowed only when waitPhotos holds at least one image.
        if (TextUtils.isEmpty(homeworkContent)) {
            if (waitPhotos.size() == 0) {
                Toast.makeText(mContext, R.string.homework_content_or_img, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Set before the upload starts; it is cleared on publish success or when a step of the
        // publish fails.
        uploading = true;
        startUpload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees the recording player whenever the screen loses focus.
        rpl.release();
    }

    @Override
    public void onBackPressed() {
        // Leaving while an upload is running is refused, so the upload callbacks still find the
        // activity.
        if (uploading) {
            ToastUtils.show(R.string.uploading_toast_title);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Configures the inherited image grid for three columns and up to nine images, tagged with the
     * upload type "homework".
     */
    private void loadSubView() {
        mGridView = (GridView) findViewById(R.id.gridview);
        mAdapter = new GridAdapter(this);
        mAdapter.setColums(3);
        setImgMaxSize(9);
        mUploadImgType = "homework";
        initStaticGridView();

        initUploadVideoView();
        //编辑
        if (mHomeworkId != -1) {
            // Detail results go to taskListener, which fills the form through loadViewData.
            ProgressSubscriber<HomeworkDetailIItem> subscriber = new ProgressSubscriber<HomeworkDetailIItem>(taskListener, mContext, false, ApiType.hwDetail, null);
            DataLoader.getInstance(mContext).homeworkDetail(subscriber, mHomeworkId, "2", HomeworkDetailIItem.class);
        }
    }

    private void initUploadVideoView() {
        //设置长度
        int justifyTextSize = (getWindowManager().getDefaultDisplay().getWidth() - Utils.dipToPixels(this, 40)) / 3;

        // The video frame is made square with a side of a third of the screen width minus 40dp;
        // for a 1080px-wide screen where 40dp is 120px, the side is (1080 - 120) / 3 = 320px.
        ViewGroup.LayoutParams layoutParams = flUplaodVideo.getLayoutParams();
        layoutParams.height = justifyTextSize;

        layoutParams.width = justifyTextSize;
        flUplaodVideo.setLayoutParams(layoutParams);
    }

    /**
     * Fills the form from server details; the grey placeholder colour is replaced so the time and
     * type read as chosen values.
     */
    private void loadViewData(HomeworkDetailIItem mData) {
        mEtHomeworkName.setText(mData.getName());
        mTvHandleHomeworkType.setText(mData.getHand_in_way_name());
        mTvHandleHomeworkTime.setText(mData.getHand_in_time());
        mTvStudentCount.setText(mData.getStudent_nums() + "人");
        mEtHomeworkContent.setText(mData.getContent());
        mTvHandleHomeworkTime.setTextColor(getResources().getColor(R.color.color33));
        mTvHandleHomeworkType.setTextColor(getResources().getColor(R.color.color33));
        mHandWayTypeId = mData.getHand_in_way_id();

        HomeworkDetailIItem.AudioBean audio = mData.getAudio();
        //音频
        if (audio != null && audio.getId() != 0) {
            mRedioSrc = audio.getPath();
            mRedioId = audio.getId() + "";
            showAudio(audio.getName(), audio.getDuration(), mRedioSrc);
        }
        // Existing images replace the grid contents only when the server returns at least one,
        // each keeping its server path and image id.
        if(mData.getImgs().size()>0){
            //更新图片 根据id来更新
            waitPhotos.clear();
            List<HomeworkDetailIItem.ImgsBean> imgs = mData.getImgs();
            for (HomeworkDetailIItem.ImgsBean imgsBean:imgs) {
                LocalMedia media=new LocalMedia();
                media.setPath(imgsBean.getPath());
                media.setImgId(imgsBean.getId());
                waitPhotos.add(media);
            }
            mAdapter.notifyDataSetChanged();
        }
        //视频
        String videoKey = mData.getVideoKey();
        // The video path is stored as the server key, and the play icon is shown over the cover.
        if (!TextUtils.isEmpty(videoKey)) {
            waitVideos.clear();
            LocalMedia video = new LocalMedia();
            video.setPath(videoKey);
            waitVideos.add(video);
            String videoImageKey = mData.getVideoImageKey();//视频封面
            GlideLoader.load(mContext, ivUploadVideo, videoImageKey);
            ivPlayVideo.setVisibility(View.VISIBLE);
            //编辑时获取的key特殊处理
            if (videoKey.contains("/")) {
                // Only the last path segment is kept as the key; "a/b/c.mp4" becomes "c.mp4",
                // while a key without "/" is used unchanged.
                String[] split = videoKey.split("/");
                mVedioKey = split[split.length - 1];
            } else {
                mVedioKey = videoKey;
            }

            // A video with a key may have no cover key; a null cover key is kept as is.
            if (videoImageKey != null && videoImageKey.contains("/")) {
                String[] split = videoImageKey.split("/");
                mVideoImageKey = split[split.length - 1];
            } else {
                mVideoImageKey = videoImageKey;
            }
        }
    }

    /**
     * Shows the recording player and switches the labels to the "change" state; disShowAudio
     * reverses each of these changes.
     */
    private void showAudio(String name, int duration, String path) {
        rpl.setVisibility(View.VISIBLE);
        rpl.setName(name);
        rpl.setFrom(getString(R.string.from_self));
        rpl.setDuration(duration);
        rpl.setPath(path);

        findViewById(R.id.line).setVisibility(View.GONE);
        tvEditRecord.setText(R.string.change);
        tvRecordState.setVisibility(View.INVISIBLE);
        tvRecord.setText(R.string.audio);
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        // Every BaseEvent delivered to this handler is passed unchanged to the upload picture
        // view.
        uploadPictureView.uploadEventHandle(baseEvent);
    }

    /**
     * 请求方式
     */
    private void loadHandWay() {
        // The result arrives in this activity's onApiResult, which stores the list and then
        // requests the student count.
        ProgressSubscriber<HandWayType> subscriber = new ProgressSubscriber<HandWayType>(this, mContext, true, ApiType.teacherHWHandwayId, null);
        DataLoader.getInstance(mContext).teacherGetHandWayId(subscriber);
    }

    /**
     * 获取班级人数
     */
    private void loadStudentNumber() {
        // The count is shown with the "人" suffix and sent as studentNumber when publishing.
        ProgressSubscriber<ClassNumberItem> subscriber = new ProgressSubscriber<ClassNumberItem>(this, mContext, true, ApiType.teacherHWStudenNum, null);
        DataLoader.getInstance(mContext).teacherHomeworkStudentNum(subscriber);
    }


    private void showTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December; the picker allows
        // dates only inside this range.
        startDate.set(2018, 0, 1);
        endDate.set(2030, 11, 31);

        //时间选择器
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picker selects year, month, day and hour only; homeworkPublish appends ":00"
                // to this text before sending it.
                mTvHandleHomeworkTime.setText(Utils.getTimeWithHour(date));
                mTvHandleHomeworkTime.setTextColor(mContext.getResources().getColor(R.color.color33));
            }
        }).setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#333333"))//标题背景颜色
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", ":00", "", "")
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }


    private void showHandWayPicker() {
        //条件选择器初始化
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mTvHandleHomeworkType.setText(mHandWayTypeList.get(options1).getName());
                mTvHandleHomeworkType.setTextColor(mContext.getResources().getColor(R.color.color33));
                // options1 indexes mHandWayTypeList directly, because the displayed names were
                // built from that list in the same order.
                mHandWayTypeId = mHandWayTypeList.get(options1).getId();

            }
        })
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.sure))//确认按钮文字
                .setTitleText("")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#333333"))//标题背景颜色
                .setContentTextSize(18)
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)
                .build();

        List<String> data = new ArrayList<>();
        // Opening the picker before the hand-in ways have loaded leaves mHandWayTypeList null
        // here, so nothing is shown.
        if (mHandWayTypeList == null) {
            // The picker has already been built at this point but is never shown.
            return;
        }
        for (HandWayType.DataBean bean:mHandWayTypeList) {
            data.add(bean.getName());
        }
        // Only the first column is filled; the second and third levels are null.
        pvCustomOptions.setNPicker(data, null, null);
        pvCustomOptions.show();
    }

    @Override
    public void onRightImgClick(View view) {
        //删除作业
        showTipsDialog(getString(R.string.sure_to_delete), getString(R.string.cancel), getString(R.string.sure), null, new MsgDialog.RightBtnClickListener() {
            @Override
            public void onClick() {
                // Deletion goes through taskListener, which shows a toast, sets RESULT_OK and
                // closes the screen.
                ProgressSubscriber subscriber = new ProgressSubscriber<>(taskListener, mContext, false, ApiType.homeworkDelete, null);
                DataLoader.getInstance(mContext).homeworkDelete(subscriber, mHomeworkId);
            }
        });
    }

    /**
     * 有本地视频时先上传视频，否则直接发布作业
     */
    @Override
    public void startSend() {
        // A local video is uploaded first and homeworkPublish runs after the upload chain; with no
        // video, or a remote "http" one, the current keys are sent directly.
        if (!waitVideos.isEmpty() && !waitVideos.get(0).getPath().startsWith("http")) {
            uploadVideo();
        } else {
            homeworkPublish();
        }
    }

    //首先上传视频，然后截取封面上传
    private void uploadVideo() {
        //1.保存待上传数据
        saveVideoData();
        //2.获取上传token
        upLoadFlag = UPLoadFlag_VIDEO;
        // Marks the token as being for the video, so onApiResult passes it to compressVideo.
        getToken("2");
    }

    /**
     * Writes {"datas":[{"fileType": ...}]} for the first video to album_data.json in the cache
     * directory; sendFinish deletes this file later.
     */
    private void saveVideoData() {

        JSONObject object = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("fileType", waitVideos.get(0).getPictureType());
            jsonArray.put(item);
            object.put("datas", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JSONObject json = object;

        // The file is written on a worker thread; the dialog removal and the album update event
        // are posted back to the main looper afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File cacheDir = CacheHandler.getCacheDir(KindergartenApplication
                        .getInstance());

                final String path = cacheDir.getAbsolutePath();
                FileUtil.writeStringToFile(json.toString(),
                        path + "/album_data.json", false);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        removeDialogCustom();
                        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_UpdateAlbum, null));
                    }
                });
            }
        }).start();
    }

    /**
     * 获取token
     */
    private void getToken(String token) {
        // The argument is passed through as the token request parameter; the result comes back in
        // onApiResult under publicGetQnyToken, and a failure clears uploading.
        mSubscriber = new ProgressSubscriber<GetQnyTokenBean>(this, this, false, ApiType.publicGetQnyToken, null);
        DataLoader.getInstance(this).publicGetQnyToken(mSubscriber, token);
    }

    /**
     * 发布作业
     */
    private void homeworkPublish() {
        // Name and content are sent untrimmed here, although validation trimmed them; the time
        // gets ":00" appended.
        String homeworkName = mEtHomeworkName.getText().toString();
        String homeworkContent = mEtHomeworkContent.getText().toString();
        String handTime = mTvHandleHomeworkTime.getText().toString().trim();
        String audioJson = null;
        // The audio is sent as a JSON object with a single "id" field, URL-encoded as UTF-8, or as
        // null when there is no recording.
        if (!TextUtils.isEmpty(mRedioId)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "" + mRedioId);
            audioJson = JsonUtil.toJson(map);
            try {
                audioJson = URLEncoder.encode(audioJson, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.teacherHWPublish, null);
        // The edit id is read from the intent again; a new homework sends "" as the id.
        int id = getIntent().getIntExtra("id", -1);
        if (id != -1) {
            DataLoader.getInstance(mContext).teacherHomeworkPublish(subscriber, getImgIds(), audioJson, handTime + ":00",
                    mHandWayTypeId, homeworkName, String.valueOf(id), homeworkContent, studentNumber, mVedioKey, mVideoImageKey);
        } else {
            DataLoader.getInstance(mContext).teacherHomeworkPublish(subscriber, getImgIds(), audioJson, handTime + ":00",
                    mHandWayTypeId, homeworkName, "", homeworkContent, studentNumber, mVedioKey, mVideoImageKey);
        }

    }

    @Override
    public void onApiResult(Object result, ApiType apiType, Object tag) {
        // Results are matched by type first, then by API type; anything unmatched goes to the base
        // class.
        if (result instanceof HandWayType) {
            mHandWayTypeList = ((HandWayType) result).getData();
            loadStudentNumber();
        } else if (result instanceof ClassNumberItem) {
            studentNumber = ((ClassNumberItem) result).getData();
            mTvStudentCount.setText(studentNumber + "人");

        } else if (apiType == ApiType.teacherHWPublish) {
            uploading = false;
            ToastUtils.showShort(mContext, getString(R.string.publish_success));
            setResult(RESULT_OK);
            finish();
        } else if (apiType == ApiType.publicGetQnyToken) {
            if (result instanceof GetQnyTokenBean) {
                String token = ((GetQnyTokenBean) result).getData();
                // upLoadFlag decides the step: VIDEO starts compressing, IMAGE uploads the cover;
                // any other value ignores the token.
                if (TextUtils.equals(upLoadFlag, UPLoadFlag_VIDEO)) {
                    //压缩并上传视频
                    compressVideo(token);
                } else if (TextUtils.equals(upLoadFlag, UPLoadFlag_IMAGE)) {
                    startUploadVideoThumbnail(token);
                }

            }
        } else {
            super.onApiResult(result, apiType, tag);
        }
    }


    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object tag) {
        // A failed publish clears uploading and Bimp.drr; a failed token request clears only
        // uploading; the base class still handles both.
        if(apiType == ApiType.teacherHWPublish){
            uploading = false;
            Bimp.drr.clear();
        } else if (apiType == ApiType.publicGetQnyToken) {
            uploading = false;
        }
        super.onApiError(apiResult, apiType, tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A non-empty video selection replaces any earlier video and shows its first frame via
            // GlideLoader.
            case PictureConfig.CHOOSE_VIDEO_REQUEST:
                //选择视频
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    waitVideos.clear();
                    waitVideos.addAll(selectList);
                    GlideLoader.load(mContext, ivUploadVideo, waitVideos.get(0).getPath());
                    ivPlayVideo.setVisibility(View.VISIBLE);
                }
                break;
            // Code 4 matches the preview started in onViewClicked; the extra defaults to true, so
            // only an explicit false removes the video and clears both keys.
            case 4:
                //视频预览返回
                boolean result = data.getBooleanExtra("videoPreviewSelectResult", true);
                if (!result) {
                    waitVideos.clear();
                    mVedioKey = "";
                    mVideoImageKey = "";
                    ivUploadVideo.setImageResource(R.mipmap.icon_add_pic);
                    ivPlayVideo.setVisibility(View.GONE);
                }
                break;
            // A null data intent returns early; an empty recording id hides the player, otherwise
            // the new recording is shown.
            case REQUEST_CODE:
                if (data == null) {
                    return;
                }
                mRedioSrc = data.getStringExtra("src");
                mRedioId = data.getStringExtra("id");
                String audioName = data.getStringExtra("name");
                int duration = data.getIntExtra("duration", 0);
                if(TextUtils.isEmpty(mRedioId)){
                    //当录音返回为空时，取消
                    disShowAudio();
                }else{
                    showAudio(audioName, duration, mRedioSrc);
                }
                break;

            default:
                break;
        }


    }

    /**
     * Uploads under a random UUID key, using the compressed file if one was made; the cover is
     * always taken from the original video path.
     */
    private void startUploadVideo(String upToken) {

        //1. 确定要上传的视频文件
        String videoPathOrigin = waitVideos.get(0).getPath();
        final String key = UUID.randomUUID().toString();
        // The compressed file is used only if all four checks pass; otherwise the original file is
        // uploaded.
        final String videoPath = mOutputPath != null && mOutputPath.exists() && mOutputPath.isFile() && mIsCompressVideo ? mOutputPath.getPath() : videoPathOrigin;

        Utils.getFilsSize(videoPath);
        Log.i("uploadVideoService", "key:" + key + "====temp.size:" + Utils.getFilsSize(videoPath));
        //2.上传对象
        QnyUploadHelper.uploadVideo(this, videoPath, key, upToken, new QnyUploadHelper.VedioUploadListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                //3. 更新上传状态

                int progress = (int) (percent * 95);
                // Uncompressed uploads span 0–95, compressed ones 50–95 after compression's 0–50;
                // at percent 0.5 this gives 47 or 72.
                if (mIsCompressVideo) {
                    progress = (int) (percent * 45 + 50);
                }
                Log.i("uploadVideoService", "progress:" + progress);
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Video_UpLoad_Progress, progress));
            }

            @Override
            public void onUploadVideoSuccess(JSONObject response) {
                Log.i("uploadVideoService", "onUploadVideoSuccess:" + response);
                //1.保存视频key
                mVedioKey = response.optString("key");
                //2.从视频路径拿到封面图
                Bitmap videoThumbnail = Utils.getVideoThumbnail(videoPathOrigin);
                // If no thumbnail can be made or written, the homework is published without
                // uploading a cover, keeping the current mVideoImageKey.
                if(videoThumbnail!=null){
                    //bitmap2File
                    mImgPath = Utils.bitmap2File(PublishHomeworkActivity.this, videoThumbnail, String.valueOf(System.currentTimeMillis()));

                    if (mImgPath == null || !new File(mImgPath).exists()) {
                        //没有封面，直接去提交数据
                        homeworkPublish();
                    } else {
                        // Marks the next token for the cover, so onApiResult calls
                        // startUploadVideoThumbnail.
                        upLoadFlag = UPLoadFlag_IMAGE;
                        getToken("2");
                    }
                }else{
                    //没有封面，直接去提交数据
                    homeworkPublish();
                }

                //结束上传并删除缓存数据
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // sendFinish runs on a worker thread after success, even while the cover
                        // upload may still be pending.
                        sendFinish();
                    }
                }).start();
            }

            @Override
            public void onUploadVideoFailed(int code, String message) {
                Log.i("uploadVideoService", "onUploadVideoFailed:" + message);
                ToastUtils.show("上传失败：" + message);
                // A failed video upload ends the flow without publishing; uploading is cleared so
                // the user can try again.
                uploading = false;

                //结束上传并删除缓存数据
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
     * The cover key is a UUID with its hyphens removed; cover progress is mapped into 90–100, so
     * percent 0.5 posts 95.
     */
    private void startUploadVideoThumbnail(final String upToken) {
        //1. 生成封面key
        String key = UUID.randomUUID().toString().replace("-","");
        Log.i("uploadVideoService", "mImgPath:" + mImgPath);
        //2.上传对象
        QnyUploadHelper.uploadVideo(this, mImgPath, key, upToken, new QnyUploadHelper.VedioUploadListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                //3. 更新上传状态
                int progress = (int) (percent * 10);
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Video_UpLoad_Progress, progress + 90));
            }

            @Override
            public void onUploadVideoSuccess(JSONObject response) {
                //1.保存视频封面key
                mVideoImageKey = response.optString("key");
                //删除封面
                File file = new File(mImgPath);
                // The local cover file is removed only after a successful upload.
                if (file.exists()) {
                    file.delete();
                }
                //发布作业
                homeworkPublish();
            }

            // A cover failure still publishes, without the new cover key.
            @Override
            public void onUploadVideoFailed(int code, String message) {
                //发布作业
                homeworkPublish();
            }
        });
    }

    /**
     * 重置录音播放
     */
    private void disShowAudio() {
        // Hides the player and restores the "to record" labels and divider that showAudio changed.
        rpl.setVisibility(View.GONE);
        rpl.setName("");
        rpl.setFrom(getString(R.string.from_self));

        findViewById(R.id.line).setVisibility(View.VISIBLE);
        tvEditRecord.setText(R.string.to_record);
        tvRecordState.setVisibility(View.VISIBLE);
        tvRecord.setText(R.string.audio1);
    }


    private void compressVideo(final String token) {
        String videoPath = waitVideos.get(0).getPath();
        // Files whose Utils.getFilsSize value is below 100 are uploaded as they are; larger ones
        // are first compressed into a new file.
        if (Utils.getFilsSize(videoPath) < 100) {
            //视频文件小于100M 不进行压缩
            mIsCompressVideo = false;
            startUploadVideo(token);
        } else {
            mIsCompressVideo = true;
            //压缩视频
            mOutputPath = new File(FileUtils.getCameraDir(this), "out_" + System.currentTimeMillis()
                    + ".mp4");
            //先删除已存在的输出文件
            if (mOutputPath.exists()) {
                mOutputPath.delete();
            }
            // Any old output file of the same name is deleted first; the compressor writes to
            // mOutputPath at medium quality.
            VideoCompress.compressVideoMedium(videoPath, mOutputPath.getAbsolutePath(), new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    //压缩完成
                    Utils.getFilsSize(mOutputPath.getPath());
                    // The compressed file is used for the upload because mIsCompressVideo is now
                    // true.
                    startUploadVideo(token);
                }

                @Override
                public void onFail() {
                    //压缩失败
                    ToastUtils.show("压缩视频文件失败");
                    // A compression failure ends the flow without uploading or publishing, and
                    // clears uploading.
                    uploading = false;

                    //结束上传并删除缓存数据
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendFinish();
                        }
                    }).start();
                }

                @Override
                public void onProgress(float percent) {
                    // Halving the compressor's percent fills the first half of the bar; for
                    // example, 60 posts 30.
                    int progress = (int) (percent * 0.5);
                    Log.i("uploadVideoService", "progress:" + progress);
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Video_UpLoad_Progress, progress));
                }
            });

        }
    }

    /**
     * Posts the send-finish event, deletes album_data.json from the cache directory, then posts
     * the stop-service event.
     */
    private void sendFinish(){
        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Send_Finish, null));
        FileUtil.deleteFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath() + "/album_data.json");
        EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Stop_Service, null));
    }
}
