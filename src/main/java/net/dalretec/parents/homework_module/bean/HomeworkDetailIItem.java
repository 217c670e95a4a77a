/*
 * Holds one homework as published: name, text, hand-in way, hand-in time, assigned student count,
 * publish time, teacher name, expiry flag and optional audio, image and video attachments. Every
 * field except teacherName is read through a getter.
 */
package net.dalretec.parents.homework_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 作业详情
 */
public class HomeworkDetailIItem extends BaseBean {

    private String name;
    private String content;
    /**
     * Numeric id of the same choice that hand_in_way_name labels.
     */
    private int hand_in_way_id;
    private String hand_in_way_name;//处理方式
    private String hand_in_time;//处理时间
    private int student_nums;//布置学生数
    private String create_time;//发布时间
    /**
     * Public and without a getter, unlike every other field here, so it is read and written
     * directly.
     */
    public String teacherName;
    private int expired;//0 未过期
    private AudioBean audio;
    private List<ImgsBean> imgs;
    private String videoKey;
    private String videoImageKey;//视频封面

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getHand_in_way_id() {
        return hand_in_way_id;
    }

    public String getHand_in_way_name() {
        return hand_in_way_name;
    }

    public String getHand_in_time() {
        return hand_in_time;
    }

    public int getStudent_nums() {
        return student_nums;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getExpired() {
        return expired;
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
     * Attachment audio; because duration is in seconds, RecordHelper.calculateTime can format it,
     * for example 65 as "01:05".
     */
    public static class AudioBean {
        private int id;
        private String name;
        private String path;
        private int duration;//秒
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
     * Image entry that can be changed through setters; the other nested beans are read-only.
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
