/*
 * Holds app-wide constants: a data file name, a teacher flag, resource and login keys, request
 * codes for activity results, and image file names.
 */
package net.brisarex;

/**
 * 配置常量
 */
public class Configs  {
    public static final String ALBUM_DATA_FILE_NAME //
            = "album_data.json";//相册数据


    public static final boolean TeacherClient = true;//是否是老师
    public static final String Login_Refresh =  "login_refresh";

    public static final String AlbumResourceType = "3";

    public static final int DEFAULT_TIMEOUT     = 30;//http超时时间
    /**
     * Request codes 0 to 5 are distinct, so one onActivityResult can tell which screen returned.
     */
    public static final int TAKE_PHOTO          = 0;//跳自定义相机
    public static final int ALBUM_PHOTO         = 1;//选择照片
    public static final int REQUESTCODE_CropResult = 2;//返回剪切头像
    public static final int REQUESTCODE_CAMERA  = 3;//跳系统相机
    public static final int REQUESTCODE_IMAGE   = 4;//跳系统相册
    public static final int REQUESTCODE_HTML_OPEN_FILE   = 5;//h5考试打开文件
    public static final String ACTION_STOP = "me.wcy.music.ACTION_STOP";

    public static final String AdvertiseImg = "advertise.jpg";
    public static final String StartupImg = "StartupImg.jpg";



}
