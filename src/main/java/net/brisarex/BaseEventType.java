/*
 * Lists the kinds of event a BaseEvent can carry in its type field: login and session changes,
 * album and circle list updates, the steps of local photo selection and upload, video upload
 * progress, payment, FAQ choice and search refreshes.
 */
package net.brisarex;

public enum BaseEventType {
    /**
     * Session events: login, forced re-login, logout, refresh and reloading stored login
     * information.
     */
    Event_Login,
    Event_ReLogin, // 在其他设备登录，账号被挤下线
    Event_Logout,
    Event_Login_Refresh,
    Event_Load_LoginInfo,

    /**
     * Album and circle list changes, with separate delete constants for the plain, activity and
     * search variants.
     */
    EventType_Photoalbum,
    EventType_UpdateAlbum,              // 更新相册数据
    EventType_RcUnread,
    EventType_RcReceiverMessage,        // 收到融云消息
    EventType_ResetPwd,
    EventType_Circle_Insert_Item,
    EventType_Circle_Delete_Item,
    EventType_Activity_Circle_Delete_Item,       // 删除活动结束
    EventType_Search_Circle_Delete_Item,
    EventType_Refresh_Moment_Item,
    EventType_Circle_like_Item,                  // 点赞操作
    EventType_Circle_comments_delete_Item,
    EventType_Activity_Circle_comments_delete_Item, // 活动结束删除评论
    EventType_RefreshCircle,                     // 刷新朋友圈
    EventType_RefreshAlbum,
    EventType_Album_Delete_Item,
    EventType_Album_Search_Delete_Item,
    EventType_Album_Save_Item,
    EventType_Circle_Selete,          // 选择发朋友圈的老师和班级
    EventType_Leave_Confirm,          // 请假审核
    EventType_SwtichStudent,          // 切换宝贝
    EventType_Update_MessageNotifyce, // 更新站内公告未读条数

    EventType_Update_Teacher_Message_List, // 更新通知列表
    UserInfo_Portrait_Change,              // 更改头像
    /**
     * Photo pickup and upload steps, from reading local files to sending or stopping the upload
     * service.
     */
    EventType_Read_Album_From_File,              // 本地读取文件信息
    EventType_Post_Photo_Param,                //本地选图后图片压缩完毕事件
    EventType_Service_Read_Album_From_File,      // 解密Base64后添加水印压缩图片本地保存事件，通过service处理
    EventType_Read_Album_From_File_Post,          // 本地选图
    EventType_Encode_To_Base64_Pic,                // Base64加密后将路径传出到uri转化的Bitmap进行添加水印+压缩Bitmap
    EventType_Update_Image_UpLoad_Num,             // 更新图片上传数
    EventType_Album_Send_Finish,                    // 发送成功
    EventType_Album_Stop_Service,                   // 发送失败关闭服务

    EventType_Pay_Finish,                   // 支付成功

    EventType_Button_FAQ,                   // 选择常见问题

    /**
     * Search and find-page refreshes, plus class-album video upload and its progress.
     */
    EventType_Refresh_Find_All,                  // 刷新查看全部
    EventType_Refresh_Find,                      // 刷新查找
    EventType_Refresh_Album_Circle,              // 刷新朋友圈搜索页
    EventType_Refresh_Album_Item,                // 跟新相册条目并没有删除
    EventType_UPLOAD_VIDEO_Class_Album,              //上传视频到班级相册
    EventType_Update_Video_UpLoad_Progress,          // 跟新视频上传进度条


}
