/*
 * Shows the playback page for one audio item. It reads the item, picture mode, resource id and
 * like/collect flags from the launching intent, then builds either the spinning album cover or a
 * swipeable picture pager. It then binds PlayService and, once connected, registers itself as a
 * player listener and hands the item to AudioPlayer. Player callbacks drive the title, seek bar,
 * time labels and cover animation, while seek-bar drags and the 10-second buttons send seeks back
 * to AudioPlayer. Like and collect clicks store the request type in mMutualType, and onApiResult
 * uses it to update the matching flag and post a refresh event. onDestroy unbinds the service and
 * removes the listener.
 */
package net.dalretec.parents.view.outdoor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.PagerAdapter;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.LinkedList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.Music;
import net.dalretec.parents.bean.PublicResourcesMutual;
import net.dalretec.parents.service.music.AudioPlayer;
import net.dalretec.parents.service.music.OnPlayerEventListener;
import net.dalretec.parents.service.music.PlayService;
import net.dalretec.parents.viewinterface.UmengShareInterface;
import net.utils.AndroidBug5497Workaround;
import net.zalrefen.AlbumCoverView;
import net.zalrefen.PinchImageView;
import net.zalrefen.PinchImageViewPager;
import net.zalrefen.SharedboardWindow;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频播放详情页面
 */

public class MusicActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, OnPlayerEventListener, SubscriberOnNextListener, UmengShareInterface {

