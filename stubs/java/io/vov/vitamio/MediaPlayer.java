// Stand-in for Vitamio (io.vov.vitamio, not served by any registry here): only the members this app calls.
// Wraps an android.media.MediaPlayer.
package io.vov.vitamio;

import android.media.PlaybackParams;
import android.os.Build;

public class MediaPlayer {
    public static final int VIDEOQUALITY_HIGH = 16;

    // 与 android.media.MediaPlayer 的同名常量相同
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    // 下载速率变化，extra 为 kb/s；框架播放器不发这一事件
    public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    private final android.media.MediaPlayer mPlayer;

    public MediaPlayer(android.media.MediaPlayer player) {
        mPlayer = player;
    }

    /**
     * 播放速度，1.0 为正常。只在正在播放时改（框架播放器在暂停时设速度会开始播放）。
     */
    public void setPlaybackSpeed(float speed) {
        // Below API level 23, where the framework player has no PlaybackParams, this call does
        // nothing and the speed stays at 1.0.
        if (Build.VERSION.SDK_INT >= 23 && mPlayer.isPlaying()) {
            PlaybackParams params = mPlayer.getPlaybackParams();
            mPlayer.setPlaybackParams(params.setSpeed(speed));
        }
    }
}
