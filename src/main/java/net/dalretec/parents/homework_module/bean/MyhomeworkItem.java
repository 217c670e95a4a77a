/*
 * The parent's own submission for one homework: whether it was handed in, whether it has expired
 * and been reviewed, the hand-in way label, and the submitted text, audio, images and video keys.
 * Status fields are int flags as noted per field; attachments are null when absent.
 */
package net.dalretec.parents.homework_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 家长自己提交的作业
 */
public class MyhomeworkItem extends BaseBean {

    private int handed_in;//1 已提交
    private int expire;//0 未过期
    private int verify_flag;//0 未批阅
    private String hand_in_way_name;
    private String content;
    private AudioBean audio;
    private List<ImgsBean> imgs;
    private String videoKey;
    private String videoImageKey;

    public int getHanded_in() {
        return handed_in;
    }

    public int getExpire() {
        return expire;
    }

    public int getVerify_flag() {
        return verify_flag;
    }

    public String getHand_in_way_name() {
        return hand_in_way_name;
    }

    public String getContent() {
        return content;
    }

    public AudioBean getAudio() {
        return audio;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public String getVideoImageKey() {
        return videoImageKey;
    }

    /**
     * Separate audio type with the same fields as in the other homework beans.
     */
    public static class AudioBean {
        private int id;
        private String name;
        private String path;
        private int duration;
        private String creator;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public int getDuration() {
            return duration;
        }

        public String getCreator() {
            return creator;
        }
    }

    /**
     * Image entry that can be changed through setters.
     */
    public static class ImgsBean {
        private int id;
        private String path;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
