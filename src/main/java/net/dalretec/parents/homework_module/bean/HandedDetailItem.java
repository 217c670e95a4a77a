/*
 * Read-only holder for one student's submitted homework: title, name, hand-in date, text, and
 * optional audio, images and video keys. Fields are filled when the response is parsed and read
 * through getters; only the image entries have setters.
 */
package net.dalretec.parents.homework_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 一个学生已提交的作业
 */
public class HandedDetailItem extends BaseBean {

    private String title;//作业名称
    private String name;
    private String hand_in_date;
    private String content;
    private AudioBean audio;
    /**
     * Left null when the response has no images, so callers check it before iterating.
     */
    private List<ImgsBean> imgs;
    private String videoKey;
    /**
     * Key for the video's cover image, matching the field of the same name in the detail bean.
     */
    private String videoImageKey;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getHand_in_date() {
        return hand_in_date;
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
     * Same shape as the audio beans in the other homework beans but a separate type, so one cannot
     * be assigned to another.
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
     * Image entry; unlike the other nested beans it can be changed through setters.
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