    @BindView(R.id.iv_play_page_bg)
    ImageView ivPlayPageBg;
    @BindView(R.id.ico_left)
    ImageView icoLeft;
    @BindView(R.id.btn_left)
    FrameLayout btnLeft;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.album_cover_view)
    AlbumCoverView mAlbumCoverView;//唱片
    @BindView(R.id.pinch_imageview_viewpager)
    PinchImageViewPager mViewPager;
    @BindView(R.id.iv_dianzan)
    ImageView ivDianzan;//点赞
    @BindView(R.id.iv_collect)
    ImageView ivCollect;//收藏
    @BindView(R.id.iv_share)
    ImageView ivShare;//分享
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;//当前时间
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;//进度条
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;//总时间
    @BindView(R.id.iv_prev)
    ImageView ivPrev;//后退10秒
    @BindView(R.id.iv_play)
    ImageView ivPlay;//播放或停止
    @BindView(R.id.iv_next)
    ImageView ivNext;//前进10秒
    @BindView(R.id.textview_pageguide)
    TextView tv_num;//几张图片
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Progress value last written to tvCurrentTime, so the time label only changes once the bar
     * has moved by at least one second from it.
     */
    private int mLastProgress;//上一个进度
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, onPublish leaves the
     * bar alone so player updates don't pull the thumb away from the user's finger.
     */
    private boolean isDraggingProgress;//是否正在拖动进度

    private Music mMusic;
    private ArrayList<String> picList;//封面图
    private ServiceConnection serviceConnection;//服务连接
    private boolean mPictureMode = false;//封面模式：如果封面图多张，自行滑动
    private String mResourceId;
    private boolean mIsFavorite = false;//点赞
    private boolean mIsCollection = false;//是否收藏
    /**
     * onApiResult reads this to decide whether a reply updates the like or the collect state, so
     * it must be set before the request is sent.
     */
    private String mMutualType;//当前收藏或点赞事件：favorite点赞，collection收藏
    /**
     * Pool of pager pages removed by destroyItem and reused by instantiateItem.
     */
    private LinkedList<PinchImageView> mViewCache;
    /**
     * Built by initSharedObj; umengSharedPopWindow does nothing while it is still null.
     */
    private JSONObject mSharedObj;//分享对象


    /**
     * Starts the page without a picture list; in picture mode initView then finds no picList extra
     * and leaves the pager without an adapter.
     */
    public static void startTargetActivity(Activity fromActivity, String title, Music music, boolean picMode, boolean collect, boolean favorite, String resourceId) {
        Intent intent = new Intent(fromActivity, MusicActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("music", music);
        intent.putExtra("mode", picMode);
        intent.putExtra("isCollect", collect);
        intent.putExtra("isFavorite", favorite);
        intent.putExtra("id", resourceId);
        fromActivity.startActivity(intent);
    }

    /**
     * Same as the other starter but also passes picList, which initView reads only when picMode is
     * true.
     */
    public static void startTargetActivity(Activity fromActivity, String title, Music music, boolean picMode, ArrayList<String> picList, boolean collect, boolean favorite, String resourceId) {
        Intent intent = new Intent(fromActivity, MusicActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("music", music);
        intent.putExtra("mode", picMode);
        intent.putExtra("picList", picList);
        intent.putExtra("isCollect", collect);
        intent.putExtra("isFavorite", favorite);
        intent.putExtra("id", resourceId);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        llContainer.setPadding(0, Utils.dipToPixels(mContext, 20), 0, 0);
        // Extras are read before initView because it uses mPictureMode and both flags; mMusic is
        // later handed to AudioPlayer and may feed the share image.
        mMusic = (Music) getIntent().getSerializableExtra("music");
        mPictureMode = getIntent().getBooleanExtra("mode", false);
        mResourceId = getIntent().getStringExtra("id");
        mIsCollection = getIntent().getBooleanExtra("isCollect", false);
        mIsFavorite = getIntent().getBooleanExtra("isFavorite", false);
        initView();
        // Binding comes after initView, so the player callbacks it triggers find the views already
        // set up.
        bindService();
    }

    /**
     * BIND_AUTO_CREATE creates PlayService if needed; the connection is kept so onDestroy can
     * unbind it.
     */
    private void bindService() {
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Runs from onServiceConnected. The listener is added before addAndPlay so this page receives
     * the callbacks for the item it just queued.
     */
    protected void onServiceBound() {
        AudioPlayer.get().addOnPlayEventListener(this);
        AudioPlayer.get().addAndPlay(mMusic);
    }

    private void initView() {
        sbProgress.setOnSeekBarChangeListener(this);
        if (mPictureMode) {
            mAlbumCoverView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            picList = (ArrayList<String>) getIntent().getSerializableExtra("picList");
            mViewCache = new LinkedList<>();
            // Without a list the pager gets no adapter and the counter keeps the layout's text.
            if (picList != null) {
                mViewPager.setAdapter(new PagerAdapter() {

                    @Override
                    public int getCount() {
                        return picList.size();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        PinchImageView pinchImageView;
                        if (mViewCache.size() > 0) {
                            pinchImageView = mViewCache.remove();
                            pinchImageView.reset();
                        } else {
                            pinchImageView = new PinchImageView(MusicActivity.this);
                        }
                        GlideLoader.load(MusicActivity.this, pinchImageView, R.mipmap.ico_defaultbg, picList.get(position));
                        container.addView(pinchImageView);
                        return pinchImageView;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        // Removed views go to the cache for the next instantiateItem instead of
                        // being discarded.
                        PinchImageView pinchImageView = (PinchImageView) object;
                        container.removeView(pinchImageView);
                        mViewCache.add(pinchImageView);
                    }

                    @Override
                    public void setPrimaryItem(ViewGroup container, int position, Object object) {
                        PinchImageView pinchImageView = (PinchImageView) object;
                        GlideLoader.load(MusicActivity.this, pinchImageView, R.mipmap.ico_defaultbg, picList.get(position));
                        mViewPager.setMainPinchImageView(pinchImageView);
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        // instantiateItem returns the view itself, so identity is the match.
                        return view == object;
                    }
                });

                mViewPager.setOnPageChangeListener(new PinchImageViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                        // Counter is 1-based: index 2 in a list of 5 shows 3/5.
                        tv_num.setText((arg0 % picList.size() + 1) + "/" + picList.size());
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                mViewPager.setCurrentItem(0);
                // The first page's counter is set here as 1/n rather than waiting for
                // onPageSelected.
                tv_num.setText(1 + "" + "/" + picList.size() + "");
            }
        } else {
            mAlbumCoverView.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
        }
        ivDianzan.setSelected(mIsFavorite);
        ivCollect.setSelected(mIsCollection);
    }

    @OnClick({R.id.btn_left, R.id.iv_dianzan, R.id.iv_collect, R.id.iv_share, R.id.iv_prev, R.id.iv_play, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.btn_left:
                finish();
                break;
            //点赞
            case R.id.iv_dianzan:
                mMutualType = "favorite";//当前点赞事件
                //根据地址创建Subscriber对象
                mSubscriber = new ProgressSubscriber(this, mContext,
                        false, ApiType.resourcesMutual, null);
                // Like and collect send the same request, differing only in the type string; the
                // reply is handled in onApiResult under ApiType.resourcesMutual.
                DataLoader.getInstance(mContext).resourcesMutual(mSubscriber,
                        "https://api.parents-app.example/public/resources/mutual",
                        mResourceId, "information", mMutualType);
                break;
            //收藏
            case R.id.iv_collect:
                mMutualType = "collection";//当前收藏事件
                //根据地址创建Subscriber对象
                mSubscriber = new ProgressSubscriber(this, mContext,
                        false, ApiType.resourcesMutual, null);
                DataLoader.getInstance(mContext).resourcesMutual(mSubscriber,
                        "https://api.parents-app.example/public/resources/mutual",
                        mResourceId, "information", mMutualType);
                break;
            //分享
            case R.id.iv_share:
                //获得要分享的对象
                initSharedObj(new Object());
                // initSharedObj runs first so the popup gets the current title, image and id.
                umengSharedPopWindow();
                break;
            //后退10秒
            case R.id.iv_prev:
                backword();
                break;
            //播放或停止
            case R.id.iv_play:
                play();
                break;
            //前进10秒
            case R.id.iv_next:
                forword();
                break;
        }
    }

    /**
     * 获得要分享的对象，需要自己获取
     *
     * @param object
     */
    @Override
    public void initSharedObj(Object object) {
        mSharedObj = new JSONObject();
        try {
            mSharedObj.putOpt("name", getIntent().getStringExtra("title"));
            // Uses the first pager picture when there is one, otherwise the music cover path.
            mSharedObj.putOpt("img", (picList != null && picList.size() > 0) ? picList.get(0) : mMusic.coverPath);
            mSharedObj.putOpt("link", "https://api.parents-app.example/html/views/information.html?id=" + getIntent().getStringExtra("id"));
            mSharedObj.putOpt("content", " ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出自定分享弹窗
     */
    @Override
    public void umengSharedPopWindow() {
        if (mSharedObj == null) {
            return;
        }
        SharedboardWindow sharedboardWindow = new SharedboardWindow(this, mSharedObj);
        sharedboardWindow.show();
    }

    /**
     * Jumps back 10 s only if the result stays above 0: at 25000 ms it seeks to 15000, at 8000 ms
     * (target -2000) nothing happens.
     */
    private void backword() {
        MediaPlayer mp = AudioPlayer.get().getMediaPlayer();
        int position = mp.getCurrentPosition();
        mp.getDuration();
        long backwardTime = position - 10 * 1000;
        if (backwardTime > 0) {
            AudioPlayer.get().seekTo((int) backwardTime);
        }

    }

    /**
     * Jumps ahead 10 s only if the result stays below the duration: at 50000 ms of 55000 the
     * target 60000 is refused, at 30000 it seeks to 40000.
     */
    private void forword() {
        MediaPlayer mp = AudioPlayer.get().getMediaPlayer();
        int position = mp.getCurrentPosition();
        int duration = mp.getDuration();
        long forwardTime = position + 10 * 1000;
        if (forwardTime < duration) {
            AudioPlayer.get().seekTo((int) forwardTime);
        }
    }

    /**
     * The play icon is not changed here; onPlayerStart and onPlayerPause update it when the player
     * reacts.
     */
    private void play() {
        AudioPlayer.get().playPause();
    }

    /**
     * Resets the bar and labels for a new item: the position comes from the player, the max is the
     * item's duration, buffering is cleared and the time shows 00:00. The play icon and cover
     * animation then follow whether the player is playing or preparing. A null item is ignored.
     */
    private void onChangeImpl(Music music) {
        if (music == null) {
            return;
        }
        textViewTitle.setText(music.title);

        sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
        sbProgress.setSecondaryProgress(0);
        sbProgress.setMax((int) music.duration);
        // Reset so the next onProgressChanged compares against zero.
        mLastProgress = 0;
        tvCurrentTime.setText("00:00");
        tvTotalTime.setText(Utils.formatTime("mm:ss", music.duration));
        setCoverAndBg(music);
        if (AudioPlayer.get().isPlaying()
                || AudioPlayer.get().isPreparing()) {
            ivPlay.setSelected(true);
            if (!mPictureMode) {
                mAlbumCoverView.start();
            }
        } else {
            ivPlay.setSelected(false);
            if (!mPictureMode) {
                mAlbumCoverView.pause();
            }
        }

    }

    private void setCoverAndBg(Music music) {
        if (!mPictureMode) {
            mAlbumCoverView.setCoverBitmap(music.coverPath);
        }
        // The blurred background comes from the cover in both modes; only the spinning cover is
        // skipped in picture mode.
        GlideLoader.loadBlurImage(this, music.coverPath, ivPlayPageBg);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbProgress) {
            //当拖动的距离大于一秒的时候，修改时间
            if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                tvCurrentTime.setText(Utils.formatTime("mm:ss", progress));
                mLastProgress = progress;
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = true;
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = false;
            // Seeks only when the player is playing or paused; in any other state the drag is
            // undone by snapping the bar to 0.
            if (AudioPlayer.get().isPlaying()
                    || AudioPlayer.get().isPausing()) {
                int progress = seekBar.getProgress();
                AudioPlayer.get().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }

    }


    @Override
    public void onChange(net.dalretec.parents.bean.Music music) {
        onChangeImpl(music);

    }

    @Override
    public void onPlayerStart() {
        ivPlay.setSelected(true);
        if (!mPictureMode) {
            mAlbumCoverView.start();
        }

    }

    @Override
    public void onPlayerPause() {
        ivPlay.setSelected(false);
        if (!mPictureMode) {
            mAlbumCoverView.pause();
        }

    }

    @Override
    public void onPublish(int progress) {
        // Player updates are dropped during a drag; the bar catches up on the next update after
        // release.
        if (!isDraggingProgress) {
            sbProgress.setProgress(progress);
        }

    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Maps the buffer percentage onto the bar's range: max 200000 with 50% gives a secondary
        // progress of 100000.
        sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);

    }


    @Override
    protected void onDestroy() {
        // The listener is removed as well so AudioPlayer no longer calls into the destroyed page.
        if (serviceConnection != null) unbindService(serviceConnection);
        AudioPlayer.get().removeOnPlayEventListener(this);
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so share screens it opened can finish their flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * APi通用事件处理
     *
     * @param resulte
     * @param methodName
     */
    @Override
    public void onApiResult(Object resulte, ApiType methodName, Object tag) {
        switch (methodName) {
            //资源事件
            case resourcesMutual:
                //互动类型: 同一个资源favorite点赞和collection收藏的同时存在
                PublicResourcesMutual publicResourcesMutual = (PublicResourcesMutual) resulte;
                // Like and collect can both be set on one resource, so only the flag matching the
                // pending type is replaced with the server's value.
                if (mMutualType.equalsIgnoreCase("favorite")) {
                    mIsFavorite = publicResourcesMutual.flag;
                    ivDianzan.setSelected(mIsFavorite);
                } else {
                    mIsCollection = publicResourcesMutual.flag;
                    ivCollect.setSelected(mIsCollection);
                }
                // Posted after every interaction reply so other screens can refresh.
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Refresh_Find_All, null));
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType methodName, Object tag) {
        super.onApiError(apiResult, methodName, tag);
    }

    /**
     * Starts playback once the service connects; a disconnect is only logged, and the player
     * listener stays registered.
     */
    private class PlayServiceConnection implements ServiceConnection {


        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            onServiceBound();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e(getClass().getSimpleName(), "service disconnected");
        }


    }
}
