// Stand-in for Vitamio (io.vov.vitamio, not served by any registry here): only the members this app calls.
// Playback hands on to android.media.MediaPlayer, which needs no native libraries unpacked first.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    /**
     * 播放器是否可用。框架自带的播放器无需初始化，总是可用。
     */
    public static boolean isInitialized(Context context) {
        // Always true, unlike Vitamio, which answers false until its native libraries are
        // unpacked.
        return true;
    }
}
