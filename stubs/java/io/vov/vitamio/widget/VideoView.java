// Stand-in for Vitamio (io.vov.vitamio, not served by any registry here): only the members this app calls.
// Hands on to android.widget.VideoView; the Vitamio listeners are fed from the framework player.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
    public static final int VIDEO_LAYOUT_SCALE = 1;

    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private int mBufferPercentage;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                final MediaPlayer player = new MediaPlayer(mp);
                // 框架的 VideoView 不开放缓冲监听，准备好后直接挂到播放器上，自己记下缓冲比例
                mp.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                        mBufferPercentage = percent;
                        if (mOnBufferingUpdateListener != null) {
                            mOnBufferingUpdateListener.onBufferingUpdate(player, percent);
                        }
                    }
                });
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(player);
                }
                // 框架播放器准备好即首次缓冲完成：报 BUFFERING_END，应用在这时开播并收起加载提示
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(player, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                }
            }
        });
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnInfoListener(final MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
        super.setOnInfoListener(listener == null ? null : new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                // Every info event wraps the framework player in a new object. It is never the
                // instance given to onPrepared, unlike Vitamio, which hands its listeners one and
                // the same player.
                return listener.onInfo(new MediaPlayer(mp), what, extra);
            }
        });
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    /**
     * 画质。框架播放器按源的画质解码，没有可调的画质。
     */
    public void setVideoQuality(int quality) {
    }

    /**
     * 缓冲大小（字节）。框架播放器自己决定缓冲大小。
     */
    public void setBufferSize(int bufferSize) {
    }

    /**
     * 按新的大小重新排版视频。只用到 VIDEO_LAYOUT_SCALE（保持比例缩放到视图内），框架 VideoView 的测量就是这样做的。
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        // Both arguments are ignored and only a relayout is asked for. Vitamio's VideoView itself
        // resizes the video to the chosen layout mode and aspect ratio.
        requestLayout();
    }
}
