/*
 * Lists audio clips for homework comments and lets the user record, play, rename, delete, upload
 * and choose one to attach. Server clips arrive in pages, and clips recorded on the device are
 * kept in a shared-preferences list keyed by the user id. API replies come back through
 * onApiResult and onApiError, keyed by ApiType, and taps on rows come in through
 * RecordListListener. The playback code and the row callbacks share currentRecord,
 * mRecordViewHolder, mPlayer and mHandler: a MediaPlayer is prepared asynchronously, and Handler
 * messages 0 to 3 then update the row's button, progress bar and time labels until reSetView tears
 * them down.
 */
package net.dalretec.parents.homework_module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.JsonUtil;
import com.prirario.widget.MsgDialog;
import com.prirario.widget.SwipeView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.UploadFile;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.account.LoginParams;
import net.dalretec.parents.homework_module.adapter.RecordListAdapter;
import net.dalretec.parents.homework_module.bean.AudioItem;
import net.dalretec.parents.homework_module.bean.RecordItem;
import net.dalretec.parents.homework_module.record.RecordHelper;
import net.dalretec.parents.homework_module.record.SharedPreferencesUtil;
import net.dalretec.parents.homework_module.view.EditRecordPopWindow;
import net.dalretec.parents.homework_module.view.RecordPopWindow;
import net.utils.LogUtil;
import net.utils.MyFileUtils;
import net.utils.ToastUtils;

/**
 * 录音评语/使用录音实现类
 */

public class RecordActivity extends NavigationBarActivity implements SubscriberOnNextListener {
    /**
     * Serves both as the request code in StartAct and as the result code passed to setResult in
     * useRecord.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Request code for the RECORD_AUDIO permission; onRequestPermissionsResult only reacts when it
     * matches.
     */
    private static int PERMISSIONS_REQUEST_CODE = 1001;

    private String TAG = RecordActivity.class.getSimpleName();
    @BindView(R.id.swipeView_record)
    SwipeView swipeViewRecord;

    @BindView(R.id.tv_startRecordTip)
    TextView tvStartRecordTip;

    private RecordListAdapter mAdapter;
    private LoginParams mLoginParams;
    private String mUserId;
    @BindView(R.id.iv_record)
    ImageView ivRecord;

    /**
     * Not read anywhere below; the adapter's own list is the one that gets displayed and changed.
     */
    private List<RecordItem> mRecordList = new ArrayList<>();

    // 播放状态消息: 0 开始, 1 暂停, 2 继续, 3 结束
    private Handler mHandler;
    /**
     * One player shared by every row; mediaPlay creates it lazily, and reSetView and onDestroy
     * release it and set it to null.
     */
    private MediaPlayer mPlayer;
    /**
     * False means the next play tap must load and prepare the clip; it is set true in onPrepared
     * and set back to false by reSetView.
     */
    private boolean startPlay = false;
    /**
     * Keeps the progress runnable ticking while true; a pause sets it false so the runnable stops
     * rescheduling itself.
     */
    private boolean mIsPlaying;
    private Runnable mRunnable;
    /**
     * Index into the adapter list of the row being played, edited or uploaded; updateSelectView
     * and the upload retry both rely on it.
     */
    private int currentRecord = 0;
    /**
     * Row whose controls reSetView returns to the idle state (zero progress, 00:00, play icon).
     */
    private RecordListAdapter.ViewHolder mRecordViewHolder = null;

    /**
     * Server id of the clip currently chosen, first parsed from the "id" extra; it keeps the
     * default 0 if parsing fails, and becomes -1 after a deselect.
     */
    private int mSelectId;
    /**
     * 1-based page number; a page with fewer than pagesize items ends paging.
     */
    private int pageno = 1;
    private int pagesize = 10;
    private ProgressSubscriber mSubscriber;
    /**
     * Path of the local clip being uploaded, remembered so the success handler can delete that
     * local copy.
     */
    private String deleteLocalPath;


    /**
     * The id is passed as a String and parsed to an int in onCreate; the caller gets the chosen
     * clip back in onActivityResult under REQUEST_CODE.
     */
    public static void StartAct(Activity activity, String id) {
        Intent intent = new Intent(activity, RecordActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.record_audio));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        // Called only for its effect; the return value is ignored, and the static
        // SharedPreferencesUtil calls used later come after it.
        SharedPreferencesUtil.getInstance(this);
        AppUserInfo loginParams = SharedPreferenceHandler.getLoginInfo(this);
        // The user id is the preferences key under which local recordings are stored.
        mUserId = loginParams.userId;
        try {
            mSelectId = Integer.parseInt(getIntent().getStringExtra("id"));
        } catch (Exception e) {
            LogUtil.e(TAG, "mSelectId" + mSelectId);
        }

