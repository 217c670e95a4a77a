/*
 * Mutable model for one recording row, used for both server recordings and local ones. useState
 * picks one of the three constants, and show marks the expanded row.
 */
package net.dalretec.parents.homework_module.bean;

/**
 * 一条录音。id 为 0 的是只存在本地（SharedPreferences）还未上传的录音。
 */
public class RecordItem {
    // useState: 上传并使用 / 使用 / 取消使用
    public static final int UPLOAD_USE = 0;
    public static final int USE = 1;
    public static final int CANCLE_USE = 2;

    private int id;
    private String name;
    private String path;//播放地址，本地录音为文件路径
    private int duration;//时长，单位秒
    /**
     * Defaults to 0, which equals UPLOAD_USE; the setter does no range check, so any int passes
     * through.
     */
    private int useState;
    private boolean show;//是否展开操作栏

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getUseState() {
        return useState;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
