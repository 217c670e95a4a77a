package net.ellazo;

/**
 * 接口枚举
 */
public enum ApiType {
    /**
     * Constants are named in the style of the endpoint or feature they stand for, and the
     * spellings are kept as written, for example swtichClass and vactionList. Code refers to these
     * identifiers by name, so renaming one means changing every caller. Persisting or comparing
     * ordinal() values would depend on declaration order, so new constants are safest appended at
     * the end of a section.
     */
    AppConfig,//应用配置接口 login

    TouristHome,//游客首页 login
    SchoolSelect,// 游客选择分院 login

    Index,//首页接口 login

    NewsList,//新闻列表 login
    NewsDetails,//新闻详情 login

    ArticleDetails,//文章详情 login

    UserLogin,//用户登录 login

    UserLoginout,//用户登出

    GetAutoCode,//验证码
    forgetpwd,//忘记密码
    UpdatePassword,//修改密码
    Personal,//获取个人信息（登录）

    CircleData, //圈子列表
    Community,//社区数据
    Classify_AlbumList,// 分类相册
    Ourdoor_FindVideoList,// 外面的世界 视频库列表
    Contacts,// 通讯录
    Getrctoken,// 获取融云 token
    UploadFile, // 上传文件
    SaveCommunity, // 发布社区
    DeleteCommunity, // 删除社区
    likeCommunity, // 点赞/取消点赞 社区
    saveComments, // 社区评论
    deleteComments, // 删除评论
    rcGetUserInfo, //融云  用户信息
    classAlbum,// 班级相册列列表（登录）
    saveClassAlbum,// 添加班级相册列（登录）
    deleteClassAlbum,//删除班级相册（登录）
    teacherIntroduce,//教师介绍（登录）
    recipe, //日程表（登录）
    noticeList,//通知列（登录）
    noticeDelete,//删除通知（登录）
    communityNoticeList,//社区模块的教师通知（登录）
    vactionList,//请假列表（登录）
    vactionDetail,//请假详情（登录）
    vacationAgree,//请假 审核（登录）
    applyVocation,// 申请请假（登录）
    teachingPlan,//教学计划（登录）
    releasingNotices,//发布通知（登录）
    noticeDtail,//获取通知详情（登录）
    swtichStudentList,//切换学生列表（登录）
    swtichClassList, //切换班级列表（登录）
    swtichStudent,//切换学生（登录）
    swtichClass,// 切换班级（登录）
    teacherIntroduceDetail,// 教师介绍详情（登录）
    appDirections,// appDirections（登录）
    loadNotice,//到达和已读（登录）
    teacherNoticeList,//老师发布的通知列表（登录）
    editUserData,//编辑个人信息（登录）
    getServerDate, // 获取时间
    homeFind, //找一找
    updateBirthday , // 编辑生日/修改密码
    UpdatePhone, // 修改手机号
    charge_list, //收费记录
    charge_detail, // 收费记录详情
    get_receipt,//获取收据
    submitpay, // 提交付款
    monitorCircleDataList,//监护人制圈子 json
    monitorCircleDataWarning, // 圈子预警 json
    findHome,//找一找list
    information_article,//大数据查询接口 资讯文章
    information,//资讯列表
    information_article_details,// 资讯详情
    resourcesMutual,// 资源互助
    activity_list,//活动列表
    my_activity,//我的活动列表
    activity_detail,// 活动详情


    //-----------------------教师端----------------------------

    teacherPlanList,//教师端 计划列表
    saveTeachingPlan,//教师端添加 计划
    deleteTeachingPlan,// 教师端删除 计划
    teachingPlanDetail,// 教师端 计划详情

    recipeList,//教师端 菜系列表
    saveRecipe,//教师端添加 菜系
    deleteRecipe,//教师端删除 菜系
    recipeDetail,//教师端 菜系详情