        mAdapter = new RecordListAdapter(this);
        mAdapter.setRecordListListener(new RecordListListener());
        swipeViewRecord.setAdapter(mAdapter);

        swipeViewRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh turns load-more back on, because a short last page switched it off.
                swipeViewRecord.setReLoadAble(true);
                refreshData();
            }
        });

        swipeViewRecord.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                loadData();
            }
        });
        swipeViewRecord.startRefresh();

    }

    /**
     * Asks the server for the next page; results are appended in onApiResult because pageno is
     * then above 1.
     */
    private void loadData() {
        // The page number is increased before the request, so loadData always asks for the page
        // after the last one loaded; onApiError steps it back when the request fails.
        pageno++;
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.homeworkAudioList, null);
        DataLoader.getInstance(mContext).homeworkAudioList(progressSubscriber, pageno, pagesize, AudioItem.class);
    }

    /**
     * Resets to page 1, so onApiResult clears the adapter before adding the new rows.
     */
    private void refreshData() {
        pageno = 1;
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.homeworkAudioList, null);
        DataLoader.getInstance(mContext).homeworkAudioList(mSubscriber, pageno, pagesize, AudioItem.class);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_record:
                // Recording does not start here; it starts in onRequestPermissionsResult once the
                // permission has been granted.
                requestPermissionsInCompatMode(new String[]{Manifest.permission.RECORD_AUDIO},
                        PERMISSIONS_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onRequestPermissionsResult(int requestCode, boolean allPermissionsGranted, String[] permissions) {
        if (allPermissionsGranted && requestCode == PERMISSIONS_REQUEST_CODE) {
            // Stops any playback and resets the playing row before the recording popup opens.
            reSetView();
            // The recording popup is only offered on API level 16 and above; older systems get a
            // toast.
            if (Build.VERSION.SDK_INT >= 16) {
                RecordPopWindow recordPopWindow = new RecordPopWindow();
                recordPopWindow.showRecordPop(this);
                recordPopWindow.setRecordLister(new RecordPopWindow.RecordSaveListener() {
                    @Override
                    public void save(RecordItem item) {
                        // The new clip goes to the top and only the first row is expanded (setShow
                        // true just for index 0); the list then scrolls to the top and the rename
                        // popup opens for that row at once.
                        List<RecordItem> list = mAdapter.getmList();
                        list.add(0, item);
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setShow(i == 0);
                        }

                        mAdapter.setmList(list);
                        swipeViewRecord.getListView().setSelection(0);
                        currentRecord = 0;
                        showEditPop(currentRecord, list.get(currentRecord));
                        showRecordTip();
                    }
                });
            } else {
                ToastUtils.show("手机版本过低,暂不支持该功能");
            }
        }
    }


    @Override
    public void onApiResult(Object data, ApiType type, Object extra) {
        // A successful upload turns the local row at currentRecord into the chosen server clip,
        // sends it back as the result and deletes the local file.
        if (type == ApiType.UploadFile) {
            removeDialogCustom();
            if (data instanceof UploadFile) {
                ToastUtils.show(getString(R.string.use_audio_success));
                UploadFile item = (UploadFile) data;
                // updateSelectView must run before mSelectId changes, because it uses the old
                // value to clear the previous selection.
                RecordItem selectItem = updateSelectView(Integer.parseInt(item.id), true, item.src);
                mSelectId = Integer.parseInt(item.id);
                useRecord(item.id, selectItem.getName(), item.src, selectItem.getDuration());
                deleteLocalAudio(deleteLocalPath);
            }

        } else if (type == ApiType.homeworkAudioList) {

            // Stops the refresh or load-more spinner before the response is checked, so it also
            // stops when data is not an AudioItem.
            swipeViewRecord.stopFreshing();
            if (data instanceof AudioItem) {
                List<RecordItem> list = ((AudioItem) data).getData();
                // A first page replaces the whole list, and later pages append to it.
                if (pageno == 1) {
                    mAdapter.setmList(new ArrayList<RecordItem>());
                }
                if (list != null && list.size() > 0) {
                    // Only the row whose id equals mSelectId gets CANCLE_USE; every other row gets
                    // USE, so at most one server clip shows as chosen.
                    for (int i = 0; i < list.size(); i++) {
                        RecordItem recordItem = list.get(i);
                        if (recordItem.getId() == mSelectId) {
                            recordItem.setUseState(RecordItem.CANCLE_USE);
                        } else {
                            recordItem.setUseState(RecordItem.USE);
                        }
                    }
                    mAdapter.addList(list);
                    // A short page is the last server page, so paging stops and the local
                    // recordings are appended after the server clips; for example, 7 items with
                    // pagesize 10 ends paging.
                    if (list.size() < pagesize) {
                        swipeViewRecord.setReLoadAble(false);
                        List<RecordItem> rList = getLocalRecordList();
                        mAdapter.addList(rList);
                    }
                } else {
                    // An empty or missing page also ends paging and appends the local recordings.
                    swipeViewRecord.setReLoadAble(false);
                    List<RecordItem> rList = getLocalRecordList();
                    mAdapter.addList(rList);
                }
                // On the first page the top row is expanded.
                if (pageno==1) {
                    List<RecordItem> list1 = mAdapter.getmList();
                    if (list1.size() > 0) {
                        list1.get(0).setShow(true);
                        mAdapter.setmList(list1);
                    }
                }
                showRecordTip();

            }
        }
    }

    /**
     * The "start recording" tip shows only while the list is empty.
     */
    private void showRecordTip() {
        tvStartRecordTip.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private List<RecordItem> getLocalRecordList() {
        // Local recordings are stored as one list of RecordItem under the user id key; they carry
        // id 0 until they are uploaded.
        return SharedPreferencesUtil.getListData(mUserId, RecordItem.class);
    }

    /**
     * First returns every row that has the old mSelectId to USE, then marks the row at
     * currentRecord as chosen and gives it the new id, and optionally the new path. Callers must
     * set currentRecord to the target row first.
     */
    private RecordItem updateSelectView(int id, boolean updatePath, String src) {
        List<RecordItem> list = mAdapter.getmList();
        for (int i = 0; i < list.size(); i++) {
            if (mSelectId == list.get(i).getId()) {
                list.get(i).setUseState(RecordItem.USE);
            }
        }

        RecordItem selectItem = list.get(currentRecord);
        selectItem.setUseState(RecordItem.CANCLE_USE);
        selectItem.setId(id);
        if (updatePath) {
            selectItem.setPath(src);
        }

        mAdapter.notifyDataSetChanged();
        return selectItem;
    }

    /**
     * Only sets the result and leaves the activity open. Empty strings with a duration of -1 are
     * what upload() sends when the clip is deselected.
     */
    private void useRecord(String fileId, String name, String src, int time) {
        Intent intent = new Intent();
        intent.putExtra("id", fileId);
        intent.putExtra("name", name);
        intent.putExtra("src", src);
        intent.putExtra("duration", time);

        setResult(REQUEST_CODE, intent);
    }


    @Override
    public void onApiError(ApiResult error, ApiType type, Object extra) {
        // Runs for every failed type: the list spinner and the custom dialog are both cleared
        // first.
        swipeViewRecord.stopFreshing();
        removeDialogCustom();

        switch (type) {
            case UploadFile:
                // Retry uploads the row at currentRecord again, the same row whose upload failed.
                showTipsDialog(getString(R.string.audio_upload_fail), getString(R.string.cancel), getString(R.string.retry), null, new MsgDialog.RightBtnClickListener() {
                    @Override
                    public void onClick() {
                        upLoadFile((RecordItem) mAdapter.getItem(currentRecord));
                    }
                });
                break;
            case homeworkAudioList:
                // Undoes the increment made in loadData so the next load-more asks for the same
                // page again; pageno stays at 1 for a failed refresh.
                if (pageno > 1) {
                    pageno--;
                }
                showErrorToast(error);
                break;
            default:
                // Any other API type falls back to the base activity's error handling.
                super.onApiError(error, type, extra);
                break;

        }
    }

    private void showErrorToast(ApiResult error) {
        try {
            // The error message is expected to hold a JSON ApiResult body; if parsing fails, the
            // stack trace is printed and no toast is shown.
            String errorJson = error.error.getMessage();
            ApiResult result = JsonUtil.fromJson(errorJson, ApiResult.class);
            ToastUtils.show(result.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除本地的录制的音频
     */
    private void deleteLocalAudio(String path) {
        // Matches entries by file path because local clips have no server id. When the list
        // becomes empty, the key is set to an empty string instead of an empty list, and the audio
        // file on disk is deleted as well.
        List<RecordItem> localRecordList = getLocalRecordList();
        for (int i = 0; i < localRecordList.size(); i++) {
            if (path.equals(localRecordList.get(i).getPath())) {
                localRecordList.remove(i);
                if (localRecordList.size() > 0) {
                    SharedPreferencesUtil.putListData(mUserId, localRecordList);
                } else {
                    SharedPreferencesUtil.putData(mUserId, "");
                }

                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

    }

    /**
     * 删除服务器音频
     */
    private void deleteAudio(final int position, final RecordItem recordItem) {
        // The row is removed only after the server confirms the delete; on error a toast is shown
        // and the row stays.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onApiResult(Object data, ApiType type, Object extra) {
                mAdapter.removeItem(position);
                showRecordTip();
            }

            @Override
            public void onApiError(ApiResult error, ApiType type, Object extra) {
                showErrorToast(error);
            }
        }, mContext, false, ApiType.homeworkAudioDelete, null);
        DataLoader.getInstance(mContext).homeworkAudioDelete(progressSubscriber, recordItem.getId());
    }

    /**
     * The popup opens filled with the current name. Server clips (id not 0) are renamed through
     * the API; local clips are renamed in the adapter and in the stored preferences list.
     */
    private void showEditPop(final int position, final RecordItem recordItem) {
        EditRecordPopWindow editRecordPopWindow = new EditRecordPopWindow();
        editRecordPopWindow.showRecordPop(this);
        editRecordPopWindow.setText(recordItem.getName());
        editRecordPopWindow.setEditRecordLister(new EditRecordPopWindow.EditRecordListener() {
            @Override
            public void editName(String name) {
                if (recordItem.getId() != 0) {
                    editAudio(position, name, recordItem);
                } else {
                    recordItem.setName(name);
                    mAdapter.setItem(position, recordItem);
                    //修改本地音频名字
                    List<RecordItem> localRecordList = getLocalRecordList();
                    for (int i = 0; i < localRecordList.size(); i++) {
                        // The local copy is found by path, and the whole list is saved again after
                        // the name changes.
                        if (recordItem.getPath().equals(localRecordList.get(i).getPath())) {
                            RecordItem recordItem1 = localRecordList.get(i);
                            recordItem1.setName(name);
                            SharedPreferencesUtil.putListData(mUserId, localRecordList);
                        }
                    }
                }
            }
        });
    }

    /**
     * 编辑服务器音频
     */
    private void editAudio(final int position, final String name, final RecordItem recordItem) {
        // The row is renamed only after the server accepts the new name. If the renamed clip is
        // the chosen one, the result is sent again so the caller gets the new name.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onApiResult(Object data, ApiType type, Object extra) {
                recordItem.setName(name);
                mAdapter.setItem(position, recordItem);
                if (mSelectId == recordItem.getId()) {
                    useRecord(mSelectId + "", name, recordItem.getPath(), recordItem.getDuration());
                }
            }

            @Override
            public void onApiError(ApiResult error, ApiType type, Object extra) {
                showErrorToast(error);
            }
        }, mContext, false, ApiType.homeworkAudioDelete, null);
        DataLoader.getInstance(mContext).homeworkAudioEdit(progressSubscriber, recordItem.getId(), name, BaseBean.class);
    }

    /**
     * 上传服务器音频库
     */
    private void upLoadFile(RecordItem recordItem) {
        // The file content is Base64-encoded and sent with the clip name plus ".mp3" under the
        // "homework" and "audio" categories. deleteLocalPath is set first so the success handler
        // knows which local file to remove. If encoding throws, the stack trace is printed and no
        // upload is sent.
        ToastUtils.show(getString(R.string.audio_uploading));
        try {
            deleteLocalPath = recordItem.getPath();
            String path = MyFileUtils.encodeBase64File(recordItem.getPath());

            String name = recordItem.getName() + ".mp3";
            mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.UploadFile, null);
            DataLoader.getInstance(mContext).uploadMediafile(mSubscriber, path, name, "homework", "audio", recordItem.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The order matters. The handler is cleared first so no queued message or runnable touches the
     * player after it is released; the player is then stopped and released, and the row UI is
     * reset. startPlay is set to false so the next tap prepares the clip again.
     */
    private void reSetView() {
        startPlay = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mRunnable = null;
            mHandler = null;
        }

        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (mRecordViewHolder != null) {
            mRecordViewHolder.itemPbRecord.setProgress(0);
            mRecordViewHolder.itemIvRecordHadRead.setText("00:00");
            mRecordViewHolder.itemIvRecordNotRead.setText("00:00");
            mRecordViewHolder.itemTvRecordPlay.setImageResource(R.mipmap.jihua_icon_bofang);
            mRecordViewHolder.itemTvRecordPlay.setEnabled(true);
            mRecordViewHolder = null;
        }


    }


    /**
     * 播放音频
     */
    private void mediaPlay(String url) {
        // An existing player is reused; after reSetView there is none, so a new one is created.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }

        try {
            mPlayer.setDataSource(url);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation runs asynchronously. onPrepared starts playback and sends message 0,
            // which re-enables the button and starts the progress updates.
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPlayer.start();
                    startPlay = true;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0);
                    }
                }
            });

            // Completion sends message 3, which resets the player and the row.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(3);
                    }
                }
            });

            // Returning false lets MediaPlayer also call the completion listener; after reSetView,
            // mHandler is null there, so that call sends nothing.
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    reSetView();
                    ToastUtils.show(getString(R.string.play_error));
                    return false;
                }
            });
        } catch (IOException e) {
            // A data source that cannot be set is handled like a playback error: the row is reset
            // and a toast is shown.
            e.printStackTrace();
            reSetView();
            ToastUtils.show(getString(R.string.play_error));
        }
    }


    /**
     * Receives the adapter's row callbacks; the row handlers share the playback state fields with
     * the activity.
     */
    class RecordListListener implements RecordListAdapter.RecordListListener {
        @Override
        public void showRecordDetail(int position, RecordListAdapter.ViewHolder viewHolder) {
            // Opening a different row stops the current playback and makes that row current;
            // opening the same row again changes nothing.
            if (currentRecord != position) {
                reSetView();
                currentRecord = position;
                mRecordViewHolder = viewHolder;
            }

        }

        @Override
        public void upload(int position, RecordItem recordItem) {
            // There are three cases. A server clip that is already chosen is deselected, a
            // different server clip becomes chosen, and a local clip (id 0) is uploaded first,
            // with the selection made in onApiResult on success.
            if (recordItem.getId() != 0) {
                if (mSelectId == recordItem.getId()) {
                    mSelectId = -1;
                    List<RecordItem> list = mAdapter.getmList();
                    list.get(position).setUseState(RecordItem.USE);
                    mAdapter.setmList(list);
                    useRecord("", "", "", -1);
                } else {
                    // currentRecord is switched to the tapped row only for the updateSelectView
                    // call and then restored, so the playing row stays current. For example, with
                    // row 2 playing and "use" tapped on row 5, it is set to 5 and then back to 2.
                    int playingRecord = currentRecord;
                    currentRecord = position;
                    updateSelectView(recordItem.getId(), false, "");
                    currentRecord = playingRecord;
                    mSelectId = recordItem.getId();
                    useRecord(mSelectId + "", recordItem.getName(), recordItem.getPath(), recordItem.getDuration());
                }
            } else {
                upLoadFile(recordItem);
            }
        }

        @Override
        public void play(int position, RecordItem recordItem, RecordListAdapter.ViewHolder viewHolder) {
            // If nothing is loaded, the clip is loaded; if it is playing, it is paused (message
            // 1); if it is loaded but paused, it resumes (message 2).
            mRecordViewHolder = viewHolder;
            currentRecord = position;
            createHandler(viewHolder, recordItem);
            if (startPlay == false) {
                String url = recordItem.getPath();
                // The play button stays disabled from here until message 0 arrives after the
                // player is prepared, or until reSetView runs, so a second tap cannot call
                // setDataSource again during prepareAsync.
                viewHolder.itemTvRecordPlay.setEnabled(false);
                mediaPlay(url);
            } else if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
                mIsPlaying = false;
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1);
                }
            } else if (mPlayer != null && !mPlayer.isPlaying()) {
                mPlayer.start();
                mIsPlaying = true;
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(2);
                }
            }


        }

        /**
         * A handler is created only while mHandler is null, and it keeps the viewHolder and
         * recordItem from that call. reSetView sets it to null, so the next play makes a new
         * handler for the new row.
         */
        private void createHandler(final RecordListAdapter.ViewHolder viewHolder, final RecordItem recordItem) {
            if (mHandler == null) {
                mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 0:
                                if (mPlayer != null) {
                                    viewHolder.itemTvRecordPlay.setEnabled(true);
                                    viewHolder.itemTvRecordPlay.setImageResource(R.mipmap.jihua_icon_zanting);
                                    viewHolder.itemPbRecord.setProgress(0);
                                    // The duration is stored in seconds and the progress bar works
                                    // in milliseconds; for example, a 65-second clip gives a
                                    // maximum of 65000.
                                    int totalTime = recordItem.getDuration() * 1000;
                                    viewHolder.itemPbRecord.setMax(totalTime);
                                    viewHolder.itemTvRecordTime.setText(RecordHelper.calculateTime(totalTime / 1000));
                                    //进度条自己动
                                    mIsPlaying = true;
                                    if (mRunnable == null) {
                                        if (mHandler != null) {
                                            mRunnable = new Runnable() {
                                                public void run() {
                                                    // Reschedules itself every 1000 ms while playing.
                                                    // The position is rounded to whole seconds: 12600 ms
                                                    // becomes 12.6 and then 13, and for a 65-second clip
                                                    // the remaining label shows 65 minus 13, which is 52
                                                    // seconds. Labels are skipped once the position
                                                    // passes the stored duration.
                                                    if (mIsPlaying && mPlayer != null) {
                                                        int position = mPlayer.getCurrentPosition();
                                                        viewHolder.itemPbRecord.setProgress(position);
                                                        if (position <= totalTime) {
                                                            BigDecimal b = new BigDecimal(position / (float) 1000);
                                                            int positionss = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                                            viewHolder.itemIvRecordHadRead.setText(RecordHelper.calculateTime(positionss));
                                                            viewHolder.itemIvRecordNotRead.setText("-" + RecordHelper.calculateTime(totalTime / 1000 - positionss));
                                                        }
                                                        if (mHandler != null) {
                                                            mHandler.postDelayed(mRunnable, 1000);
                                                        }
                                                    }
                                                }
                                            };
                                            mHandler.post(mRunnable);
                                        }
                                    }
                                }
                                break;
                            case 1:
                                // Pausing only removes the queued runnable; mRunnable is kept so
                                // message 2 can post it again.
                                viewHolder.itemTvRecordPlay.setImageResource(R.mipmap.jihua_icon_bofang);
                                if (mPlayer != null && mRunnable != null && mHandler != null) {
                                    mHandler.removeCallbacks(mRunnable);
                                }
                                break;
                            case 2:
                                // On resume the existing runnable is posted again, and a new one
                                // is built only if none exists.
                                viewHolder.itemTvRecordPlay.setImageResource(R.mipmap.jihua_icon_zanting);
                                int totalTimes = recordItem.getDuration() * 1000;
                                if (mRunnable == null) {
                                    if (mHandler != null) {
                                        mRunnable = new Runnable() {
                                            public void run() {
                                                if (mIsPlaying && mPlayer != null) {
                                                    int position = mPlayer.getCurrentPosition();
                                                    viewHolder.itemPbRecord.setProgress(position);
                                                    if (position <= totalTimes) {
                                                        BigDecimal b = new BigDecimal(position / (float) 1000);
                                                        int positionss = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                                        viewHolder.itemIvRecordHadRead.setText(RecordHelper.calculateTime(positionss));
                                                        viewHolder.itemIvRecordNotRead.setText("-" + RecordHelper.calculateTime(totalTimes / 1000 - positionss));
                                                    }
                                                    if (mHandler != null) {
                                                        mHandler.postDelayed(mRunnable, 1000);
                                                    }
                                                }
                                            }
                                        };
                                    }
                                }
                                mHandler.post(mRunnable);
                                break;
                            case 3:
                                // Completion tears everything down through reSetView, which also
                                // sets this handler to null.
                                reSetView();
                                break;
                            default:
                                break;
                        }
                    }
                };
            }
        }


        @Override
        public void delete(final int position, RecordItem recordItem) {
            showTipsDialog(getString(R.string.sure_to_delete), getString(R.string.cancel), getString(R.string.sure), null, new MsgDialog.RightBtnClickListener() {
                @Override
                public void onClick() {
                    RecordItem item = (RecordItem) mAdapter.getItem(position);
                    if (item.getId() != 0) {
                        deleteAudio(position, item);
                    } else {
                        deleteLocalAudio(item.getPath());
                        mAdapter.removeItem(position);
                        showRecordTip();
                    }
                }
            });
        }

        @Override
        public void edit(int position, RecordItem recordItem) {
            showEditPop(position, recordItem);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler = null;
            mRunnable = null;
        }
        super.onDestroy();
    }


}
