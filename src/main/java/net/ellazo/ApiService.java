/*
 * Declares the Retrofit contract for the app's HTTP backend, where each method describes one POST
 * request and every method returns an RxJava Observable of the same ApiResult type. Annotations
 * decide where each argument goes. @Query values are appended to the URL, and @Field values form a
 * URL-encoded body only on @FormUrlEncoded methods. @Header and @HeaderMap values become request
 * headers, and an @Url argument replaces the path entirely. Paths without a leading slash resolve
 * under the base URL's own path, while paths starting with "/" resolve from the host root. The
 * interface keeps no state, so any call order and any number of concurrent calls are allowed at
 * this level.
 */
package net.ellazo;

import java.util.HashMap;
import java.util.Map;

import net.ellazo.bean.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Because every method returns Observable<ApiResult>, the signatures fix no per-endpoint response
 * shape; callers must read each endpoint's payload out of ApiResult themselves.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("user/login")
    Observable<ApiResult> login(@Field("username") String userName, @Field("password") String password,@Field("verificationCode") String verificationCode,
                                @Header("XPS-Pushid") String pushId);

    @POST("app/index")
    Observable<ApiResult> index(@Query("school_id") String school_id);

    @POST("user/discovery")
    Observable<ApiResult> homeFind();

    /**
     * Paging arguments are primitive ints here, so pageno and pagesize are always sent, even when
     * zero; for example newsList("7", 1, 20) adds school_id=7&pageno=1&pagesize=20 in parameter
     * order.
     */
    @POST("app/news_list")
    Observable<ApiResult> newsList(@Query("school_id") String school_id, @Query("pageno") int pageno, @Query("pagesize") int pagesize);

    @POST
    Observable<ApiResult> customListRequest(@Url String symbol, @Query("pageno") int pageno, @Query("pagesize") int pagesize,
                                            @Query("newType") String newType);

    @POST("app/news_details")
    Observable<ApiResult> newsDetails(@Query("news_id") String news_id);

    /**
     * Shares the path and exact parameter list with parentGrowUpList, so both methods build
     * byte-for-byte identical requests.
     */
    @POST("user/grow_up_list")
    Observable<ApiResult> growUpList(@Query("pageno") int pageno, @Query("pagesize") int pagesize);

    @POST("user/grow_up_history")
    Observable<ApiResult> growUpHistory(@Query("pageno") int pageno, @Query("pagesize") int pagesize);

    @POST("app/recipe")
    Observable<ApiResult> recipe(@Query("school_id") String schoolId);

    @POST("user/recipe_list")
    Observable<ApiResult> recipeList(@Query("pageno") int pageno, @Query("pagesize") int pagesize);

    @POST("user/today_food_list")
    Observable<ApiResult> todayFoodList(@Query("pageno") int pageno, @Query("pagesize") int pagesize);

    /**
     * Identical to growUpList in path and parameters; the two are interchangeable at the wire
     * level.
     */
    @POST("user/grow_up_list")
    Observable<ApiResult> parentGrowUpList(@Query("pageno") int pageno, @Query("pagesize") int pagesize);//家长成长轨迹

    /**
     * The Java parameter img_str is sent under the key img_arr. All three values are
     * percent-encoded into the query string, so long content makes the URL longer rather than
     * filling a body.
     */
    @POST("user/save_grow_up")
    Observable<ApiResult> saveGrowUp(@Query("content") String content, @Query("img_arr") String img_str, @Query("schoolregid") String schoolregid);//家长发布成长轨迹

    @POST("")
    Observable<ApiResult> appDirections(@Url String weChatPayUrl);//appDirections

    /**
     * Same pattern as appDirections: the request goes to whatever address aliPayUrl holds, with no
     * other parameters.
     */
    @POST("")
    Observable<ApiResult> submitPay(@Url String aliPayUrl);//submitPay

    @POST("user/delete_today_food")
    Observable<ApiResult> deleteTodayFood(@Query("id") int id);//删除当日膳食

    @POST("user/my_homework")
    Observable<ApiResult> myHomeWork(@Query("homework_id") int homework_id);//我的作业

    @POST("user/today_food_detail")
    Observable<ApiResult> todayFoodDetail(@Query("id") int id);

    /**
     * encoded = true on audio tells Retrofit to insert that value as given, without
     * percent-encoding, so the caller must pass an already URL-encoded string. The other values
     * are encoded normally, and the Java parameter comment is sent as content.
     */
    @POST("user/save_user_homework")
    Observable<ApiResult> saveUserHomework(@Query("img_arr") String img_arr,@Query(value = "audio", encoded = true) String audio,
                                           @Query("content") String comment,
                                           @Query("homework_id") int homework_id,
                                           @Query("videoKey") String videoKey,
                                           @Query("videoImageKey") String videoImageKey
                                        );//写作业保存

    /**
     * audio follows the same pre-encoded rule as in saveUserHomework. hand_in_way_id and
     * student_nums are ints and therefore always present, while the String id, name, content and
     * video keys drop out when null.
     */
    @POST("user/publish_homework")
    Observable<ApiResult> teacherHomeworkPublish(@Query("img_arr") String img_arr,
                                                 @Query(value = "audio", encoded = true) String audio, @Query("hand_in_time") String hand_in_time,
                                                 @Query("hand_in_way_id") int hand_in_way_id, @Query("name") String name,
                                                 @Query("id") String id, @Query("content") String comment,
                                                 @Query("student_nums") int student_nums,
                                                 @Query("videoKey") String videoKey,
                                                 @Query("videoImageKey") String videoImageKey);//发布作业

    /**
     * type travels as a String, so a null type omits it and the server receives only id.
     */
    @POST("user/homework_detail")
    Observable<ApiResult> homeworkDetail(@Query("id") int id, @Query("type") String type);//老师看到的作业详情

    @POST("user/get_hand_in_way")
    Observable<ApiResult> teacherGetHandWayID();//获取提交方式

    @POST("user/get_student_nums")
    Observable<ApiResult> teacherHomeworkStudentNum();

    @POST("user/handed_detail")
    Observable<ApiResult> handedDetail(@Query("id") int id);//作业是否提交

    /**
     * Besides paging, handed_in and homework_id are ints and always sent, so there is no way to
     * omit the handed_in filter through this method.
     */
    @POST("user/homework_situation_list")
    Observable<ApiResult> homeworkSituationList(@Query("pageno") int pageno,@Query("pagesize") int pagesize,
                                                @Query("handed_in") int handed_in,@Query("homework_id") int homework_id);//作业提交情况

    /**
     * The Java parameter information_id is sent under the key info_id.
     */
    @POST("app/information_details")
    Observable<ApiResult> articleDetails(@Query("info_id") String information_id);//information_details

    @POST("user/homework_list")
    Observable<ApiResult> homeworkList(@Query("pageno") int pageno, @Query("pagesize") int pagesize);//homeworkList

    @POST("user/homework_delete")
    Observable<ApiResult> homeworkDelete(@Query("id") int id);

    @POST("user/update_birthday")
    Observable<ApiResult> updateBirthday(@Query("birthday") String birthday);

    @POST("app/teachingPlan")
    Observable<ApiResult> teachingPlan(@Query("school_id") String school_id);

    @POST("user/oneself_notice_list")
    Observable<ApiResult> teacherNoticeList(@Query("pageno") int pageno, @Query("pagesize") int pagesize);

    @POST("user/teaching_plan_list")
    Observable<ApiResult> teacherPlanList(@Query("pageno") int pageno, @Query("pagesize") int pagesize);

    @POST("user/teaching_plan_detail")
    Observable<ApiResult> teachingPlanDetail(@Query("id") String id);

    /**
     * Takes the same three query keys as saveRecipe, differing only in the path it posts to.
     */
    @POST("user/save_teaching_plan")
    Observable<ApiResult> saveTeachingPlan(@Query("id") String id, @Query("img_id") String img_id, @Query("startTime") String startTime);

    @POST("user/delete_teaching_plan")
    Observable<ApiResult> deleteTeachingPlan(@Query("id") String id);

    @POST("user/load_notice")
    Observable<ApiResult> loadNotice();

    /**
     * issendsms is sent as a String, so whatever text the caller passes reaches the server
     * unchanged. null omits the parameter.
     */
    @POST("user/releasing_notices")
    Observable<ApiResult> releasingNotices(@Query("title") String title, @Query("content") String content,
                                           @Query("issendsms") String issendsms);

    @POST("app/teacherIntroduce")
    Observable<ApiResult> teacherIntroduce(@Query("school_id") String school_id);//老师介绍列表

    @POST("app/teacherIntroduce_detail")
    Observable<ApiResult> teacherIntroduceDetail(@Query("id") String id);

    @POST("user/notice_delete")
    Observable<ApiResult> noticeDelete(@Query("notice_id") String notice_id);

    @POST("user/notice_list")
    Observable<ApiResult> noticeList(@Query("type") String type, @Query("pageno") int pageno, @Query("pagesize") int pagesize);

    @POST("user/notice_detail")
    Observable<ApiResult> noticeDtail(@Query("notice_id") String notice_id);

    @POST("user/save_today_food")
    Observable<ApiResult> saveTodayFood(@Query("id") String id, @Query("img_arr") String img_arr,
                                        @Query("content") String content, @Query("supply_date") String supply_date);

    @POST("user/today_food_upload_list")
    Observable<ApiResult> todayFoodUploadList(@Query("pageno") int pageno, @Query("pagesize") int pagesize);//dailyPortion

    @POST("user/recipe_detail")
    Observable<ApiResult> recipeDetail(@Query("id") String id);

    @POST("user/save_recipe")
    Observable<ApiResult> saveRecipe(@Query("id") String id, @Query("img_id") String img_id, @Query("startTime") String startTime);

    @POST("user/delete_recipe")
    Observable<ApiResult> deleteRecipe(@Query("id") String id);

    @POST("user/get_parent")
    Observable<ApiResult> teacherHomeworkParentInfo(@Query("schoolregid") String id);//get_parent

    @POST("app/school_select")
    Observable<ApiResult> schoolSelect();

    @POST("user/switch_class_list")
    Observable<ApiResult> swtichClassList();

    @POST("user/swtich_student_list")
    Observable<ApiResult> swtichStudentList();

    @POST("user/swtich_student")
    Observable<ApiResult> swtichStudent(@Query("schoolregid") String id);//swtichStudent

    @POST("user/verificationParentIdentity")
    Observable<ApiResult> verificationParentIdentity(@Query("schoolId") String schoolId, @Query("schoolregid") String schoolregid,
                                                     @Query("parentName") String parentName, @Query("identityName") String identityName,
                                                     @Query("parentId") String parentId);//verificationParentIdentity

    /**
     * Shares mobile/uploadfile with uploadfile but adds media_type and duration, and duration is
     * an int, so it is always in the body. The file itself travels as a plain String form field,
     * not as a multipart part.
     */
    @FormUrlEncoded
    @POST("mobile/uploadfile")
    Observable<ApiResult> uploadMediafile(@Field("file") String file, @Field("fileName") String videoName, @Field("type") String type,
                                      @Field("media_type") String media_type, @Field("duration") int duration);

    /**
     * Same endpoint and encoding as uploadMediafile, but without media_type or duration in the
     * form body.
     */
    @FormUrlEncoded
    @POST("mobile/uploadfile")
    Observable<ApiResult> uploadfile(@Field("file") String file, @Field("fileName") String mediaName, @Field("type") String type);

    /**
     * Null videoKey and videoImageKey are dropped, so an image-only post sends just content and
     * img_arr.
     */
    @POST("user/save_community")
    Observable<ApiResult> saveCommunity(@Query("content") String content, @Query("img_arr") String img_arr,
                                        @Query("videoKey") String videoKey,
                                        @Query("videoImageKey") String videoImageKey);

    @POST("user/community")
    Observable<ApiResult> circleData(@Query("type") String type, @Query("pageno") int pageno,
                                     @Query("pagesize") int pagesize);//circleData页面数据

    @POST("user/community_thumbup")
    Observable<ApiResult> likeCommunity(@Query("community_id") String communityId);//点赞

    //删除评论
    @POST("user/delete_ccomments")
    Observable<ApiResult> deleteComments(@Query("comments_id") String commentsId);

    //评论
    @POST("user/save_ccomments")
    Observable<ApiResult> saveComments(@Query("content") String content, @Query("community_id") String communityId,
                                       @Query("to_userid") String userId,
                                       @Query("to_usertype") String userType, @Query("commentsid") String commentsid);

    //删除圈圈
    @POST("user/delete_community")
    Observable<ApiResult> deleteCommunity(@Query("community_id") String id);

    @POST("user/personal")
    Observable<ApiResult> personal();//用户设置页数据

    @POST("user/edit_userdata")
    Observable<ApiResult> editUserData();

    @POST("user/loginout")
    Observable<ApiResult> logout();//退出

    /**
     * The signature goes in the XPS-Smssign header, while mobile and type are query parameters. A
     * null sign sends the request without that header.
     */
    @POST("user/sendsms")
    Observable<ApiResult> sendsms(@Header("XPS-Smssign") String sign, @Query("mobile") String mobile, @Query("type") String type);//发送验证码

    /**
     * Sends the same header and query parameters as sendsms, but to an address supplied by the
     * caller through url, which must not be null.
     */
    @POST("")
    Observable<ApiResult> phoneVerificationCode(@Url String url, @Header("XPS-Smssign") String sign, @Query("mobile") String mobile,
                                                @Query("type") String type);

    /**
     * Combines the XPS-Smssign header with mobile, code and password as query parameters,
     * following the same header-plus-query layout as sendsms.
     */
    @POST("user/forgetpwd")
    Observable<ApiResult> forgetpwd(@Header("XPS-Smssign") String sign, @Query("mobile") String mobile,
                                    @Query("code") String code, @Query("password") String password);//忘记密码

    /**
     * The Java parameters pwd and confrimPwd are sent as password and confirmPassword; both go out
     * as given and nothing here compares them.
     */
    @POST("app/registerUser")
    Observable<ApiResult> registerUser(@Header("XPS-Smssign") String sign, @Query("phone") String phone, @Query("password") String pwd,
                                       @Query("confirmPassword") String confrimPwd, @Query("code") String code);//用户注册

    @POST("user/switch_class")
    Observable<ApiResult> swtichClass(@Query("class_num") String class_num);//班级切换

    @POST("user/video_collection")
    Observable<ApiResult> videoList(@Query("collection_id") String id);//视频列表

    @POST("user/vacation_details")
    Observable<ApiResult> vactionDetail(@Query("vacation_id") String vacationId);

    /**
     * Uses the same XPS-Smssign header plus mobile and code query layout as the other SMS-verified
     * calls.
     */
    @POST("user/updatePhone")
    Observable<ApiResult> updatePhone(@Header("XPS-Smssign") String sign, @Query("mobile") String mobile, @Query("code") String code);//修改手机号

    /**
     * Same parameter set as forgetpwd, posted to user/updatepwd instead.
     */
    @POST("user/updatepwd")
    Observable<ApiResult> updatePassword(@Header("XPS-Smssign") String sign, @Query("mobile") String mobile,
                                    @Query("code") String code, @Query("password") String password);//修改密码

    @POST("user/list_vaction")
    Observable<ApiResult> vactionList(@Query("pageno") int pageno, @Query("pagesize") int pagesize);//请假申请记录

    @POST("user/apply_vaction")
    Observable<ApiResult> applyVocation(@QueryMap HashMap<String, Object> params);

    @POST("user/personal_charge_search")
    Observable<ApiResult> personalChargeSearch(@Query("schoolregid") String id, @Query("pageno") int pageno,
                                         @Query("pagesize") int pagesize);//查询个人交费记录

    @POST("user/personal_charge_search_detail")
    Observable<ApiResult> personalChargeSearchDetail(@Query("id") String id);//查询个人交费记录详情

    /**
     * The address comes from symbol, and only the two paging ints are appended.
     */
    @POST("")
    Observable<ApiResult> informationHome(@Url String symbol, @Query("pageno") int pageno,
                                             @Query("pagesize") int pagesize);

    /**
     * Like informationHome but also sends id, which is omitted when null.
     */
    @POST("")
    Observable<ApiResult> informationType(@Url String symbol, @Query("id") String id, @Query("pageno") int pageno,
                                                 @Query("pagesize") int pagesize);


    /**
     * The Java parameter vacation_status is sent under the key status.
     */
    @POST("user/agree_vacation")
    Observable<ApiResult> agreeVacation(@Query("vacation_id") String id, @Query("status") String vacation_status,
                                        @Query("reason") String reason);//同意或驳回

    @POST("user/community_notice_list")
    Observable<ApiResult> communityNoticeList(@Query("pageno") int pageno, @Query("pagesize") int pagesize);//教师端通知列表

    /**
     * Posts to the same path as parentSaveClassAlbum, but without is_grow_up or public_flag.
     */
    @POST("user/save_class_album")
    Observable<ApiResult> saveClassAlbum(@Query("content") String content, @Query("img_arr") String img_arr,
                                         @Query("videoKey") String videoKey,
                                         @Query("videoImageKey") String videoImageKey);

    @POST("user/class_album")
    Observable<ApiResult> classAlbum(@Query("type") String type, @Query("pageno") int pageno, @Query("pagesize") int pagesize);//班级相册

    @POST("user/monitor_community_warning")
    Observable<ApiResult> monitorCircleDataWarning(@Query("key_word") String key_word, @Query("pageno") int pageno,
                                                   @Query("pagesize") int pagesize);//监控圈圈预警

    @POST("user/monitor_community_list")
    Observable<ApiResult> monitorCircleDataList(@Query("class_num") String class_num, @Query("pageno") int pageno,
                                                @Query("pagesize") int pagesize);//监控圈圈列表

    @POST("user/monitor_album_list")
    Observable<ApiResult> monitorAlbumList(@Query("class_num") String class_num, @Query("pageno") int pageno,
                                           @Query("pagesize") int pagesize);//监控相册列表

    ////删除相册数据
    @POST("user/delete_class_album")
    Observable<ApiResult> deleteClassAlbum(@Query("album_id") String albumId);

    @POST("user/monitor_album_warning")
    Observable<ApiResult> monitorAlbumWarning(@Query("key_word") String key_word, @Query("pageno") int pageno,
                                              @Query("pagesize") int pagesize);//监控相册预警

    @POST("user/notice_progress")
    Observable<ApiResult> noticeProgress(@Query("notice_id") int notice_id);//通知进度

    /**
     * Unlike most paged calls, pageno and pagesize are Strings here, so passing null drops them
     * from the request instead of sending a number.
     */
    @POST("user/homework_audio_list")
    Observable<ApiResult> homeworkAudioList(@Query("pageno") String pageno, @Query("pagesize") String pagesize);//作业音频列表

    @POST("user/homework_audio_delete")
    Observable<ApiResult> homeworkAudioDelete(@Query("id") int id);

    @POST("user/homework_audio_edit")
    Observable<ApiResult> homeworkAudioEdit(@Query("id") int id, @Query("name") String name);//编辑作业音频名字

    /**
     * Shares user/save_class_album with saveClassAlbum and adds is_grow_up and public_flag.
     * public_flag is an int and is always sent, so every request from this method carries it.
     */
    @POST("user/save_class_album")
    Observable<ApiResult> parentSaveClassAlbum(@Query("content") String content, @Query("img_arr") String img_arr,
                                               @Query("is_grow_up") String is_grow_up, @Query("public_flag") int public_flag,
                                               @Query("videoKey") String videoKey,
                                               @Query("videoImageKey") String videoImageKey);//家长编辑班级相册

    ////把成长轨迹change到班级相册
    @POST("user/change_grow_up_status")
    Observable<ApiResult> parentChangeGrowUpStatus(@Query("id") int id, @Query("public_flag") int public_flag);

    @POST("user/contacts")
    Observable<ApiResult> contacts();//联系人

    @POST("user/studentRelevant")
    Observable<ApiResult> studentRelevant(@Query("schoolregid") String schoolregid);//学生画像

    @POST("user/student_up_history")
    Observable<ApiResult> studentUpHistory(@Query("schoolregid") String schoolregid, @Query("pageno") int pageno,
                                           @Query("pagesize") int pagesize);//学生画像历史

    @POST("user/charge_list")
    Observable<ApiResult> chargeList(@Query("type") String type, @Query("pageno") int pageno,
                                     @Query("pagesize") int pagesize);//学生缴费列表

    @POST("user/charge_detail")
    Observable<ApiResult> chargeDetail(@Query("id") String id);

    @POST("user/get_receipt")
    Observable<ApiResult> getReceipt(@Query("id") String id);

    @POST("user/charge_search")
    Observable<ApiResult> chargeSearch(@Query("status") int status, @Query("pageno") int pageno, @Query("pagesize") int pagesize);

    /**
     * The address is caller-supplied, with the two paging ints appended.
     */
    @POST("")
    Observable<ApiResult> activityList(@Url String url, @Query("pageno") int pageno,
                                       @Query("pagesize") int pagesize);//学生端活动列表

    /**
     * Sends only activity_id to the caller-supplied address.
     */
    @POST("")
    Observable<ApiResult> activityDetail(@Url String url, @Query("activity_id") String activity_id);

    @POST("app/album_list")
    Observable<ApiResult> albumList(@Query("school_id") String schoolId, @Query("album_id") String albumId);

    @POST("user/flushViewLogTime")
    Observable<ApiResult> flushViewLogTime(@Query("flushType") int flushType);

    /**
     * The request carries nothing but the caller-supplied address.
     */
    @POST("")
    Observable<ApiResult> getRcToken(@Url String url);

    @POST("")
    Observable<ApiResult> rcGetUserInfo(@Url String url);

    /**
     * 广告
     */
    @POST("app/config")
    Observable<ApiResult> AppConfig(@Query("school_id") String school_id, @Query("type") String type);

    /**
     * 七牛上传
     */
    @POST("")
    Observable<ApiResult> publicGetQnyToken(@Url String url, @Query("type") String type);

    /**
     * 成长轨迹点赞 and 取消点赞
     */
    @POST("")
    Observable<ApiResult> commonThumbup(@Url String url, @Query("resource_id") String resourceId, @Query("resource_type") String resourceType);

    /**
     * Uses camelCase keys resourceId and resourceType, unlike commonThumbup's resource_id and
     * resource_type, so the two cannot share one parameter map.
     */
    @POST("")
    Observable<ApiResult> resourcesMutual(@Url String url, @Query("resourceId") String resourceId, @Query("resourceType") String resourceType,
                                          @Query("mutual") String mutual);

    /**
     * 成长轨迹评论
     */
    @POST("")
    Observable<ApiResult> commonSaveComments(@Url String url, @Query("content") String message, @Query("resource_id") String resourceId, @Query("resource_type") String resourceType,
                                       @Query("commentsid") String commentsid, @Query("to_userid") String toUserId, @Query("to_usertype") String toUserType,
                                       @Query("to_user_acccount") String to_user_acccount);

    /**
     * 成长轨迹评论，删除评论
     */
    @POST("")
    Observable<ApiResult> commonDeleteComments(@Url String url, @Query("comments_id") String commentsId);

    /**
     * 获取所有的学校列表
     */
    @POST("")
    Observable<ApiResult> getSchoolAll(@Url String url);

    @POST
    Observable<ApiResult> touristHome(@Url String url);



    /**
     * 活动报名
     */
    @POST("")
    Observable<ApiResult> activityApplyList(@Url String activityId, @Query("pageno") int page,
                                            @Query("pagesize") int pagesize);

    /**
     * The argument named activityId is the request address, and channelId is sent under the key
     * id.
     */
    @POST("")
    Observable<ApiResult> information(@Url String activityId, @Query("id") String channelId);

    /**
     * The address comes from url, and articleId is sent as article_id.
     */
    @POST("")
    Observable<ApiResult> information_article_details(@Url String url, @Query("article_id") String articleId);

    /**
     * Sends an empty POST to user/getserverdate with no parameters.
     */
    @POST("user/getserverdate")
    Observable<ApiResult> getServerDate();

    @POST("user/insertAnswerRecord")
    @FormUrlEncoded
    Observable<ApiResult> insertAnswerRecord(@Field("subjectAnswerRecord") String subjectAnswerRecord, @Field("lifeCycleId") String lifeCycleId,
                                             @Field("userId") String userId,@Field("studentUserId") String studentUserId);

    @POST("user/LifeCycleSubjectAnswer")
    Observable<ApiResult> lifeCycleSubjectAnswer(@Query("lifeCycleId") String lifeCycleId);

    @POST("user/getStudentAnswerRecordInfo")
    Observable<ApiResult> getStudentAnswerRecordInfo(@Query("lifeCycleId") String lifeCycleId, @Query("studentId") String studentId);

    /**
     * This overload and the next share the same name and path, and Java picks one by argument
     * types: (String, String, int, int) selects this one, which also sends lifeCycleId.
     */
    @POST("user/listClassStudentLifeCycle")
    Observable<ApiResult> listClassStudentLifeCycle(@Query("classId") String classId, @Query("lifeCycleId") String lifeCycleId,
                                             @Query("pageno") int pageNo, @Query("pagesize") int size);

    /**
     * Query parameters appear in declaration order, so this overload emits pageno before classId.
     * It never sends lifeCycleId.
     */
    @POST("user/listClassStudentLifeCycle")
    Observable<ApiResult> listClassStudentLifeCycle(@Query("pageno") int pageNo,@Query("classId") String classId,
                                                    @Query("pagesize") int size);

    @POST("user/listLifeCycle")
    Observable<ApiResult> listLifeCycle(@Query("classId") String classId,@Query("pageno") int pageno,@Query("pagesize") int pagesize);

    /**
     * studentId is an int here, so it is always sent, while the String classId drops out when
     * null.
     */
    @POST("user/listStudentLifeCycle")
    Observable<ApiResult> listStudentLifeCycle(@Query("pageno") int pageNo,@Query("classId") String classId,
                                             @Query("studentId") int studentId,@Query("pagesize") int pagesize);

    @POST("user/listAnswerRecord")
    Observable<ApiResult> listAnswerRecord(@Query("lifeCycleId") String lifeCycleId,@Query("studentUserId") String studentUserId);

    @POST("/curriculum/index")
    Observable<ApiResult> curriculumIndex(@HeaderMap Map<String, String> heads);

    /**
     * Sends the header map plus six query values. Null Strings are skipped, but a null map still
     * throws.
     */
    @POST("/curriculum/getPrivateFileKeyUrl")
    Observable<ApiResult> getPrivateFileKeyUrl(@HeaderMap Map<String, String> heads, @Query("fileKey") String fileKey,
                                               @Query("curriculumId") String curriculumId,
                                               @Query("arrangeId") String arrangeId,
                                               @Query("materialId") String materialId,
                                               @Query("uniqueNo") String uniqueNo,
                                               @Query("userType") String userType);

    @POST("/curriculum/getBannerDetails")
    Observable<ApiResult> getBannerDetails(@HeaderMap Map<String, String> heads, @Query("bannerId") String bannerId);

    /**
     * The curriculum calls use camelCase pageNo and pageSize as Strings, unlike the int pageno and
     * pagesize elsewhere, so a null page value omits paging.
     */
    @POST("/curriculum/listCurriculumMaterial")
    Observable<ApiResult> listCurriculumMaterial(@HeaderMap Map<String, String> heads, @Query("curriculumId") String curriculumId,
                                               @Query("pageNo") String pageNo,
                                               @Query("pageSize") String pageSize);

    /**
     * Follows the same header-map and String paging rules as listCurriculumMaterial, keyed by
     * curriculumTypeId.
     */
    @POST("/curriculum/listCurriculum")
    Observable<ApiResult> curriculumListCurriculum(@HeaderMap Map<String, String> heads, @Query("curriculumTypeId") String curriculumTypeId,
                                                   @Query("pageNo") String pageNo,
                                                   @Query("pageSize") String pageSize);

    @POST("/curriculum/listColumnCurriculum")
    Observable<ApiResult> curriculumListCurriculumCurriculum(@HeaderMap Map<String, String> heads, @Query("columnId") String columnId,
                                                   @Query("pageNo") String pageNo,
                                                   @Query("pageSize") String pageSize);

    /**
     * Sends only the identity pair uniqueNo and userType along with the headers.
     */
    @POST("/curriculum/listAppUserCurriculum")
    Observable<ApiResult> listAppUserCurriculum(@HeaderMap Map<String, String> heads, @Query("uniqueNo") String uniqueNo,
                                                   @Query("userType") String userType);

    /**
     * Combines String paging with the uniqueNo and userType pair, all optional when null.
     */
    @POST("/curriculum/listCurriculumCatalog")
    Observable<ApiResult> listCurriculumCatalog(@HeaderMap Map<String, String> heads, @Query("curriculumId") String curriculumId,
                                                @Query("pageNo") String pageNo,
                                                @Query("pageSize") String pageSize,
                                                @Query("uniqueNo") String uniqueNo,
                                                @Query("userType") String userType);

    @POST("/curriculum/curriculumDetails")
    Observable<ApiResult> curriculumDetails(@HeaderMap Map<String, String> heads, @Query("id") String id,
                                            @Query("uniqueNo") String uniqueNo, @Query("userType") String userType);


    /**
     * The address comes from url alone, with no header map, unlike the other curriculum calls.
     */
    @POST("")
    Observable<ApiResult> getCurriculumToken(@Url String url);

    /**
     * Sends the same parameters as curriculumOrderZeroPay; only the path differs.
     */
    @POST("/curriculum/order/create")
    Observable<ApiResult> curriculumOrderCreate(@HeaderMap Map<String, String> heads, @Query("curriculumId") String curriculumId,
                                                @Query("uniqueNo") String uniqueNo,
                                                @Query("userType") String userType,
                                                @Query("studentNo") String studentNo);
    @POST("/curriculum/order/zeroPay")
    Observable<ApiResult> curriculumOrderZeroPay(@HeaderMap Map<String, String> heads, @Query("curriculumId") String curriculumId,
                                                @Query("uniqueNo") String uniqueNo,
                                                @Query("userType") String userType,
                                                @Query("studentNo") String studentNo);

    /**
     * arrangeId plus the uniqueNo and userType pair are query parameters, and the header map is
     * required.
     */
    @POST("/curriculum/saveStudyClassHour")
    Observable<ApiResult> saveStudyClassHour(@HeaderMap Map<String, String> heads, @Query("arrangeId") String arrangeId,
                                                 @Query("uniqueNo") String uniqueNo,
                                                 @Query("userType") String userType);
    /**
     * pageNo and pageSize are Strings, following the curriculum paging style.
     */
    @POST("/curriculum/parentUserStudentList")
    Observable<ApiResult> parentUserStudentList(@HeaderMap Map<String, String> heads, @Query("curriculumId") String curriculumId,
                                                   @Query("uniqueNo") String uniqueNo,@Query("pageNo") String pageNo,
                                                   @Query("pageSize") String pageSize);

    //药
    @POST("/user/drugs/studentInfo")
    Observable<ApiResult> studentInfo(@Query("schoolregid") String schoolregid);

    /**
     * The leading "/" on the drugs paths resolves from the host root, unlike the "user/..." paths,
     * which resolve under the base URL's path.
     */
    @POST("/user/drugs/listStudentDrugs")
    Observable<ApiResult> listStudentDrugs(@Query("schoolregid") String schoolregid,@Query("status") String status);

    @POST("/user/drugs/drugsDetails")
    Observable<ApiResult> drugsDetails(@Query("drugsId") String drugsId);

    /**
     * The whole payload is one query value, percent-encoded into the URL.
     */
    @POST("/user/drugs/saveDrugsList")
    Observable<ApiResult> saveDrugsList(@Query("data") String data);

    /**
     * data and teacherAccount are both query values, encoded the same way as in saveDrugsList.
     */
    @POST("/user/drugs/saveTeacherDrugsImage")
    Observable<ApiResult> saveTeacherDrugsImage(@Query("data") String data,@Query("teacherAccount") String teacherAccount);


    @POST("/user/drugs/saveTeacherExplain")
    Observable<ApiResult> saveTeacherExplain(@Query("drugsId") String drugsId,@Query("teacherExplain") String teacherExplain,
                                            @Query("teacherAccount") String teacherAccount);

    /**
     * Sends the same parameters as allStudent, with paging as Strings, so null omits paging.
     */
    @POST("/user/drugs/listStudent")
    Observable<ApiResult> listStudent(@Query("classNum") String classNum,@Query("pageno") String pageno,
                                      @Query("pagesize") String pagesize);

    @POST("/user/drugs/deleteDrugs")
    Observable<ApiResult> deleteDrugs(@Query("drugsId") String drugsId);

    /**
     * Matches listStudent's parameter list but posts to /user/drugs/allStudent.
     */
    @POST("/user/drugs/allStudent")
    Observable<ApiResult> allStudent(@Query("classNum") String classNum, @Query("pageno") String pageno,
                                     @Query("pagesize") String pagesize);




    //缴费
    /**
     * 获取jssdk支付参数
     */
    @POST("/base/pay/get/param")
    Observable<ApiResult> getBasePayParam(@HeaderMap Map<String, String> heads, @Query("orderNo") String orderNo);

    /**
     * 上报微信公众号内支付成功
     */
    @POST("/base/pay/report")
    Observable<ApiResult> basePayReport(@HeaderMap Map<String, String> heads, @Query("orderNo") String orderNo);

    //点名
    @POST("user/attendance/rollCall/listMonthRollCall")
    Observable<ApiResult> listMonthRollCall(@Query("confirmYm") String confirmYm,@Query("schoolCode") String schoolCode,
                                            @Query("classNum") String classNum);

    @FormUrlEncoded
    @POST("user/attendance/rollCall/saveOrUpdateRollCall")
    Observable<ApiResult> saveOrUpdateRollCall(@Field("classNum") String classNum,@Field("data") String data);

    /**
     * classNum and date are both optional query Strings.
     */
    @POST("user/attendance/rollCall/listClassRollCall")
    Observable<ApiResult> listClassRollCall(@Query("classNum") String classNum,@Query("date") String date);

    @POST("user/attendance/rollCall/classDayAttendanceSituation")
    Observable<ApiResult> classDayAttendanceSituation(@Query("classNum") String classNum,@Query("date") String date);

    /**
     * Adds schoolregid to classNum and date, and each is skipped when null.
     */
    @POST("user/attendance/rollCall/studentDayAttendanceSituation")
    Observable<ApiResult> studentDayAttendanceSituation(@Query("classNum") String classNum,@Query("schoolregid") String schoolregid,
                                                     @Query("date") String date);

    /**
     * Paging uses int pageno and pagesize, so both are always sent.
     */
    @POST("user/attendance/confirm/listConfirm")
    Observable<ApiResult> listConfirm(@Query("schoolCode") String schoolCode,@Query("classNum") String classNum,
                                      @Query("pageno") int pageNo,@Query("pagesize") int size);

    @POST("user/attendance/reportRecord/listReportRecordInfo")
    Observable<ApiResult> listReportRecordInfo(@Query("recordId") String recordId);

    /**
     * autographImage is a String query value and is percent-encoded into the URL like the others.
     */
    @POST("user/attendance/reportRecord/saveOrUpdateAutographImage")
    Observable<ApiResult> saveOrUpdateAutographImage(@Query("recordInfoId") String recordInfoId,
                                                     @Query("autographImage") String autographImage,
                                                     @Query("phone") String phone);

    @POST("user/attendance/reportRecord/recordInfoDetails")
    Observable<ApiResult> recordInfoDetails(@Query("recordInfoId") String recordInfoId);

    /**
     * All four identifiers are Strings, and a null one is simply left out of the request.
     */
    @POST("user/attendance/reportRecord/sendAttendance")
    Observable<ApiResult> sendAttendance(@Query("classNum") String classNum,@Query("classId") String classId,
                                         @Query("confirmId") String confirmId,@Query("teacherAccount") String teacherAccount);

    /**
     * Uses int paging, so pageno and pagesize are always present.
     */
    @POST("user/attendance/reportRecord/studentRecordInfo")
    Observable<ApiResult> studentRecordInfo(@Query("schoolregid") String schoolregid,@Query("pageno") int pageNo,
                                                   @Query("pagesize") int size);

    /**
     * image is sent as a query String next to schoolregid.
     */
    @POST("user/updateBaiduImage")
    Observable<ApiResult> updateBaiduImage(@Query("schoolregid") String schoolregid,@Query("image") String image);

    /**
     * The Java parameters id and proveImage keep their names as query keys.
     */
    @POST("user/updateVacationProveImage")
    Observable<ApiResult> updateVacationProveImage(@Query("id") String id,@Query("proveImage") String proveImage);
}
