/*
 * Shows an upload bar with a count and a progress bar for album uploads, driven by events passed
 * to uploadEventHandle. A read event parses the pending upload list into upLoadArray and shows the
 * bar, either counting images already done from stored ids or showing a video as 0/1. Image count
 * and video percent events then move the bar, a send-finish event hides it, and an update-album
 * event re-reads the cached list on a background thread and posts a read event on EventBus.
 * Because handling may run off the main thread, every change to the views is posted to the main
 * looper.
 */
package net.dalretec.parents.album_module.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirario.FileUtil;
import com.prirario.Utils;

import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.CacheHandler;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 上传图片界面
 **/
public class UploadPictureView extends LinearLayout {
    public UploadPictureView(Context context) {
        this(context, null);
    }

    public UploadPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    LinearLayout llUpload;
    TextView tvUploadedNum;
    ProgressBar pbUpload;
    /**
     * Images already uploaded. It is set from the stored id count or from count events, and reset
     * to zero before a re-read.
     */
    private int upLoadedNum = 0;

    public UploadPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_picture_upload, this);
        llUpload = (LinearLayout) view.findViewById(R.id.ll_upload);
        tvUploadedNum = (TextView) view.findViewById(R.id.tv_uploaded_num);
        pbUpload = (ProgressBar) view.findViewById(R.id.pb_upload);
        // Saved for reading the stored upload ids in the read event.
        this.context = context;
    }

    public void uploadEventHandle(BaseEvent event) {
        // Depending on the event type, data is a JSON string, an Integer count or an Integer
        // percent; the casts below rely on this.
        final Object data = event.data;
        BaseEventType type = (BaseEventType) event.type;
        switch (type) {
            case EventType_Read_Album_From_File_Post:
            case EventType_Read_Album_From_File:
                String json = (String) data;
                JSONObject response;
                try {
                    response = new JSONObject(json);
                    upLoadArray = response.optJSONArray("datas");
                    JSONObject upLoadObj = upLoadArray.getJSONObject(0);
                    // The first entry's fileType decides whether the batch is shown as images or
                    // as a single video.
                    if (upLoadObj.optString("fileType").startsWith("image")) {
                        String ids_str = SharedPreferenceHandler.getAlbumDatasIds(context);
                        // The stored id string counts as already uploaded only when it is present
                        // and neither "-1" nor empty. For example, a stored array of three ids
                        // gives a count of 3.
                        if (ids_str != null && !ids_str.equalsIgnoreCase("-1") && !ids_str.equalsIgnoreCase("")) {
                            JSONArray jsonArray = new JSONArray(ids_str);
                            upLoadedNum = jsonArray.length();
                        }
                        // The runnable reads upLoadArray when it runs, not when it is posted, so a
                        // later read event can change the total it shows.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (upLoadArray != null) {
                                    llUpload.setVisibility(VISIBLE);
                                    // Example: three stored ids and five entries show "3/5", with
                                    // the bar's max at 5 and its progress at 0.
                                    tvUploadedNum.setText(upLoadedNum + "/" + upLoadArray.length());
                                    pbUpload.setMax(upLoadArray.length());
                                    pbUpload.setProgress(0);
                                }
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (upLoadArray != null) {
                                    llUpload.setVisibility(VISIBLE);
                                    // A video counts as one item, and its bar runs from 0 to 100
                                    // percent.
                                    tvUploadedNum.setText("0/1");
                                    pbUpload.setMax(100);
                                    pbUpload.setProgress(0);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case EventType_Update_Image_UpLoad_Num:
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (upLoadArray != null) {
                            // The count from the event replaces the stored one and moves the bar,
                            // whose max is the number of entries.
                            upLoadedNum = (int) data;
                            tvUploadedNum.setText(upLoadedNum + "/" + upLoadArray.length());
                            pbUpload.setProgress(upLoadedNum);
                        }
                    }
                });
                break;
            case EventType_Update_Video_UpLoad_Progress:
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (upLoadArray != null) {
                            int progress = (int) data;
                            // At 100 percent the count reads "1/1"; the bar follows the percent at
                            // every step.
                            if (progress == 100) {
                                tvUploadedNum.setText("1/1");
                            }
                            pbUpload.setProgress(progress);
                        }
                    }
                });
                break;
            case EventType_UpdateAlbum:
                // Resets the count and posts a read event for the cached list. The read case above
                // handles that event if it is passed back to this method.
                initUpLoadLayout();
                break;
            case EventType_Album_Send_Finish:
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Hiding does not clear upLoadArray, so later count or progress events
                        // still update the hidden bar.
                        llUpload.setVisibility(GONE);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shared between the caller's thread and the main-thread runnables; stays null until the first
     * read event.
     */
    JSONArray upLoadArray = null;
    Context context;

    private void initUpLoadLayout() {
        upLoadedNum = 0;
        // The file is read on a new thread, and its contents reach the view only through the
        // posted EventBus event.
        new Thread(new Runnable() {

            @Override
            public void run() {
                final String json = FileUtil.readFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath() + "/album_data.json");
                // Nothing is posted when the file is missing or empty, so the bar stays as it was.
                if (null != json && !Utils.isTextEmpty(json) && !json.equalsIgnoreCase("")) {
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Read_Album_From_File, json));
                }
            }
        }).start();
    }
}
