/*
 * Wraps a single MediaPlayer in a four-state machine (idle, preparing, playing, paused) shared by
 * the whole process. Each public call checks the state before touching the player, then fans the
 * change out to the registered listeners. A main-thread Runnable reports the position every 300 ms
 * while playing, and it is posted only on start. Every pause, stop, completion or new track
 * removes it. init must run before any playback and release ends it; between the two calls
 * mediaPlayer is null.
 */
package net.dalretec.parents.service.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalretec.parents.bean.Music;

/**
 * 全局唯一的音频播放器。PlayService 创建时 init，销毁时 release；
 * 播放状态的变化和播放进度通过 OnPlayerEventListener 通知界面（在主线程）。
 */
public class AudioPlayer {
    /**
     * Callers may act on the player only in the matching states. For example, seeking is allowed
     * only in PLAYING or PAUSE, after prepare has finished.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * At 300 ms, listeners get about three position updates per second while playing.
     */
    private static final long TIME_UPDATE = 300L;//进度刷新间隔，毫秒

    private MediaPlayer mediaPlayer;
    /**
     * Tied to the main looper, so progress updates posted through it reach listeners on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Music playingMusic;
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private int state = STATE_IDLE;

    /**
     * The nested holder class creates the instance on first call; the JVM initializes the holder
     * class once, so every caller gets the same object.
     */
    public static AudioPlayer get() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static AudioPlayer instance = new AudioPlayer();
    }

    private AudioPlayer() {
    }

    /**
     * Calling init again replaces mediaPlayer without releasing the previous one, so it should be
     * paired one-to-one with release.
     */
    public void init() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts only if nothing changed the state while preparing ran.
                if (isPreparing()) {
                    startPlayer();
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (OnPlayerEventListener listener : listeners) {
                    listener.onBufferingUpdate(percent);
                }
            }
        });
        // 播放完停在结尾，再点播放从头开始
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(mPublishRunnable);
                state = STATE_PAUSE;
                for (OnPlayerEventListener listener : listeners) {
                    listener.onPlayerPause();
                }
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. The player ends idle.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlayer();
                return true;
            }
        });
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        // Registering the same listener twice has no effect, so it receives each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * 播放一首；如果正是当前这首且未停止，则继续当前的播放
     */
    public void addAndPlay(Music music) {
        if (music == null) {
            return;
        }
        // A repeated request for the track that is loaded and not idle leaves playback alone and
        // only re-sends onChange. A track with a null path always restarts.
        if (playingMusic != null && !isIdle() && music.path != null && music.path.equals(playingMusic.path)) {
            for (OnPlayerEventListener listener : listeners) {
                listener.onChange(playingMusic);
            }
            return;
        }
        play(music);
    }

    /**
     * The state becomes PREPARING only after prepareAsync is accepted. If setDataSource or
     * prepareAsync throws, the player is reset and left idle, and listeners still get onChange for
     * the new track.
     */
    private void play(Music music) {
        playingMusic = music;
        handler.removeCallbacks(mPublishRunnable);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.path);
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            mediaPlayer.reset();
            state = STATE_IDLE;
        }
        for (OnPlayerEventListener listener : listeners) {
            listener.onChange(music);
        }
    }

    /**
     * 播放/暂停切换；已停止时重新播放当前这首
     */
    public void playPause() {
        // Preparing cancels to idle, playing pauses, paused resumes. When idle, the last track
        // restarts from the beginning, or nothing happens if none was played.
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else if (playingMusic != null) {
            play(playingMusic);
        }
    }

    private void startPlayer() {
        // Ignored from idle or playing. This keeps the progress runnable from being posted twice.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        handler.post(mPublishRunnable);
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerStart();
        }
    }

    private void pausePlayer() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(mPublishRunnable);
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerPause();
        }
    }

    /**
     * Listeners get onPlayerPause, since there is no separate stop event. The reset drops the data
     * source, so a later play must set it again.
     */
    private void stopPlayer() {
        if (isIdle()) {
            return;
        }
        handler.removeCallbacks(mPublishRunnable);
        mediaPlayer.reset();
        state = STATE_IDLE;
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerPause();
        }
    }

    /**
     * 停止播放并释放 MediaPlayer（PlayService 销毁时调用）
     */
    public void release() {
        // Release runs once; a second call, or a call before init, returns here.
        if (mediaPlayer == null) {
            return;
        }
        stopPlayer();
        mediaPlayer.release();
        mediaPlayer = null;
        // Clearing the track means playPause after a new init does nothing until addAndPlay is
        // called.
        playingMusic = null;
    }

    /**
     * @param msec 毫秒
     */
    public void seekTo(int msec) {
        // A seek in any other state is ignored. Listeners get the target position right away
        // instead of waiting for the next progress tick.
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(msec);
            for (OnPlayerEventListener listener : listeners) {
                listener.onPublish(msec);
            }
        }
    }

    /**
     * Re-posts itself every TIME_UPDATE forever. It stops only through removeCallbacks, which
     * every pause, stop, completion and new play call performs.
     */
    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (OnPlayerEventListener listener : listeners) {
                    listener.onPublish(mediaPlayer.getCurrentPosition());
                }
            }
            handler.postDelayed(this, TIME_UPDATE);
        }
    };

    /**
     * Can be null before init or after release.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * 当前播放位置，毫秒；未在播放或暂停时为 0
     */
    public long getAudioPosition() {
        if (isPlaying() || isPausing()) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    private boolean isIdle() {
        return state == STATE_IDLE;
    }
}
