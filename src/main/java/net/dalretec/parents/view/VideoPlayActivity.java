/*
 * Full-screen video player built on Vitamio's VideoView and a custom media controller, with a
 * share action. The launch intent carries the video URL, and its last path segment becomes the
 * title on the controller; the source and listeners are set only if Vitamio is initialized. A
 * buffering start pauses playback and shows a spinner with download and buffer rates, and a
 * buffering end resumes it. A share tap builds a JSON payload, shows a share window and, on API 23
 * and above, requests runtime permissions.
 */
package net.dalretec.parents.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import net.draberex.BaseActivity;
import net.dalretec.parents.R;
import net.utils.CustomMediaController;
import net.zalrefen.SharedboardWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayActivity extends BaseActivity implements CustomMediaController.OnShareClickListener {
    @BindView(R.id.buffer)
    VideoView mVideoView;
    @BindView(R.id.probar)
    ProgressBar pb;
    @BindView(R.id.download_rate)
    TextView downloadRateView;
    @BindView(R.id.load_rate)
    TextView loadRateView;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    /**
     * Null until the first share tap, then rebuilt on each tap.
     */
    private JSONObject mSharedObj;

    /**
     * 跳转到视频播放页面
     *
     * @param activity 本身的activity
     */
    public static void startTargetActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }
    /**
     * Same as the URL-only launcher, but also puts the isShare flag in the intent.
     */
    public static void startTargetActivity(Activity activity, String url,boolean isShare) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("isShare",isShare);
        activity.startActivity(intent);
    }

    private CustomMediaController mCustomMediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and system UI hiding are applied before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();
        setContentView(R.layout.activity_video_play);
        // Binding must come before initVideo, which uses the bound views.
        ButterKnife.bind(this);

        initVideo();
    }

    /**
     * 初始化 视频播放工具
     */
    private void initVideo() {
        // The url extra must be present; it supplies both the title and the video URI.
        String url = getIntent().getStringExtra("url");

        mCustomMediaController = new CustomMediaController(this, mVideoView, this);
        // Shows the controller for 5000 ms.
        mCustomMediaController.show(5000);
        // Takes the text after the last slash, so "a/b/clip.mp4" gives "clip.mp4"; with no slash
        // lastIndexOf returns -1, the substring starts at 0, and the whole string is kept.
        mCustomMediaController.setVideoName(
                url.substring(url.lastIndexOf("/")+1,url.length()));

        mCustomMediaController.setmOnShareClickListener(this);
        // If Vitamio is not initialized, the controller exists but no video source or listeners
        // are attached.
        if (!Vitamio.isInitialized(this)) {
            return;
        }

        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
        mVideoView.setMediaController(mCustomMediaController);
        mVideoView.setBufferSize(10240);
        mVideoView.requestFocus();
        // 播放准备工作完成,开播监听
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Plays at normal speed once the player is prepared.
                mediaPlayer.setPlaybackSpeed(1.0f);
            }
        });

        // 视频缓冲大小监听
        mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                // Shows the buffering progress the player reports, for example "45%".
                loadRateView.setText(percent + "%");
            }
        });

        // 视频信息监听
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // Only a playing video is paused; the rate texts are cleared first so no
                        // old values show when the labels appear.
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                            pb.setVisibility(View.VISIBLE);
                            downloadRateView.setText("");
                            loadRateView.setText("");
                            downloadRateView.setVisibility(View.VISIBLE);
                            loadRateView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // Resumes playback even if the start branch did not pause it.
                        mVideoView.start();
                        pb.setVisibility(View.GONE);
                        downloadRateView.setVisibility(View.GONE);
                        loadRateView.setVisibility(View.GONE);
                        break;
                    case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                        // extra carries the rate, so 120 is shown as "120kb/s  ".
                        downloadRateView.setText(extra + "kb/s" + "  ");
                        break;
                }
                // Returning true marks every info event as handled.
                return true;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applies the scale layout again so the video fits the new orientation.
        if (mVideoView != null)
            mVideoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideBottomUIMenu() {
        // On API 12 to 18 View.GONE is passed as the decor view's UI visibility flags; on 19 and
        // above, immersive sticky mode hides the navigation and status bars, and they hide again
        // after a swipe shows them. API 11 and below change nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 分享按钮的回调
     * @param view
     */
    @Override
    public void onShareClick(View view) {
        // The payload must exist before the window is shown, since umengSharedPopWindow returns
        // early while it is null.
        initSharedObj();
        umengSharedPopWindow(rlContainer);
    }

    public void initSharedObj() {
        mSharedObj = new JSONObject();
        try {

            // putOpt skips a null value, so a missing title extra leaves out the name key.
            mSharedObj.putOpt("name", getIntent().getStringExtra("title"));
            mSharedObj.putOpt("img", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1518179633259&di=b5cb94759254981b949b3c51dc755fd9&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F13%2F06%2F21%2F81Y58PICdMX_1024.jpg");
            mSharedObj.putOpt("link", "www.baidu.com");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    public void umengSharedPopWindow(View view) {
        // Nothing is shown if the payload was never built.
        if (mSharedObj == null) {
            return;
        }
        // The window is built from the payload and shown before any permission request.
        SharedboardWindow sharedboardWindow = new SharedboardWindow(this, mSharedObj);
        sharedboardWindow.show();
        //6.0权限请求
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.ACCESS_FINE_LOCATION
                            , Manifest.permission.CALL_PHONE
                            , Manifest.permission.READ_LOGS
                            , Manifest.permission.READ_PHONE_STATE
                            , Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.SET_DEBUG_APP
                            , Manifest.permission.SYSTEM_ALERT_WINDOW
                            , Manifest.permission.GET_ACCOUNTS
                            , Manifest.permission.WRITE_APN_SETTINGS
                    }
                    , 123);
        }
    }
}
