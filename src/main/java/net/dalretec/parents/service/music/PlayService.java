/*
 * Ties the AudioPlayer's lifetime to this service. Creating the service sets up the shared
 * MediaPlayer and destroying it stops playback and frees the player. Binding only keeps the
 * service alive; nothing is exposed through the binder.
 */
package net.dalretec.parents.service.music;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 音频播放服务：界面绑定期间持有 AudioPlayer 的 MediaPlayer，最后一个界面解绑后停止播放并释放。
 */
public class PlayService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        AudioPlayer.get().init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder with no methods, so bound clients control playback through
        // AudioPlayer.get(), not through the service.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        AudioPlayer.get().release();
        super.onDestroy();
    }
}
