/*
 * Listener contract of five callbacks: one receives a Music, two take nothing, two receive an int.
 */
package net.dalretec.parents.service.music;

import net.dalretec.parents.bean.Music;

/**
 * 播放服务回调接口
 */
public interface OnPlayerEventListener {

    void onChange(Music music);

    void onPlayerStart();

    void onPlayerPause();

    void onPublish(int progress);

    void onBufferingUpdate(int percent);
}
