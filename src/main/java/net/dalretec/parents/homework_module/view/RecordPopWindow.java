/*
 * Records microphone audio into an MP3 file under external storage while a bottom popup shows
 * elapsed time and a volume line. showRecordPop inflates the popup, dims the activity and shows
 * it. start() then starts the chronometer, opens a file named by the current time, creates an
 * Alame encoder handle and begins AudioCapture. AudioCapture's frame callback encodes each buffer
 * into mMp3Buff and appends the result to the stream. The start button switches between pause and
 * continue, and the finish button dismisses the popup. All teardown runs in the dismiss listener:
 * it stops timing and calls release to flush, close and free. It then either deletes the file or
 * stores a RecordItem for the current user and notifies the listener.
 */
package net.dalretec.parents.homework_module.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zc.alame.Alame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.homework_module.bean.RecordItem;
import net.dalretec.parents.homework_module.record.AudioCapture;
import net.dalretec.parents.homework_module.record.RecordHelper;
import net.dalretec.parents.homework_module.record.SharedPreferencesUtil;
import net.utils.ToastUtils;

public class RecordPopWindow implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    private String TAG = "RecordActivity";
    private AudioCapture mAudioCapture;
    private long mHandle;//编码句柄
    private byte[] mMp3Buff; //转mp3后的结果
    private FileOutputStream mStream;
    private Chronometer mChronometer;
    /**
     * This starts true because start() begins recording immediately. Each click on the start
     * button flips it.
     */
    private boolean isRecord = true;
    private String mPath;
    private VoiceLineView mVoiceLine;
    private Activity mActivity;
    private TextView mTvRecordStart;
    private TextView mTvRecordFinish;
    private int marginRight = 30;
    /**
     * Holds the path of the current file. start() sets it, and the dismiss listener uses it to
     * delete or save the recording.
     */
    private String path;
    /**
     * Only the finish button sets this, and only when the recording lasted at least 2 seconds and
     * the file stream is open.
     */
    private boolean saveRecord = false;
    long timeWhenPaused = 0; //停止计时的时候查看chronometer记录的时间，；
    private RecordSaveListener recordLister;

    /**
     * Call setRecordLister before the popup is dismissed if the saved item should be received.
     */
    public void showRecordPop(Activity activity) {
        mActivity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View upView = inflater.inflate(R.layout.pop_record, null, false);
        setListener(upView);

        mPopupWindow = new PopupWindow(upView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addBackground(activity);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_record, null);
        // With Gravity.BOTTOM and zero offsets, the popup sits along the bottom edge.
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        //第一个参数是activity的布局
        start();

    }

    private void setListener(View v) {
        mVoiceLine = v.findViewById(R.id.voiceLine);
        mChronometer = (Chronometer) v.findViewById(R.id.chronometer);
        mTvRecordStart = v.findViewById(R.id.tv_record_start);
        mTvRecordFinish = v.findViewById(R.id.tv_record_finish);

        mTvRecordStart.setOnClickListener(this);
        mTvRecordFinish.setOnClickListener(this);
    }



    private void addBackground(Activity activity) {
        //制造背景灰色的效果
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        //pop消失时恢复亮度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // This runs on every dismissal, including ones not caused by the finish button, so any
            // recording that was not marked for saving is deleted.
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);

                // Stopping first freezes the displayed time, which the save branch then parses as
                // the duration.
                mChronometer.stop();
                // release has to finish before the file is deleted or saved, so the last encoded
                // frames are flushed and the stream is closed.
                release();
                // Unless finish was pressed with at least 2 seconds and the file was opened, the file
                // on disk is deleted.
                if (!saveRecord) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    //存入sp中给个默认名称
                    AppUserInfo userInfo = SharedPreferenceHandler.getLoginInfo(mActivity);
                    List<RecordItem> recordItems = SharedPreferencesUtil.getListData(userInfo.userId, RecordItem.class);
                    // "MM:SS" is converted to seconds: "01:25" gives 1*60 + 25 = 85.
                    String[] split = mChronometer.getText().toString().split(":");
                    int timestamp = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                    RecordItem itemRecord = new RecordItem();
                    itemRecord.setName("暂无名称");
                    itemRecord.setPath(path);
                    itemRecord.setDuration(timestamp);

                    // Inserting at index 0 keeps the newest recording first in the list stored
                    // under this user's id.
                    recordItems.add(0, itemRecord);
                    SharedPreferencesUtil.putListData(userInfo.userId, recordItems);
                    if (recordLister!=null){
                        recordLister.save(itemRecord);
                    }
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_record_start:
                // isRecord is flipped before updateView, so the chronometer and button reflect the
                // new state. The same pause() call on mAudioCapture is made both when pausing and
                // when continuing.
                isRecord = !isRecord;
                updateView();
                mAudioCapture.pause();
                break;
            case R.id.tv_record_finish:
                // Elapsed seconds come from the displayed text: "00:01" gives 1, which is below 2.
                // That shows the toast, but the popup is still dismissed, so the file is deleted.
                String[] split = mChronometer.getText().toString().split(":");
                int allTime = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                if (allTime<2){
                    ToastUtils.show(mActivity.getString(R.string.record_time_need_2s));
                }else if (mStream != null) {
                    saveRecord = true;
                }
                mPopupWindow.dismiss();
                break;
        }
    }

    private void updateView() {
        if (isRecord) {
            //开始录音
            mChronometer.setBase(SystemClock.elapsedRealtime() + timeWhenPaused);
            // 开始计时
            mChronometer.start();
            mTvRecordStart.setBackgroundResource(R.mipmap.zuoye_icon_kaishi);
            mTvRecordStart.setText("");
        } else {
            //停止录音
            timeWhenPaused = mChronometer.getBase() - SystemClock.elapsedRealtime();
            // 停止计时
            mChronometer.stop();
            mTvRecordStart.setBackgroundResource(R.mipmap.zuoye_icon_jixu);
            mTvRecordStart.setText(KindergartenApplication.getInstance().getString(R.string.keep_on));
        }
    }

    private void start() {
        mChronometer.setBase(SystemClock.elapsedRealtime());
        // 开始计时
        mChronometer.start();
        // The directory is created if it is missing. Each file is named "<current millis>.mp3", so
        // separate recordings get separate files.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/kinddergarten");
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            path = file.getPath() + "/" + System.currentTimeMillis() + ".mp3";
            // If the file cannot be opened, mStream stays null. Capture still runs, but no bytes
            // are written and finish will not save.
            mStream = new FileOutputStream(path, false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // This handle is used for every encode and flush, and release frees it with destroyHandle.
        mHandle = Alame.getAlame().createHandle(8000, 1, 8, 3, 6, 5);
        mAudioCapture = new AudioCapture();
        //初始化AudioCapture
        mAudioCapture.startCapture(8000, 16);
        mAudioCapture.setOnAudioFrameCapturedListener(new AudioCapture.OnAudioFrameCapturedListener() {
            @Override
            public void onAudioFrameCaptured(int size, byte[] audioData, int sampleRate) {
                // The output buffer is sized once, from the first frame: 7200 + 1.25 × size. A
                // first frame of 1024 gives 7200 + 1280 = 8480 bytes, and later frames reuse that
                // buffer.
                if (mMp3Buff == null) {
                    mMp3Buff = new byte[(int) (7200 + (size * 1.25))];
                }
                int encodedSize = Alame.getAlame().encodeMp3(mHandle, audioData, audioData.length, mMp3Buff, mMp3Buff.length);
                double v = RecordHelper.calculateVolume(audioData);
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putDouble("volume", v);
                msg.setData(bundle);
                // what = 0 selects the volume branch of the handler, which reads the "volume"
                // value from the bundle.
                msg.what = 0;
                handler.handleMessage(msg);
                // Only a positive encodedSize is written. The encoder can return 0 while it
                // buffers input without producing a frame yet.
                if (encodedSize > 0 && mStream != null) {
                    try {
                        mStream.write(mMp3Buff, 0, encodedSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void pause() {
                Message msg = new Message();
                // what = 1 selects the branch that cancels the volume line.
                msg.what = 1;
                handler.handleMessage(msg);
            }
        });
    }

    /**
     * Capture is stopped first so no frame callback writes during the flush or close. A flush
     * happens only if mMp3Buff exists, meaning at least one frame arrived. The stream is then
     * closed and the handle freed and reset to -1.
     */
    private void release() {
        //录音停止
        if (mAudioCapture != null) {
            mAudioCapture.stopCapture();
            mAudioCapture = null;

        }

        if (mMp3Buff != null) {
            int encodedSize = Alame.getAlame().flush(mHandle, mMp3Buff, mMp3Buff.length);
            if (encodedSize > 0) {
                if (mStream != null) {
                    try {
                        mStream.write(mMp3Buff, 0, encodedSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        try {
            if (mStream != null) {
                mStream.close();
                mStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Alame.getAlame().destroyHandle(mHandle);
        mHandle = -1;
        mMp3Buff = null;
    }

    //利用Handler更新UI
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //重新设置mVoiceLine
                    mVoiceLine.start();
                    double volume = msg.getData().getDouble("volume");
                    mVoiceLine.setVolume((int) volume);
                    break;
                case 1://停止mVoiceLine
                    mVoiceLine.cancle();
                    break;
            }
        }
    };


    /**
     * Receives the RecordItem after it has been stored. If no listener is set, the item is still
     * stored.
     */
    public void setRecordLister(RecordSaveListener recordLister) {
        this.recordLister = recordLister;
    }

    public interface RecordSaveListener {
        void save(RecordItem item);
    }
}
