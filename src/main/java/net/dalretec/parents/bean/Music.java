package net.dalretec.parents.bean;

import java.io.Serializable;

/**
 * Serializable so a Music can be passed whole between components.
 */
public class Music implements Serializable {

    public String title, path, coverPath;// 歌曲路径
    public long duration;// 播放总时长

    /**
     * @param title     歌曲名称
     * @param coverPath 封面URL
     * @param duration  播放时长
     * @param path      播放地址
     */
    public Music(String title, String coverPath, long duration, String path) {
        this.title = title;
        this.coverPath = coverPath;
        this.duration = duration;
        this.path = path;
    }

}