    saveTodayFood,//教师上传图片
    deleteTodayFood,//删除图片
    todayFoodDetail,//食谱 详情
    todayFoodList,// 食谱 列表
    todayFoodUploadList,
    flushViewLogTime,//已读消息
    //-----------------------成长记录 教师端和家长端-----------------------------
    saveGrowUp,//成长记录
    growUpList,//教师端成长记录列表
    growUpHistory,//查看历史
    studentUpHistory,//查看历史成长记录
    parentGrowUpList,//家长端成长记录
    parentSaveClassAlbum,//家长端保存班级相册
    changeGrowUpStatus,//家长端分享或不分享
    studentRelevant,//学生关联
    updateBaiduImage,
    studentDayAttendanceSituation,//学生考勤
    classDayAttendanceSituation,//考勤详情
    listClassRollCall,//数据统计
    saveOrUpdateRollCall,//考勤数据提交或者修改
    updateVacationProveImage,//旷课填写证明
    studentRecordInfo,
    listConfirm,
    sendAttendance,
    listReportRecordInfo,
    listMonthRollCall,
    recordInfoDetails,
    saveOrUpdateAutographImage,
    getParent,//獲取需要點名的家長
    //-----------------------------作业端 教师和家长端-----------------------------
    teacherHWPublish,//作业发布，家长端提交作业
    teacherHWHandwayId,//教师端详情
    teacherHWStudenNum,//班级人数（分页）
    teacherHWParentInfo,//班级家长作业信息
    hwList,//作业列表（家长，老师共有）
    hwDetail,//作业详情
    //-----------------------------家校通 教师和家长端-----------------------------
    /**
     * 通知进度
     */
    noticeProgress,
    /**
     * 删除作业
     */
    homeworkDelete,
    /**
     * 家长端提交作业
     */
    saveUserHomework,
    /**
     * homeworkSituationList 提交情况列表
     */
    homeworkSituationList,
    /**
     * 提交情况详情
     */
    handedDetail,
    /**
     * audioList 作业语音列表
     */
    homeworkAudioList,
    /**
     * 点赞
     */
    commonThumbup,
    /**
     * 添加评论
     */
    commonSaveComments,
    /**
     * 删除评论
     */
    commonDeleteComments,
    /**
     * 作业评语编辑
     */
    homeworkAudioEdit,
    /**
     * 语音删除
     */
    homeworkAudioDelete,
    /**
     * 我的作业历史
     */
    myHomework,
    /**
     * 查看历史收费
     */
    chargeSearch,
    /**
     * 家长端查询个人课程消费详情
     */
    personalChargeSearchDetail,
    /**
     * 生命周期
     */
    //教师查询班级课程饼状图数据
    listClassStudentLifeCycle,
    //教师查询学生课程饼状图数据
    listStudentLifeCycle,
    //列表班级教师评分
    listTeacherListLifeCycle,
    //答题接口
    lifeCycleSubjectAnswer,
    //教师新增答题记录
    insertAnswerRecord,
    //查询所有学生课后题记录
    listAnswerRecord,
    //查询学生课后评的点题记录详情
    getStudentAnswerRecordInfo,


    //=====================================注册登录=============================================================
    /**
     * 获取七牛token
     */
    publicGetQnyToken,

    /**
     * 获取验证码
     */
    phoneVerificationCode,

    /**
     * 注册
     */
    registerUser,
    /**
     * 获取全部学校
     */
    getSchoolAll,
    /**
     * 验证验证码(返回参数：acg_parent_id、acg_user_id)
     */
    verificationParentIdentity,
    //====================================在线课堂=============================================================
    /**
     * 获取课程token
     */
    GetCurriculumToken,
    /**
     * 课堂主页
     */
    CurriculumIndex,
    /**
     * 课程分页查询
     */
    CurriculumListCurriculum,
    /**
     * 栏目课程查询
     */
    CurriculumListColumnCurriculum,
    /**
     * 查询单独课程详情(学生端)
     */
    CurriculumCurriculumDetails,
    /**
     * 课程目录
     */
    CurriculumListCurriculumCatalog,
    /**
     * 课程资料详情
     */
    CurriculumListCurriculumMaterial,
    /**
     * 用戶課程列表
     */
    CurriculumListAppUserCurriculum,
    /**
     * 保存课程用户学习时长
     */
    CurriculumSaveStudyClassHour,
    /**
     * 支付接口加载必要参数
     */
    BasePayGetParam,
    /**
     * 课程订单创建接口
     */
    CurriculumOrderCreate,
    /**
     * 充值套餐支付
     */
    CurriculumRechargePackagePurchase,
    /**
     * 余额支付
     */
    CurriculumBalancePurchaseCurriculum,
    /**
     * 查询用戶充值卡数据
     */
    UserGetUserCB,
    /**
     * 查询顶部轮播图
     */
    CurriculumGetBannerDetails,
    /**
     * 获取私有文件URL
     */
    CurriculumGetPrivateFileKeyUrl,
    /**
     * 查询支付渠道
     */
    BasePayChannelListPayChannel,
    /**
     * 查询充值记录
     */
    CurriculumRechargeRecordList,
    /**
     * 支付上报
     */
    BasePayReport,
    /**
     * 0元支付
     */
    CurriculumOrderZeroPay,
    /**
     * 家长端查询学生账号
     */
    CurriculumParentUserStudentList,
    //====================================吃药=============================================================
    /**
     * 保存吃药信息
     */
    DrugsSaveDrugsList,
    /**
     * 学生端查询吃药记录
     */
    ListStudentDrugs,
    /**
     * 删除吃药记录
     */
    DeleteDrugs,
    /**
     * 查看吃药信息
     */
    DrugsDetails,
    /**
     * 教师端查看全部吃药列表
     */
    DrugsAllStudent,
    /**
     * 教师端根据id查询吃药记录
     */
    DrugsListStudent,
    /**
     * 根据id查询
     */
    DrugsStudentInfo,
    /**
     * 教师端保存吃药图片
     */
    DrugsSaveTeacherDrugsImage,
    /**
     * 教师端保存吃药说明
     */
    DrugsSaveTeacherExplain,
}
