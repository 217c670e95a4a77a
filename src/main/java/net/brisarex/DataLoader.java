/*
 * Wraps every backend call the app makes behind one shared object. Each public method asks the
 * Retrofit-generated ApiService for an Observable and maps the parsed ApiResult into a typed bean
 * through HttpResultFunc. It then passes the stream to toSubscribe, which runs it on an IO thread,
 * turns errors into ordinary values, delivers on the main thread and records the
 * ProgressSubscriber so it can be cancelled later. Session state lives in the fields:
 * HeaderInterceptor stamps each request with device and user-token headers and copies tokens and
 * the user id from response headers. HttpResultFunc then folds those values into the AppUserInfo
 * returned by login or switch calls and persists it. MoreBaseUrlInterceptor sends a request to
 * another host when it carries the CLASS_TOKEN_URL header or when the school.backend system
 * property is set.
 */
package net.brisarex;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.prirario.JsonUtil;
import com.prirario.MD5;
import com.prirario.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import net.ellazo.ApiHelper;
import net.ellazo.ApiService;
import net.ellazo.ApiType;
import net.ellazo.ResponseConvertFactory;
import net.ellazo.bean.ApiException;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.HttpItem;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.album_module.Bean.AlbumBean;
import net.dalretec.parents.album_module.Bean.GetQnyTokenBean;
import net.dalretec.parents.album_module.Bean.StudentRelevantEntity;
import net.dalretec.parents.album_module.Bean.ThumbupBean;
import net.dalretec.parents.bean.AddressList;
import net.dalretec.parents.bean.AppConfig;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.ClassAlbum;
import net.dalretec.parents.bean.ClassDayAttendanceSituationEntity;
import net.dalretec.parents.bean.CommunityNoticeList;
import net.dalretec.parents.bean.FindInformationAlbumList;
import net.dalretec.parents.bean.FindInformationHome;
import net.dalretec.parents.bean.FindInformationType;
import net.dalretec.parents.bean.GartenImg;
import net.dalretec.parents.bean.GetCurriculumTokenEntity;
import net.dalretec.parents.bean.GetServerDate;
import net.dalretec.parents.bean.Information;
import net.dalretec.parents.bean.InformationArticle;
import net.dalretec.parents.bean.LoadNotice;
import net.dalretec.parents.bean.NoticeList;
import net.dalretec.parents.bean.PayOnlineList;
import net.dalretec.parents.bean.PayResult;
import net.dalretec.parents.bean.PaymentDetail;
import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.bean.PublicResourcesMutual;
import net.dalretec.parents.bean.RcToken;
import net.dalretec.parents.bean.ReceiptBean;
import net.dalretec.parents.bean.Recipe;
import net.dalretec.parents.bean.SwtichStudentList;
import net.dalretec.parents.bean.TeacherDetail;
import net.dalretec.parents.bean.TeacherIntroduce;
import net.dalretec.parents.bean.TeachingPlan;
import net.dalretec.parents.bean.TodayFood;
import net.dalretec.parents.bean.TodayFoodDetail;
import net.dalretec.parents.bean.TodayFoodUploadList;
import net.dalretec.parents.bean.UploadFile;
import net.dalretec.parents.bean.VacationAgree;
import net.dalretec.parents.bean.VacationDetails;
import net.dalretec.parents.bean.VacationListBean;
import net.dalretec.parents.bean.account.AppDirections;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.account.EditUserData;
import net.dalretec.parents.bean.account.RcUserInfo;
import net.dalretec.parents.bean.attendance.AttendanceRollCallEntity;
import net.dalretec.parents.bean.attendance.ListConfirmEntity;
import net.dalretec.parents.bean.attendance.ListReportRecordInfoEntity;
import net.dalretec.parents.bean.attendance.RecordInfoDetailsEntity;
import net.dalretec.parents.bean.attendance.StudentDayAttendanceSituationEntity;
import net.dalretec.parents.bean.attendance.StudentRecordInfoEntity;
import net.dalretec.parents.bean.find.ActivityApplyBean;
import net.dalretec.parents.bean.find.ActivityDetailBean;
import net.dalretec.parents.bean.find.ActivityListBean;
import net.dalretec.parents.bean.growthManual.BaseItem;
import net.dalretec.parents.bean.growthManual.ClassStudentLifeCycleList;
import net.dalretec.parents.bean.growthManual.GrowUpHistoryList;
import net.dalretec.parents.bean.growthManual.GrowUpList;
import net.dalretec.parents.bean.growthManual.LifeCycleSubjectAnswerBean;
import net.dalretec.parents.bean.growthManual.ListAnswerRecordBean;
import net.dalretec.parents.bean.growthManual.ListClassStudentLifeCycle;
import net.dalretec.parents.bean.growthManual.ParentGrowUpList;
import net.dalretec.parents.bean.growthManual.StudentAnswerRecordInfoBean;
import net.dalretec.parents.bean.growthManual.StudentGrowUpHistoryList;
import net.dalretec.parents.bean.growthManual.StudentLifeCycleList;
import net.dalretec.parents.bean.growthManual.TeacherListLifecycle;
import net.dalretec.parents.bean.home.CampusIndex;
import net.dalretec.parents.bean.home.Classify;
import net.dalretec.parents.bean.home.NewsDetail;
import net.dalretec.parents.bean.home.NewsList;
import net.dalretec.parents.bean.home.OurDoorFindBean;
import net.dalretec.parents.bean.home.SchoolSelect;
import net.dalretec.parents.bean.medineFeeding.DrugsDetailsEntity;
import net.dalretec.parents.bean.medineFeeding.FeetStudentEntity;
import net.dalretec.parents.bean.medineFeeding.ListStudentDrugsEntity;
import net.dalretec.parents.bean.medineFeeding.StudentInfo;
import net.dalretec.parents.bean.moments.CirCleBean;
import net.dalretec.parents.bean.moments.CirCleData;
import net.dalretec.parents.bean.moments.CircleLikes;
import net.dalretec.parents.bean.online_course.BasePayGetParamEntiy;
import net.dalretec.parents.bean.online_course.CurriculumCurriculumDetailsEntity;
import net.dalretec.parents.bean.online_course.CurriculumIndex;
import net.dalretec.parents.bean.online_course.CurriculumListCurriculumCatalogEntity;
import net.dalretec.parents.bean.online_course.CurriculumListEntity;
import net.dalretec.parents.bean.online_course.GetBannerDetailsEntity;
import net.dalretec.parents.bean.online_course.GetPrivateFileResourceUrlEntity;
import net.dalretec.parents.bean.online_course.ListAppUserCurriculumEntity;
import net.dalretec.parents.bean.online_course.ListCurriculumMaterialEntity;
import net.dalretec.parents.bean.online_course.OrderCreateEntity;
import net.dalretec.parents.bean.online_course.ParentUserStudentListEntity;
import net.dalretec.parents.bean.teacher.ReleasingNotices;
import net.dalretec.parents.bean.teacher.SwtichClassList;
import net.dalretec.parents.bean.teacher.TeacherPlantList;
import net.dalretec.parents.frame_module.bean.GetSchoolAllEntity;
import net.dalretec.parents.frame_module.bean.TouristHome;
import net.dalretec.parents.frame_module.bean.VerificationParentIdentityEntity;
import net.dalretec.parents.homework_module.bean.ClassNumberItem;
import net.dalretec.parents.homework_module.bean.HandWayType;
import net.dalretec.parents.homework_module.bean.MyhomeworkItem;
import net.dalretec.parents.homework_module.bean.ParentBean;
import net.dalretec.parents.pay_module.bean.PaymentPersonBean;
import net.dalretec.parents.pay_module.bean.PaymentRecord;
import net.utils.LogUtil;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DataLoader {

    /**
     * Header name, not an address: the course methods store their target base URL under this key,
     * and MoreBaseUrlInterceptor reads it back to swap the request's host and port before the call
     * goes out.
     */
    private final String CLASS_TOKEN_URL = "CLASS_TOKEN_URL";
    /**
     * Created lazily by getInstance; one instance serves the whole process, so every field below
     * is shared by all screens that issue requests.
     */
    private static DataLoader dataLoader;

    /**
     * Always the application context handed in by getInstance, so the long-lived singleton never
     * pins an Activity; used for preferences, resources and the hardware id.
     */
    private Context context;
    /**
     * Written by HeaderInterceptor whenever a response carries XPS-RcToken; getRcToken prefers it
     * over the stored login info, and HttpResultFunc copies it into AppUserInfo on login or
     * switch.
     */
    private String mRcToken;
    /**
     * Written from the XPS-UserToken response header; HttpResultFunc rewrites login and switch
     * results only while this is non-null, and setLoginInfo(null) resets it.
     */
    private String mUserToken;
    /**
     * Set from outside through setClassToken and sent as the "token" header by getBasePayParam and
     * getPrivateFileKeyUrl; setLoginInfo(null) does not reset it.
     */
    private String mClassToken;
    /**
     * Set from the "userid" response header or from a processed login or switch result, and kept
     * only in memory here; the course calls send whatever value it holds at call time.
     */
    private String mUserId;
    /**
     * Cached copy of the persisted login; getLoginInfo reloads it from SharedPreferenceHandler
     * when null, and HeaderInterceptor uses its presence to decide whether to add the user-token
     * header.
     */
    private AppUserInfo mLoginInfo;
    /**
     * Generated once in initApiService; every request method goes through this single service and
     * so shares the same OkHttp client and interceptors.
     */
    private ApiService mApiService;
    private Retrofit mRetrofit;

    /**
     * Every subscriber passed to toSubscribe, created on first use; entries leave only through
     * cancelAllApiSubscriber or cancelApiSubscriber, so a finished request stays listed until one
     * of those runs.
     */
    private ArrayList<ProgressSubscriber> mApiSubscribers;

    /**
     * Returns the single instance, building it on the first call; later calls ignore cxt, which is
     * harmless because only its application context is kept.
     */
    public static DataLoader getInstance(Context cxt) {
        if (dataLoader == null) {
            dataLoader = new DataLoader(cxt.getApplicationContext());
        }
        return dataLoader;
    }

    /**
     * Private so getInstance is the only entry point; the HTTP stack is built here once, before
     * any request method can run.
     */
    private DataLoader(Context cxt) {
        context = cxt;
        initApiService();
    }

    /**
     * Passing null acts as logout: the in-memory tokens and user id are wiped, saved login params
     * cleared and Event_Logout posted on the default EventBus, then the null itself is persisted.
     * A non-null value is only cached and saved; the token fields keep whatever the interceptor
     * last stored.
     */
    public void setLoginInfo(AppUserInfo loginInfo) {
        mLoginInfo = loginInfo;
        if (mLoginInfo == null) {
            mRcToken = null;
            mUserToken = null;
            mUserId = null;
            SharedPreferenceHandler.saveLoginParams(context, null, null);
            EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Logout));
        }
        SharedPreferenceHandler.saveLoginInfo(context, loginInfo);
    }

    /**
     * Read-through cache: returns the held object or loads it from preferences. If preferences
     * also yield null the cache stays null, so the next call tries the load again.
     */
    public AppUserInfo getLoginInfo() {
        if (mLoginInfo == null) {
            mLoginInfo = SharedPreferenceHandler.getLoginInfo(context);
        }
        return mLoginInfo;
    }

    /**
     * The token from the latest XPS-RcToken header wins; otherwise the rcToken saved with the
     * login info is returned, and null when neither exists. Utils.isTextEmpty decides whether the
     * field counts as present.
     */
    public String getRcToken() {
        if (!Utils.isTextEmpty(mRcToken)) {
            return mRcToken;
        }
        if (getLoginInfo() != null) {
            return getLoginInfo().rcToken;
        }
        return null;
    }

    public String getClassToken() {
        return mClassToken;
    }

    /**
     * Must be called before getBasePayParam or getPrivateFileKeyUrl, since both read this value
     * into their "token" header at call time.
     */
    public void setClassToken(String classToken) {
        mClassToken = classToken;
    }

    //自由模式主页
    public void touristHome(ProgressSubscriber subscriber, String uuid) {
        // Like every wrapper below, nothing is sent here: the Observable is cold and only runs
        // once toSubscribe subscribes, with the TouristHome result delivered on the main thread.
        Observable observable = mApiService.touristHome(uuid)
                .map(new HttpResultFunc<TouristHome>(subscriber, TouristHome.class));
        toSubscribe(observable, subscriber);
    }

    //选择幼儿园
    public void schoolSelect(ProgressSubscriber subscriber) {
        // Takes no arguments, so the request carries only what HeaderInterceptor adds: device id,
        // user agent and, when logged in, the user token.
        Observable observable = mApiService.schoolSelect()
                .map(new HttpResultFunc<SchoolSelect>(subscriber, SchoolSelect.class));
        toSubscribe(observable, subscriber);
    }

    //幼儿园主页
    public void homeIndex(ProgressSubscriber subscriber, String schoolId) {
        // schoolId is forwarded unchanged to the service's index call, and the reply is parsed
        // into CampusIndex by HttpResultFunc.
        Observable observable = mApiService.index(schoolId)
                .map(new HttpResultFunc<CampusIndex>(subscriber, CampusIndex.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Page number and size reach the service untouched; no range check happens here, so the caller
     * decides where numbering starts.
     */
    public void newsList(ProgressSubscriber subscriber, String schoolId, int currentPage, int pageSize) {
        Observable observable = mApiService.newsList(schoolId, currentPage, pageSize)
                .map(new HttpResultFunc<NewsList>(subscriber, NewsList.class));
        toSubscribe(observable, subscriber);
    }

    public void newsDetails(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.newsDetails(id)
                .map(new HttpResultFunc<NewsDetail>(subscriber, NewsDetail.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Parsed into Classify, not NewsDetail as newsDetails does, so callers of the two detail
     * methods get different bean types.
     */
    public void articleDetails(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.articleDetails(id)
                .map(new HttpResultFunc<Classify>(subscriber, Classify.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * No parameters; the reply is parsed into OurDoorFindBean through the same map step as every
     * other call.
     */
    public void homeFind(ProgressSubscriber subscriber) {
        Observable observable = mApiService.homeFind()
                .map(new HttpResultFunc<OurDoorFindBean>(subscriber, OurDoorFindBean.class));
        toSubscribe(observable, subscriber);
    }

    //登录
    public void LoadLoginData(ProgressSubscriber subscriber, String mobile, String password) {
        // The password is replaced by the MD5.getStringMD5String digest before it leaves the
        // device. An empty verification code is sent, and the push device token is read from
        // preferences. The reply is stored as the session only if the subscriber's ApiType is
        // UserLogin, which HttpResultFunc checks.
        try {
            password = MD5.getStringMD5String(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String deviceToken = SharedPreferenceHandler.getDeviceToken(context);
        Observable observable = mApiService.login(mobile, password, "", deviceToken)
                .map(new HttpResultFunc<AppUserInfo>(subscriber, AppUserInfo.class));
        toSubscribe(observable, subscriber);
    }

    //三方登录
    public void LoadLoginData(ProgressSubscriber subscriber, String mobile, String password, String verificationCode) {
        // Same flow as the two-argument form, but the caller's verification code goes in the third
        // slot of the login call instead of an empty one.
        try {
            password = MD5.getStringMD5String(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String deviceToken = SharedPreferenceHandler.getDeviceToken(context);
        Observable observable = mApiService.login(mobile, password, verificationCode, deviceToken)
                .map(new HttpResultFunc<AppUserInfo>(subscriber, AppUserInfo.class));
        toSubscribe(observable, subscriber);
    }

    //退出登录
    public void userLogout(ProgressSubscriber subscriber) {
        // Only the server call; dropping the local tokens and cached login is done separately by
        // setLoginInfo(null).
        Observable observable = mApiService.logout()
                .map(new DataLoader.HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * 发送验证码
     */
    public void getAutoCode(ProgressSubscriber subscriber, String sign, String mobile, String type) {
        // sign, mobile and type pass straight to sendsms; only the common BaseBean fields of the
        // reply are parsed.
        Observable observable = mApiService.sendsms(sign, mobile, type)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    //获取服务器时间
    public void getServerDate(ProgressSubscriber subscriber) {
        // Reply parsed into GetServerDate; nothing here adjusts any local clock.
        Observable observable = mApiService.getServerDate()
                .map(new HttpResultFunc<GetServerDate>(subscriber, GetServerDate.class));
        toSubscribe(observable, subscriber);
    }

    //更新手机号修改
    public void updatePhone(ProgressSubscriber subscriber, String sign, String mobile, String code) {
        // sign, new mobile number and code are forwarded as given; the reply is checked only as a
        // BaseBean.
        Observable observable = mApiService.updatePhone(sign, mobile, code)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    //忘记密码
    public void forgetpwd(ProgressSubscriber subscriber, String sign, String mobile, String code, String password) {
        // The password here is forwarded as given; the MD5 step used by LoadLoginData is not
        // applied in this method.
        Observable observable = mApiService.forgetpwd(sign, mobile, code, password)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    //修改登录密码
    public void updatePassword(ProgressSubscriber subscriber, String sign, String mobile, String code, String password) {
        // Same argument shape as forgetpwd and likewise sends the password exactly as passed in.
        Observable observable = mApiService.updatePassword(sign, mobile, code, password)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Fetches the current user's profile as Personal; which user is decided by the token header
     * HeaderInterceptor attaches.
     */
    public void personal(ProgressSubscriber subscriber) {
        Observable observable = mApiService.personal()
                .map(new HttpResultFunc<Personal>(subscriber, Personal.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * The whole leave form travels as one map; keys and values reach the service exactly as the
     * caller built them.
     */
    public void applyVocation(ProgressSubscriber subscriber, HashMap<String, Object> file) {
        Observable observable = mApiService.applyVocation(file)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Paged list of leave requests; currentPage and pageSize are forwarded without adjustment.
     */
    public void vactionList(ProgressSubscriber subscriber, int currentPage, int pageSize) {
        Observable observable = mApiService.vactionList(currentPage, pageSize)
                .map(new HttpResultFunc<VacationListBean>(subscriber, VacationListBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Detail of one leave request by id, parsed into VacationDetails.
     */
    public void vactionDetail(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.vactionDetail(id)
                .map(new HttpResultFunc<VacationDetails>(subscriber, VacationDetails.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * status and reason are forwarded as strings with no local validation; the reply is parsed
     * into VacationAgree.
     */
    public void agreeVacation(ProgressSubscriber subscriber, String id, String status, String reason) {
        Observable observable = mApiService.agreeVacation(id, status, reason)
                .map(new HttpResultFunc<VacationAgree>(subscriber, VacationAgree.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Both albumList and videoList parse into GartenImg, so one bean type serves image and video
     * collections.
     */
    public void albumList(ProgressSubscriber subscriber, String schoolId, String albumId) {
        Observable observable = mApiService.albumList(schoolId, albumId)
                .map(new HttpResultFunc<GartenImg>(subscriber, GartenImg.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Only the collection id is sent; the reply uses the same GartenImg type as albumList.
     */
    public void videoList(ProgressSubscriber subscriber, String collectionId) {
        Observable observable = mApiService.videoList(collectionId)
                .map(new HttpResultFunc<GartenImg>(subscriber, GartenImg.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Contact list parsed into AddressList; no paging parameters are sent.
     */
    public void contacts(ProgressSubscriber subscriber) {
        Observable observable = mApiService.contacts()
                .map(new HttpResultFunc<AddressList>(subscriber, AddressList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * type filters the charges and is forwarded with the paging values unchanged.
     */
    public void chargeList(ProgressSubscriber subscriber, String type, int currentPage, int pageSize) {
        Observable observable = mApiService.chargeList(type, currentPage, pageSize)
                .map(new HttpResultFunc<PayOnlineList>(subscriber, PayOnlineList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Parses into net.dalretec.parents.bean.PaymentDetail, a different class from the pay_module
     * PaymentDetail that personalChargeSearchDetail uses.
     */
    public void chargeDetail(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.chargeDetail(id)
                .map(new HttpResultFunc<PaymentDetail>(subscriber, PaymentDetail.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Receipt for one charge id, parsed into ReceiptBean.
     */
    public void getReceipt(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.getReceipt(id)
                .map(new HttpResultFunc<ReceiptBean>(subscriber, ReceiptBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Submits a payment for the charge id; the reply is parsed into PayResult.
     */
    public void submitPay(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.submitPay(id)
                .map(new HttpResultFunc<PayResult>(subscriber, PayResult.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Server fetch, unlike the no-argument getter above; this class does not copy the returned
     * RcToken into mRcToken. Only an XPS-RcToken response header updates that field.
     */
    public void getRcToken(ProgressSubscriber subscriber, String clsuserId) {
        Observable observable = mApiService.getRcToken(clsuserId)
                .map(new HttpResultFunc<RcToken>(subscriber, RcToken.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * file, fileName and type are forwarded as strings exactly as given; the reply becomes an
     * UploadFile.
     */
    public void uploadfile(ProgressSubscriber subscriber, String file, String fileName, String type) {
        Observable observable = mApiService.uploadfile(file, fileName, type)
                .map(new HttpResultFunc<UploadFile>(subscriber, UploadFile.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Adds mediaType and an integer duration to the upload arguments; the reply is the same
     * UploadFile type.
     */
    public void uploadMediafile(ProgressSubscriber subscriber, String file, String fileName, String type, String mediaType, int duration) {
        Observable observable = mApiService.uploadMediafile(file, fileName, type, mediaType, duration)
                .map(new HttpResultFunc<UploadFile>(subscriber, UploadFile.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Images travel as one imgArr string and video as a key plus a cover key; the created post
     * comes back as CirCleData.
     */
    public void saveCommunity(ProgressSubscriber subscriber, String content, String imgArr, String videoKey, String videoImageKey) {
        Observable observable = mApiService.saveCommunity(content, imgArr, videoKey, videoImageKey)
                .map(new HttpResultFunc<CirCleData>(subscriber, CirCleData.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Calls the service's circleData method; type and paging are forwarded, and the reply is a
     * CirCleBean page.
     */
    public void loadCircleData(ProgressSubscriber subscriber, String type, int currentPage, int pageSize) {
        Observable observable = mApiService.circleData(type, currentPage, pageSize)
                .map(new HttpResultFunc<CirCleBean>(subscriber, CirCleBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Lists posts by class number; it shares the CirCleBean reply type with the keyword search
     * below.
     */
    public void monitorCircleDataList(ProgressSubscriber subscriber, String classNum, int currentPage, int pageSize) {
        Observable observable = mApiService.monitorCircleDataList(classNum, currentPage, pageSize)
                .map(new HttpResultFunc<CirCleBean>(subscriber, CirCleBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Keyword-based variant of the monitor list with the same paging arguments and reply type.
     */
    public void monitorCircleDataWarning(ProgressSubscriber subscriber, String keyWord, int currentPage, int pageSize) {
        Observable observable = mApiService.monitorCircleDataWarning(keyWord, currentPage, pageSize)
                .map(new HttpResultFunc<CirCleBean>(subscriber, CirCleBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Despite its name, this calls deleteCommunity and so removes a post; comment removal goes
     * through deleteComments below.
     */
    public void deleteCcomments(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.deleteCommunity(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Toggles or records a like for the post id; the reply is parsed into CircleLikes.
     */
    public void likeCommunity(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.likeCommunity(id)
                .map(new HttpResultFunc<CircleLikes>(subscriber, CircleLikes.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * The five string arguments reach saveComments in the same order; the reply is parsed into the
     * nested CirCleData.CommentsBean.
     */
    public void saveComments(ProgressSubscriber subscriber
            , String content, String communityId, String toUserId, String toUserType, String commentsId) {
        Observable observable
                = mApiService.saveComments(content, communityId, toUserId, toUserType, commentsId)
                .map(new HttpResultFunc<CirCleData.CommentsBean>(subscriber, CirCleData.CommentsBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Deletes by comment id; only BaseBean fields of the reply are read.
     */
    public void deleteComments(ProgressSubscriber subscriber, String id) {
        Observable observable
                = mApiService.deleteComments(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Looks up user info by rcUserId, parsed into RcUserInfo.
     */
    public void rcGetUserInfo(ProgressSubscriber subscriber, String rcUserId) {
        Observable observable = mApiService.rcGetUserInfo(rcUserId)
                .map(new HttpResultFunc<RcUserInfo>(subscriber, RcUserInfo.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * type selects the album feed; page and pageSize are forwarded, and the reply is an AlbumBean.
     */
    public void classAlbum(ProgressSubscriber subscriber, String type, int page, int pageSize) {
        Observable observable = mApiService.classAlbum(type, page, pageSize)
                .map(new HttpResultFunc<AlbumBean>(subscriber, AlbumBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * The caller supplies the endpoint url, so one method serves several information sections; id
     * and paging follow unchanged.
     */
    public void informationType(ProgressSubscriber subscriber, String url, String id, int page, int pageSize) {
        Observable observable = mApiService.informationType(url, id, page, pageSize)
                .map(new HttpResultFunc<FindInformationType>(subscriber, FindInformationType.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the same customListRequest as informationArticle: the id goes in the slot where
     * informationArticle passes its url, and null is sent for the type.
     */
    public void informationTypeList(ProgressSubscriber subscriber
            , String id, int page, int pageSize) {
        Observable observable = mApiService.customListRequest(id, page, pageSize, null)
                .map(new HttpResultFunc<FindInformationAlbumList>(subscriber, FindInformationAlbumList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Endpoint url plus id; the reply is parsed into Information.
     */
    public void information(ProgressSubscriber subscriber, String url, String id) {
        Observable observable = mApiService.information(url, id)
                .map(new HttpResultFunc<Information>(subscriber, Information.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Reuses NewsDetail for article details, the same bean type newsDetails returns.
     */
    public void informationArticleDetails(ProgressSubscriber subscriber, String url, String articleId) {
        Observable observable = mApiService.information_article_details(url, articleId)
                .map(new HttpResultFunc<NewsDetail>(subscriber, NewsDetail.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * url, resource id, resource type and mutual value are all forwarded as strings; the reply is
     * a PublicResourcesMutual.
     */
    public void resourcesMutual(ProgressSubscriber subscriber, String url, String resourceId, String resourceType, String mutual) {
        Observable observable = mApiService.resourcesMutual(url, resourceId, resourceType, mutual)
                .map(new HttpResultFunc<PublicResourcesMutual>(subscriber, PublicResourcesMutual.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Generic list request driven by the caller's url, paging and newType filter; the reply is
     * parsed into InformationArticle.
     */
    public void informationArticle(ProgressSubscriber subscriber, String url, int page, int pageSize, String newType) {
        Observable observable = mApiService.customListRequest(url, page, pageSize, newType)
                .map(new HttpResultFunc<InformationArticle>(subscriber, InformationArticle.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * typeId plus paging; the reply is parsed into FindInformationHome.
     */
    public void informationHome(ProgressSubscriber subscriber, String typeId, int page, int pageSize) {
        Observable observable = mApiService.informationHome(typeId, page, pageSize)
                .map(new HttpResultFunc<FindInformationHome>(subscriber, FindInformationHome.class));
        toSubscribe(observable, subscriber);
    }

    //活动列表
    public void activityList(ProgressSubscriber subscriber, String url, int currentPage, int pageSize) {
        // The caller passes the endpoint url together with paging; the reply is parsed into
        // ActivityListBean.
        Observable observable = mApiService.activityList(url, currentPage, pageSize)
                .map(new HttpResultFunc<ActivityListBean>(subscriber, ActivityListBean.class));
        toSubscribe(observable, subscriber);
    }

    //活动申请列表
    public void activityApplyList(ProgressSubscriber subscriber, String url, int currentPage, int pageSize) {
        // Same argument shape as activityList but parsed into ActivityApplyBean.
        Observable observable = mApiService.activityApplyList(url, currentPage, pageSize)
                .map(new HttpResultFunc<ActivityApplyBean>(subscriber, ActivityApplyBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Caller-supplied url plus activity id; the reply is an ActivityDetailBean.
     */
    public void activityDetail(ProgressSubscriber subscriber, String url, String activityId) {
        Observable observable = mApiService.activityDetail(url, activityId)
                .map(new HttpResultFunc<ActivityDetailBean>(subscriber, ActivityDetailBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Lists class albums by class number; this and monitorAlbumWarning both return ClassAlbum.
     */
    public void monitorAlbumList(ProgressSubscriber subscriber, String classNum, int currentPage, int pageSize) {
        Observable observable = mApiService.monitorAlbumList(classNum, currentPage, pageSize)
                .map(new HttpResultFunc<ClassAlbum>(subscriber, ClassAlbum.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Keyword variant of the album monitor list with identical paging.
     */
    public void monitorAlbumWarning(ProgressSubscriber subscriber, String keyWord, int currentPage, int pageSize) {
        Observable observable = mApiService.monitorAlbumWarning(keyWord, currentPage, pageSize)
                .map(new HttpResultFunc<ClassAlbum>(subscriber, ClassAlbum.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Returns the created entry as the nested AlbumBean.AlbumDataBean rather than a whole
     * AlbumBean page.
     */
    public void saveClassAlbum(ProgressSubscriber subscriber, String content
            , String imgArr, String videoKey, String videoImageKey) {
        Observable observable = mApiService.saveClassAlbum(content, imgArr, videoKey, videoImageKey)
                .map(new HttpResultFunc<AlbumBean.AlbumDataBean>(subscriber, AlbumBean.AlbumDataBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Deletes by album id; only the base reply fields are parsed.
     */
    public void deleteClassAlbum(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.deleteClassAlbum(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    //老师介绍
    public void teacherIntroduce(ProgressSubscriber subscriber, String schoolId) {
        // The school id selects the staff list, parsed into TeacherIntroduce.
        Observable observable = mApiService.teacherIntroduce(schoolId)
                .map(new HttpResultFunc<TeacherIntroduce>(subscriber, TeacherIntroduce.class));
        toSubscribe(observable, subscriber);
    }

    //老师详情
    public void teacherIntroduceDetail(ProgressSubscriber subscriber, String id) {
        // Detail for one teacher id, parsed into TeacherDetail.
        Observable observable = mApiService.teacherIntroduceDetail(id)
                .map(new HttpResultFunc<TeacherDetail>(subscriber, TeacherDetail.class));
        toSubscribe(observable, subscriber);
    }

    //儿童食谱
    public void recipe(ProgressSubscriber subscriber, String schoolId) {
        // The recipe for a school id, parsed into Recipe.
        Observable observable = mApiService.recipe(schoolId)
                .map(new HttpResultFunc<Recipe>(subscriber, Recipe.class));
        toSubscribe(observable, subscriber);
    }

    //家长园内通知列表
    public void noticeList(ProgressSubscriber subscriber, String type, int currentPage, int pageSize) {
        // type plus paging; the teacher-side teacherNoticeList shares the NoticeList reply type.
        Observable observable = mApiService.noticeList(type, currentPage, pageSize)
                .map(new HttpResultFunc<NoticeList>(subscriber, NoticeList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * 外部网站间通知列表
     *
     * @param subscriber
     * @param currentPage
     * @param pageSize
     */
    public void communityNoticeList(ProgressSubscriber subscriber, int currentPage, int pageSize) {
        // Only paging is sent; the reply is parsed into CommunityNoticeList.
        Observable observable = mApiService.communityNoticeList(currentPage, pageSize)
                .map(new HttpResultFunc<CommunityNoticeList>(subscriber, CommunityNoticeList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Plan lookup by school id, parsed into TeachingPlan.
     */
    public void teachingPlan(ProgressSubscriber subscriber, String schoolId) {
        Observable observable = mApiService.teachingPlan(schoolId)
                .map(new HttpResultFunc<TeachingPlan>(subscriber, TeachingPlan.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * issendsms is forwarded as a string flag; the new notice comes back as the nested
     * NoticeList.SubNotice.
     */
    public void releasingNotices(ProgressSubscriber subscriber, String title, String content, String issendsms) {
        Observable observable = mApiService.releasingNotices(title, content, issendsms)
                .map(new HttpResultFunc<NoticeList.SubNotice>(subscriber, NoticeList.SubNotice.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Detail by notice id, parsed into ReleasingNotices instead of a NoticeList type.
     */
    public void noticeDtail(ProgressSubscriber subscriber, String noticeId) {
        Observable observable = mApiService.noticeDtail(noticeId)
                .map(new HttpResultFunc<ReleasingNotices>(subscriber, ReleasingNotices.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * No arguments; the list returned belongs to whichever user the token header identifies.
     */
    public void swtichStudentList(ProgressSubscriber subscriber) {
        Observable observable = mApiService.swtichStudentList()
                .map(new HttpResultFunc<SwtichStudentList>(subscriber, SwtichStudentList.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Teacher-side counterpart of swtichStudentList, parsed into SwtichClassList.
     */
    public void swtichClassList(ProgressSubscriber subscriber) {
        Observable observable = mApiService.swtichClassList()
                .map(new HttpResultFunc<SwtichClassList>(subscriber, SwtichClassList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Parses AppUserInfo; with a subscriber of ApiType swtichStudent, HttpResultFunc merges the
     * new tokens and saves the reply as the current login.
     */
    public void swtichStudent(ProgressSubscriber subscriber, String schoolregid) {
        Observable observable = mApiService.swtichStudent(schoolregid)
                .map(new HttpResultFunc<AppUserInfo>(subscriber, AppUserInfo.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Same session-refresh path as swtichStudent, triggered by ApiType swtichClass.
     */
    public void swtichClass(ProgressSubscriber subscriber, String classNum) {
        Observable observable = mApiService.swtichClass(classNum)
                .map(new HttpResultFunc<AppUserInfo>(subscriber, AppUserInfo.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * The caller supplies the endpoint url; the reply is parsed into AppDirections.
     */
    public void appDirections(ProgressSubscriber subscriber, String url) {
        Observable observable = mApiService.appDirections(url)
                .map(new HttpResultFunc<AppDirections>(subscriber, AppDirections.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取工具栏消息数量
     *
     * @param subscriber
     */
    public void loadNotice(ProgressSubscriber subscriber) {
        // No parameters; the reply is parsed into LoadNotice.
        Observable observable = mApiService.loadNotice()
                .map(new HttpResultFunc<LoadNotice>(subscriber, LoadNotice.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Teacher notice list; the parsing matches noticeList, but no type filter is sent.
     */
    public void teacherNoticeList(ProgressSubscriber subscriber, int page, int pageSize) {
        Observable observable = mApiService.teacherNoticeList(page, pageSize)
                .map(new HttpResultFunc<NoticeList>(subscriber, NoticeList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Deletes a notice by id; only the base reply fields are read.
     */
    public void noticeDelete(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.noticeDelete(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Any exception thrown while building the Observable or subscribing is caught and dropped
     * here, so the subscriber hears nothing in that case; failures during the request still go
     * through toSubscribe's error handling.
     */
    public void AppConfig(ProgressSubscriber subscriber, String schoolId, String type) {
        try {
            Observable observable = mApiService.AppConfig(schoolId, type)
                    .map(new HttpResultFunc<AppConfig>(subscriber, AppConfig.class));
            toSubscribe(observable, subscriber);
        } catch (Exception e) {
            Log.d("", "");
        }

    }

    /**
     * Reads editable profile data as EditUserData; the change itself goes through methods such as
     * updateBirthday.
     */
    public void editUserData(ProgressSubscriber subscriber) {
        Observable observable = mApiService.editUserData()
                .map(new HttpResultFunc<EditUserData>(subscriber, EditUserData.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * birthday is sent as the caller formatted it; no parsing or checking happens here.
     */
    public void updateBirthday(ProgressSubscriber subscriber, String birthday) {
        Observable observable = mApiService.updateBirthday(birthday)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Paged teaching plans parsed into TeacherPlantList, the same type recipeList uses.
     */
    public void teacherPlanList(ProgressSubscriber subscriber, int page, int pageSize) {
        Observable observable = mApiService.teacherPlanList(page, pageSize)
                .map(new HttpResultFunc<TeacherPlantList>(subscriber, TeacherPlantList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * id, imgId and startTime are forwarded as strings; saveRecipe takes the same three arguments.
     */
    public void saveTeachingPlan(ProgressSubscriber subscriber, String id, String imgId, String startTime) {
        Observable observable = mApiService.saveTeachingPlan(id, imgId, startTime)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Deletes a teaching plan by id with a BaseBean reply.
     */
    public void deleteTeachingPlan(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.deleteTeachingPlan(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Parsed only as BaseBean, so no detail fields are mapped. The raw ApiResult stays reachable
     * through the apiBean field that HttpResultFunc sets.
     */
    public void teachingPlanDetail(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.teachingPlanDetail(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Reuses TeacherPlantList for recipes, so plan and recipe screens can share list handling.
     */
    public void recipeList(ProgressSubscriber subscriber, int page, int size) {
        Observable observable = mApiService.recipeList(page, size)
                .map(new HttpResultFunc<TeacherPlantList>(subscriber, TeacherPlantList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Same shape as saveTeachingPlan, sent to the recipe endpoint.
     */
    public void saveRecipe(ProgressSubscriber subscriber, String id, String imgId, String startTime) {
        Observable observable = mApiService.saveRecipe(id, imgId, startTime)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Deletes a recipe by id; only the base reply fields are read.
     */
    public void deleteRecipe(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.deleteRecipe(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Like teachingPlanDetail, only BaseBean is parsed; detail data has to be read from apiBean.
     */
    public void recipeDetail(ProgressSubscriber subscriber, String id) {
        Observable observable = mApiService.recipeDetail(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * imgArr carries the images as one string; content and supplyDate are forwarded unchanged.
     */
    public void saveTodayFood(ProgressSubscriber subscriber, String id, String imgArr, String content, String supplyDate) {
        Observable observable = mApiService.saveTodayFood(id, imgArr, content, supplyDate)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Takes an int id, unlike most deletes here which take strings, matching the service
     * signature.
     */
    public void deleteTodayFood(ProgressSubscriber subscriber, int id) {
        Observable observable = mApiService.deleteTodayFood(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * int id as in deleteTodayFood; the reply is parsed into TodayFoodDetail.
     */
    public void todayFoodDetail(ProgressSubscriber subscriber, int id) {
        Observable observable = mApiService.todayFoodDetail(id)
                .map(new HttpResultFunc<TodayFoodDetail>(subscriber, TodayFoodDetail.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Paged today-food list parsed into TodayFood.
     */
    public void todayFoodList(ProgressSubscriber subscriber, int page, int pageSize) {
        Observable observable = mApiService.todayFoodList(page, pageSize)
                .map(new HttpResultFunc<TodayFood>(subscriber, TodayFood.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Paged upload list parsed into TodayFoodUploadList.
     */
    public void todayFoodUploadList(ProgressSubscriber subscriber, int page, int pageSize) {
        Observable observable = mApiService.todayFoodUploadList(page, pageSize)
                .map(new HttpResultFunc<TodayFoodUploadList>(subscriber, TodayFoodUploadList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * No map step, so the subscriber receives the service Observable's emissions unparsed, and
     * HttpResultFunc's login handling never runs for this call.
     */
    public void flushViewLogTime(ProgressSubscriber subscriber, int flushType) {
        Observable observable = mApiService.flushViewLogTime(flushType);
        toSubscribe(observable, subscriber);
    }

    /**
     * content, imgArr and the student registration id are forwarded unchanged; the reply is a
     * BaseBean.
     */
    public void saveGrowUp(ProgressSubscriber subscriber, String content, String imgArr, String schoolregid) {
        Observable observable = mApiService.saveGrowUp(content, imgArr, schoolregid)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Paged list parsed into GrowUpList.
     */
    public void growUpList(ProgressSubscriber subscriber, int page, int pageSize) {
        Observable observable = mApiService.growUpList(page, pageSize)
                .map(new HttpResultFunc<GrowUpList>(subscriber, GrowUpList.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * History page parsed into GrowUpHistoryList.
     */
    public void growUpHistory(ProgressSubscriber subscriber, int page, int pageSize) {
        Observable observable = mApiService.growUpHistory(page, pageSize)
                .map(new HttpResultFunc<GrowUpHistoryList>(subscriber, GrowUpHistoryList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Same paging as growUpHistory but scoped to one student uuid, parsed into
     * StudentGrowUpHistoryList.
     */
    public void studentUpHistory(ProgressSubscriber subscriber, String studentUuid, int page, int pageSize) {
        Observable observable = mApiService.studentUpHistory(studentUuid, page, pageSize)
                .map(new HttpResultFunc<StudentGrowUpHistoryList>(subscriber, StudentGrowUpHistoryList.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Parent-side list parsed into ParentGrowUpList.
     */
    public void parentGrowUpList(ProgressSubscriber subscriber, int page, int pageSize) {
        Observable observable = mApiService.parentGrowUpList(page, pageSize)
                .map(new HttpResultFunc<ParentGrowUpList>(subscriber, ParentGrowUpList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Calls the service's parentChangeGrowUpStatus with the item id and integer flag.
     */
    public void changeGrowUpStatus(ProgressSubscriber subscriber, int id, int flag) {
        Observable observable = mApiService.parentChangeGrowUpStatus(id, flag)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * isGrowUp is a string flag while publicFlag is an int; both reach parentSaveClassAlbum in the
     * order given.
     */
    public void parentSaveClassAlbum(ProgressSubscriber subscriber
            , String content, String imgArr, String isGrowUp, int publicFlag, String videoKey, String videoImageKey) {
        Observable observable = mApiService.parentSaveClassAlbum(content, imgArr, isGrowUp, publicFlag, videoKey, videoImageKey)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * status is an int filter here, unlike the string type of chargeList; the reply is parsed into
     * PaymentRecord.
     */
    public void chargeSearch(ProgressSubscriber subscriber, int status, int currentPage, int pageSize) {
        Observable observable = mApiService.chargeSearch(status, currentPage, pageSize)
                .map(new HttpResultFunc<PaymentRecord>(subscriber, PaymentRecord.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Charges for one student registration id, paged, parsed into PaymentPersonBean.
     */
    public void personalChargeSearch(ProgressSubscriber subscriber, String schoolregid, int currentPage, int pageSize) {
        Observable observable = mApiService.personalChargeSearch(schoolregid, currentPage, pageSize)
                .map(new HttpResultFunc<PaymentPersonBean>(subscriber, PaymentPersonBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the pay_module PaymentDetail, written fully qualified because the bean-package class of
     * the same simple name is imported.
     */
    public void personalChargeSearchDetail(ProgressSubscriber subscriber, String chargeOrderId) {
        Observable observable = mApiService.personalChargeSearchDetail(chargeOrderId)
                .map(new HttpResultFunc<net.dalretec.parents.pay_module.bean.PaymentDetail>(subscriber
                        , net.dalretec.parents.pay_module.bean.PaymentDetail.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Ten values are forwarded positionally; the argument order must match the ApiService
     * declaration exactly, since several neighbours share the String type and a swap would not
     * fail to compile.
     */
    public void teacherHomeworkPublish(ProgressSubscriber subscriber
            , String imgArr, String audio, String handInTime, int handInWayId, String name
            , String id, String content, int studentNums, String videoKey, String videoImageKey) {
        Observable observable = mApiService.teacherHomeworkPublish(imgArr, audio, handInTime, handInWayId, name
                , id, content, studentNums, videoKey, videoImageKey)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Calls the service's teacherGetHandWayID; the reply lists the hand-in ways as HandWayType.
     */
    public void teacherGetHandWayId(ProgressSubscriber subscriber) {
        Observable observable = mApiService.teacherGetHandWayID()
                .map(new HttpResultFunc<HandWayType>(subscriber, HandWayType.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Parent info for one student registration id, parsed into ParentBean.
     */
    public void teacherHomeworkParentInfo(ProgressSubscriber subscriber, String schoolregid) {
        Observable observable = mApiService.teacherHomeworkParentInfo(schoolregid)
                .map(new HttpResultFunc<ParentBean>(subscriber, ParentBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * No parameters; the reply is parsed into ClassNumberItem.
     */
    public void teacherHomeworkStudentNum(ProgressSubscriber subscriber) {
        Observable observable = mApiService.teacherHomeworkStudentNum()
                .map(new HttpResultFunc<ClassNumberItem>(subscriber, ClassNumberItem.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * The caller picks the bean class. It must extend BaseBean, because HttpResultFunc casts the
     * parsed object to BaseBean before returning it.
     */
    public void homeworkList(ProgressSubscriber subscriber, int currentPage, int pageSize, Class clazz) {
        Observable observable = mApiService.homeworkList(currentPage, pageSize)
                .map(new HttpResultFunc<Class>(subscriber, clazz));
        toSubscribe(observable, subscriber);
    }

    /**
     * Same caller-chosen class rule as homeworkList; id and type select the record.
     */
    public void homeworkDetail(ProgressSubscriber subscriber, int id, String type, Class clazz) {
        Observable observable = mApiService.homeworkDetail(id, type)
                .map(new HttpResultFunc<Class>(subscriber, clazz));
        toSubscribe(observable, subscriber);
    }


    /**
     * Image, audio and video references are strings; homeworkId is an int and names the assignment
     * being answered.
     */
    public void saveUserHomework(ProgressSubscriber subscriber
            , String imgArr, String audio, String content, int homeworkId
            , String videoKey, String videoImageKey) {
        Observable observable = mApiService.saveUserHomework(imgArr, audio, content, homeworkId
                , videoKey, videoImageKey)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * The caller supplies the result class, which must be a BaseBean subclass as in homeworkList.
     */
    public void noticeProgress(ProgressSubscriber subscriber, int id, Class clazz) {
        Observable observable = mApiService.noticeProgress(id)
                .map(new HttpResultFunc<Class>(subscriber, clazz));
        toSubscribe(observable, subscriber);
    }

    /**
     * handedIn is an int filter passed with paging and homeworkId; the result class comes from the
     * caller.
     */
    public void homeworkSituationList(ProgressSubscriber subscriber
            , int currentPage, int pageSize, int handedIn, int homeworkId, Class clazz) {
        Observable observable = mApiService.homeworkSituationList(currentPage, pageSize, handedIn, homeworkId)
                .map(new HttpResultFunc<Class>(subscriber, clazz));
        toSubscribe(observable, subscriber);
    }


    /**
     * Caller-chosen result class; homeworkId alone selects the record.
     */
    public void handedDetail(ProgressSubscriber subscriber, int homeworkId, Class clazz) {
        Observable observable = mApiService.handedDetail(homeworkId)
                .map(new HttpResultFunc<Class>(subscriber, clazz));
        toSubscribe(observable, subscriber);
    }


    /**
     * The ints are turned into strings by concatenation, so page 2 and size 20 are sent as "2" and
     * "20".
     */
    public void homeworkAudioList(ProgressSubscriber subscriber, int currentPage, int pageSize, Class clazz) {
        Observable observable = mApiService.homeworkAudioList(currentPage + "", pageSize + "")
                .map(new HttpResultFunc<Class>(subscriber, clazz));
        toSubscribe(observable, subscriber);
    }


    /**
     * The endpoint comes from ApiHelper.mosaicingUrl applied to the subscriber's ApiType, so the
     * subscriber must be created with the type of the resource being liked.
     */
    public void commonThumbup(ProgressSubscriber subscriber, String resourceId, String resourceType) {
        Observable observable = mApiService.commonThumbup(ApiHelper.mosaicingUrl(subscriber.getApiType()), resourceId, resourceType)
                .map(new HttpResultFunc<ThumbupBean>(subscriber, ThumbupBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * The class comes first and the subscriber's ApiType picks the endpoint, as in commonThumbup;
     * the seven strings are forwarded in order.
     */
    public void commonSaveComments(Class clazz, ProgressSubscriber subscriber
            , String content, String resourceId, String resourceType, String commentsId, String toUserId, String toUserType, String toUserAccount) {
        Observable observable = mApiService.commonSaveComments(ApiHelper.mosaicingUrl(subscriber.getApiType()), content, resourceId, resourceType, commentsId, toUserId, toUserType, toUserAccount)
                .map(new HttpResultFunc<Class>(subscriber, clazz));
        toSubscribe(observable, subscriber);
    }

    /**
     * Same endpoint selection by ApiType; only the comment id is sent.
     */
    public void commonDeleteComments(Class clazz, ProgressSubscriber subscriber
            , String commentsId) {
        Observable observable = mApiService.commonDeleteComments(ApiHelper.mosaicingUrl(subscriber.getApiType()), commentsId)
                .map(new HttpResultFunc<Class>(subscriber, clazz));
        toSubscribe(observable, subscriber);
    }


    /**
     * Renames an audio item; the caller chooses the result class.
     */
    public void homeworkAudioEdit(ProgressSubscriber subscriber
            , int id, String name, Class clazz) {
        Observable observable = mApiService.homeworkAudioEdit(id, name)
                .map(new HttpResultFunc<Class>(subscriber, clazz));
        toSubscribe(observable, subscriber);
    }

    /**
     * Deletes an audio item by int id with a BaseBean reply.
     */
    public void homeworkAudioDelete(ProgressSubscriber subscriber, int id) {
        Observable observable = mApiService.homeworkAudioDelete(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Calls the service's myHomeWork; the reply is parsed into MyhomeworkItem.
     */
    public void myHomework(ProgressSubscriber subscriber, int id) {
        Observable observable = mApiService.myHomeWork(id)
                .map(new HttpResultFunc<MyhomeworkItem>(subscriber, MyhomeworkItem.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Deletes a homework by int id; only the base reply fields are read.
     */
    public void homeworkDelete(ProgressSubscriber subscriber, int id) {
        Observable observable = mApiService.homeworkDelete(id)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Overload resolved by parameter types: (int, String, int) returns ClassStudentLifeCycleList,
     * while the four-argument form below returns a different bean.
     */
    public void listClassStudentLifeCycle(ProgressSubscriber subscriber, int currentPage, String classId, int pageSize) {
        Observable observable = mApiService.listClassStudentLifeCycle(currentPage, classId, pageSize)
                .map(new HttpResultFunc<ClassStudentLifeCycleList>(subscriber, ClassStudentLifeCycleList.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Both class id and life-cycle id are strings here, and paging comes last; the reply is parsed
     * into ListClassStudentLifeCycle.
     */
    public void listClassStudentLifeCycle(ProgressSubscriber subscriber, String classId, String lifeCycleId, int currentPage, int pageSize) {
        Observable observable = mApiService.listClassStudentLifeCycle(classId, lifeCycleId, currentPage, pageSize)
                .map(new HttpResultFunc<ListClassStudentLifeCycle>(subscriber, ListClassStudentLifeCycle.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * studentId is an int while classId is a string; the reply is a StudentLifeCycleList.
     */
    public void listStudentLifeCycle(ProgressSubscriber subscriber, int currentPage, String classId, int studentId, int pageSize) {
        Observable observable = mApiService.listStudentLifeCycle(currentPage, classId, studentId, pageSize)
                .map(new HttpResultFunc<StudentLifeCycleList>(subscriber, StudentLifeCycleList.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Teacher-side life-cycle list for a class, parsed into TeacherListLifecycle.
     */
    public void listLifeCycle(ProgressSubscriber subscriber, String classId, int currentPage, int pageSize) {
        Observable observable = mApiService.listLifeCycle(classId, currentPage, pageSize)
                .map(new HttpResultFunc<TeacherListLifecycle>(subscriber, TeacherListLifecycle.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Answers for one record id, parsed into LifeCycleSubjectAnswerBean.
     */
    public void lifeCycleSubjectAnswer(ProgressSubscriber subscriber, String recordId) {
        Observable observable = mApiService.lifeCycleSubjectAnswer(recordId)
                .map(new HttpResultFunc<LifeCycleSubjectAnswerBean>(subscriber, LifeCycleSubjectAnswerBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * subjectAnswerRecord is passed as one prebuilt string; the reply is read as BaseItem rather
     * than BaseBean.
     */
    public void insertAnswerRecord
            (ProgressSubscriber subscriber
                    , String subjectAnswerRecord, String lifeCycleId, String userId, String studentUserId) {
        Observable observable = mApiService.insertAnswerRecord(subjectAnswerRecord, lifeCycleId, userId, studentUserId)
                .map(new HttpResultFunc<BaseItem>(subscriber, BaseItem.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Record list for a life cycle and student, parsed into ListAnswerRecordBean.
     */
    public void listAnswerRecord
            (ProgressSubscriber subscriber
                    , String lifeCycleId, String studentUserId) {
        Observable observable = mApiService.listAnswerRecord(lifeCycleId, studentUserId)
                .map(new HttpResultFunc<ListAnswerRecordBean>(subscriber, ListAnswerRecordBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Same key pair as listAnswerRecord but returns one StudentAnswerRecordInfoBean.
     */
    public void getStudentAnswerRecordInfo
            (ProgressSubscriber subscriber
                    , String lifeCycleId, String studentId) {
        Observable observable = mApiService.getStudentAnswerRecordInfo(lifeCycleId, studentId)
                .map(new HttpResultFunc<StudentAnswerRecordInfoBean>(subscriber, StudentAnswerRecordInfoBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * The endpoint is derived from the subscriber's ApiType via ApiHelper.mosaicingUrl; fileType
     * is forwarded unchanged.
     */
    public void publicGetQnyToken
            (ProgressSubscriber subscriber
                    , String fileType) {
        Observable observable = mApiService.publicGetQnyToken(ApiHelper.mosaicingUrl(subscriber.getApiType()), fileType)
                .map(new HttpResultFunc<GetQnyTokenBean>(subscriber, GetQnyTokenBean.class));
        toSubscribe(observable, subscriber);
    }

    //验证手机号码
    public void phoneVerificationCode
    (ProgressSubscriber subscriber
            , String sign, String mobile, String type) {
        // Uses the ApiType-derived endpoint like publicGetQnyToken; sign, mobile and type follow.
        Observable observable = mApiService.phoneVerificationCode(ApiHelper.mosaicingUrl(subscriber.getApiType()), sign, mobile, type)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    //注册接口
    public void registerUser(ProgressSubscriber subscriber
            , String sign, String phone, String password, String confirmPassword, String code) {
        // password and confirmPassword are sent exactly as given; unlike LoadLoginData, no MD5
        // digest is applied here.
        Observable observable = mApiService.registerUser(sign, phone, password, confirmPassword, code)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * The endpoint comes from the subscriber's ApiType, and no other arguments are sent.
     */
    public void getSchoolAll(ProgressSubscriber subscriber) {
        Observable observable = mApiService.getSchoolAll(ApiHelper.mosaicingUrl(subscriber.getApiType()))
                .map(new HttpResultFunc<GetSchoolAllEntity>(subscriber, GetSchoolAllEntity.class));
        toSubscribe(observable, subscriber);
    }

    //家长身份认证
    public void verificationParentIdentity(ProgressSubscriber subscriber, String schoolId
            , String schoolregid, String parentName, String identityName, String parentId) {
        // The five identity fields are forwarded positionally; the reply is parsed into
        // VerificationParentIdentityEntity.
        Observable observable = mApiService.verificationParentIdentity(schoolId, schoolregid, parentName, identityName, parentId)
                .map(new HttpResultFunc<VerificationParentIdentityEntity>(subscriber, VerificationParentIdentityEntity.class));
        toSubscribe(observable, subscriber);
    }


    //课程详情
    public void curriculumDetails(ProgressSubscriber subscriber, String curriculumId) {
        // Pattern shared by the course calls: the header map puts the course host under
        // CLASS_TOKEN_URL so MoreBaseUrlInterceptor swaps host and port while the service path
        // stays. mUserId and a role of "teacher" or "parent" from
        // KindergartenApplication.isTeacher() identify the caller.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.curriculumDetails(header, curriculumId, mUserId, KindergartenApplication.getInstance().isTeacher() ? "teacher" : "parent")
                .map(new HttpResultFunc<CurriculumCurriculumDetailsEntity>(subscriber, CurriculumCurriculumDetailsEntity.class));
        toSubscribe(observable, subscriber);
    }

    //课程零元购
    public void curriculumOrderZeroPay(ProgressSubscriber subscriber, String curriculumId, String orderId) {
        // Same host override and role argument as curriculumDetails, plus the order id; the reply
        // is parsed into HttpItem.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.curriculumOrderZeroPay(header, curriculumId, mUserId, KindergartenApplication.getInstance().isTeacher() ? "teacher" : "parent", orderId)
                .map(new HttpResultFunc<HttpItem>(subscriber, HttpItem.class));
        toSubscribe(observable, subscriber);
    }

    //购买课件
    public void curriculumOrderCreate(ProgressSubscriber subscriber, String curriculumId, String payType) {
        // Creates an order for the curriculum with the chosen payType; the reply OrderCreateEntity
        // carries what later pay calls need.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.curriculumOrderCreate(header, curriculumId, mUserId, KindergartenApplication.getInstance().isTeacher() ? "teacher" : "parent", payType)
                .map(new HttpResultFunc<OrderCreateEntity>(subscriber, OrderCreateEntity.class));
        toSubscribe(observable, subscriber);
    }

    //获取支付参数
    public void getBasePayParam(ProgressSubscriber subscriber, String orderId) {
        // The only course call besides getPrivateFileKeyUrl that adds a "token" header, whose
        // value is whatever setClassToken last stored.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        header.put("token", getClassToken());
        Observable observable = mApiService.getBasePayParam(header, orderId)
                .map(new HttpResultFunc<BasePayGetParamEntiy>(subscriber, BasePayGetParamEntiy.class));
        toSubscribe(observable, subscriber);
    }

    //完成支付上报
    public void basePayReport(ProgressSubscriber subscriber, String orderId) {
        // Same host override as getBasePayParam but without the token header.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.basePayReport(header, orderId)
                .map(new HttpResultFunc<HttpItem>(subscriber, HttpItem.class));
        toSubscribe(observable, subscriber);
    }

    //获取广告详情
    public void getBannerDetails(ProgressSubscriber subscriber, String bannerId) {
        // Host override only; the banner id is the single argument.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.getBannerDetails(header, bannerId)
                .map(new HttpResultFunc<GetBannerDetailsEntity>(subscriber, GetBannerDetailsEntity.class));
        toSubscribe(observable, subscriber);
    }


    //课程首页
    public void curriculumIndex(ProgressSubscriber subscriber) {
        // No arguments beyond the host override header.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.curriculumIndex(header)
                .map(new HttpResultFunc<CurriculumIndex>(subscriber, CurriculumIndex.class));
        toSubscribe(observable, subscriber);
    }


    //课程列表
    public void curriculumListCurriculum(ProgressSubscriber subscriber, String curriculumTypeId, String currentpage, String pagesize) {
        // Page values arrive as strings here, not ints as in the main-host list calls.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.curriculumListCurriculum(header, curriculumTypeId, currentpage, pagesize)
                .map(new HttpResultFunc<CurriculumListEntity>(subscriber, CurriculumListEntity.class));
        toSubscribe(observable, subscriber);
    }

    //用户课程列表
    public void listAppUserCurriculum(ProgressSubscriber subscriber) {
        // Sends the current mUserId and role, so the list follows whichever user the last login or
        // userid header set.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.listAppUserCurriculum(header, mUserId, KindergartenApplication.getInstance().isTeacher() ? "teacher" : "parent")
                .map(new HttpResultFunc<ListAppUserCurriculumEntity>(subscriber, ListAppUserCurriculumEntity.class));
        toSubscribe(observable, subscriber);
    }


    //列表详情获取课程列表
    public void curriculumListColumnCurriculum(ProgressSubscriber subscriber, String columnId, String currentpage, String pagesize) {
        // Calls the service's curriculumListCurriculumCurriculum with a column id instead of a
        // type id; the reply type is the same CurriculumListEntity.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.curriculumListCurriculumCurriculum(header, columnId, currentpage, pagesize)
                .map(new HttpResultFunc<CurriculumListEntity>(subscriber, CurriculumListEntity.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends the fixed strings "1" and "1000" rather than caller values, along with user id and
     * role.
     */
    public void listCurriculumCatalog(ProgressSubscriber subscriber, String curriculumId) {
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.listCurriculumCatalog(header, curriculumId, "1", "1000", mUserId, KindergartenApplication.getInstance().isTeacher() ? "teacher" : "parent")
                .map(new HttpResultFunc<CurriculumListCurriculumCatalogEntity>(subscriber, CurriculumListCurriculumCatalogEntity.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Same fixed "1" and "1000" strings as listCurriculumCatalog, with no user or role arguments.
     */
    public void listCurriculumMaterial(ProgressSubscriber subscriber, String catalogId) {
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.listCurriculumMaterial(header, catalogId, "1", "1000")
                .map(new HttpResultFunc<ListCurriculumMaterialEntity>(subscriber, ListCurriculumMaterialEntity.class));
        toSubscribe(observable, subscriber);
    }

    //上报观看课时
    public void saveStudyClassHour(ProgressSubscriber subscriber, String arrangeId) {
        // Reports progress for an arrange id together with user id and role; the reply is read as
        // BaseBean.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.saveStudyClassHour(header, arrangeId, mUserId, KindergartenApplication.getInstance().isTeacher() ? "teacher" : "parent")
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    //家长下面的学生列表
    public void parentUserStudentList(ProgressSubscriber subscriber, String type) {
        // type, mUserId and the fixed "1" and "1000" strings are sent through the course host.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        Observable observable = mApiService.parentUserStudentList(header, type, mUserId, "1", "1000")
                .map(new HttpResultFunc<ParentUserStudentListEntity>(subscriber, ParentUserStudentListEntity.class));
        toSubscribe(observable, subscriber);
    }

    //获取课程token
    public void getCurriculumToken(ProgressSubscriber subscriber) {
        // No CLASS_TOKEN_URL header, so this goes to the main host. This class does not store the
        // returned token; setClassToken is a separate call.
        Observable observable = mApiService.getCurriculumToken(ApiHelper.mosaicingUrl(subscriber.getApiType()))
                .map(new HttpResultFunc<GetCurriculumTokenEntity>(subscriber, GetCurriculumTokenEntity.class));
        toSubscribe(observable, subscriber);
    }


    //课程加密url
    public void getPrivateFileKeyUrl(ProgressSubscriber subscriber, String bucketName, String originKey, String formatRules, String duration) {
        // Adds the class token header and forwards bucket, key, format rules and duration with
        // user id and role.
        HashMap<String, String> header = new HashMap<>();
        header.put(CLASS_TOKEN_URL, "https://course-api.school-app.example");
        header.put("token", getClassToken());
        Observable observable = mApiService.getPrivateFileKeyUrl(header, bucketName, originKey, formatRules, duration, mUserId, KindergartenApplication.getInstance().isTeacher() ? "teacher" : "parent")
                .map(new HttpResultFunc<GetPrivateFileResourceUrlEntity>(subscriber, GetPrivateFileResourceUrlEntity.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * data is sent as one prebuilt string; the reply is read as BaseItem.
     */
    public void saveDrugsList(ProgressSubscriber subscriber, String data) {
        Observable observable = mApiService.saveDrugsList(data)
                .map(new HttpResultFunc<BaseItem>(subscriber, BaseItem.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * status filters the drug records for one student registration id.
     */
    public void listStudentDrugs(ProgressSubscriber subscriber, String schoolregid, String status) {
        Observable observable = mApiService.listStudentDrugs(schoolregid, status)
                .map(new HttpResultFunc<ListStudentDrugsEntity>(subscriber, ListStudentDrugsEntity.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Deletes a drug record by uuid with a BaseItem reply.
     */
    public void deleteDrugs(ProgressSubscriber subscriber, String uuid) {
        Observable observable = mApiService.deleteDrugs(uuid)
                .map(new HttpResultFunc<BaseItem>(subscriber, BaseItem.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Detail by uuid, parsed into DrugsDetailsEntity.
     */
    public void drugsDetails(ProgressSubscriber subscriber, String uuid) {
        Observable observable = mApiService.drugsDetails(uuid)
                .map(new HttpResultFunc<DrugsDetailsEntity>(subscriber, DrugsDetailsEntity.class));
        toSubscribe(observable, subscriber);
    }


    //在管学生
    public void listStudent(ProgressSubscriber subscriber, String onlyTeacherClassID) {
        // Sends the fixed strings "1" and "1000" after the class id; allStudent below sends the
        // same arguments to a different service method.
        Observable observable = mApiService.listStudent(onlyTeacherClassID, "1", "1000")
                .map(new HttpResultFunc<FeetStudentEntity>(subscriber, FeetStudentEntity.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Same arguments and reply type as listStudent, sent to the service's allStudent.
     */
    public void allStudent(ProgressSubscriber subscriber, String onlyTeacherClassID) {
        Observable observable = mApiService.allStudent(onlyTeacherClassID, "1", "1000")
                .map(new HttpResultFunc<FeetStudentEntity>(subscriber, FeetStudentEntity.class));
        toSubscribe(observable, subscriber);
    }

    //学生信息
    public void studentInfo(ProgressSubscriber subscriber, String onlyClsuserId) {
        // One student's info by clsuser id, parsed into StudentInfo.
        Observable observable = mApiService.studentInfo(onlyClsuserId)
                .map(new HttpResultFunc<StudentInfo>(subscriber, StudentInfo.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * data and teacherAccount are forwarded as strings; the reply is read as BaseItem.
     */
    public void saveTeacherDrugsImage(ProgressSubscriber subscriber, String data, String teacherAccount) {
        Observable observable = mApiService.saveTeacherDrugsImage(data, teacherAccount)
                .map(new HttpResultFunc<BaseItem>(subscriber, BaseItem.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * id, explanation and teacherAccount are forwarded in order; the reply is read as BaseItem.
     */
    public void saveTeacherExplain(ProgressSubscriber subscriber, String id, String explanation, String teacherAccount) {
        Observable observable = mApiService.saveTeacherExplain(id, explanation, teacherAccount)
                .map(new HttpResultFunc<BaseItem>(subscriber, BaseItem.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Related data for a student registration id, parsed into StudentRelevantEntity.
     */
    public void studentRelevant(ProgressSubscriber subscriber, String schoolregid) {
        Observable observable = mApiService.studentRelevant(schoolregid)
                .map(new HttpResultFunc<StudentRelevantEntity>(subscriber, StudentRelevantEntity.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * image is sent as the caller encoded it, together with the registration id.
     */
    public void updateBaiduImage(ProgressSubscriber subscriber, String schoolregid, String image) {
        Observable observable = mApiService.updateBaiduImage(schoolregid, image)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * classNum, schoolregid and date are forwarded as strings; the reply is a
     * StudentDayAttendanceSituationEntity.
     */
    public void studentDayAttendanceSituation(ProgressSubscriber subscriber, String classNum, String schoolregid, String date) {
        Observable observable = mApiService.studentDayAttendanceSituation(classNum, schoolregid, date)
                .map(new HttpResultFunc<StudentDayAttendanceSituationEntity>(subscriber, StudentDayAttendanceSituationEntity.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Class-wide counterpart without a student id.
     */
    public void classDayAttendanceSituation(ProgressSubscriber subscriber, String classNum, String date) {
        Observable observable = mApiService.classDayAttendanceSituation(classNum, date)
                .map(new HttpResultFunc<ClassDayAttendanceSituationEntity>(subscriber, ClassDayAttendanceSituationEntity.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Roll call for a class on callDate, parsed into AttendanceRollCallEntity.
     */
    public void listClassRollCall(ProgressSubscriber subscriber, String classId, String callDate) {
        Observable observable = mApiService.listClassRollCall(classId, callDate)
                .map(new HttpResultFunc<AttendanceRollCallEntity>(subscriber, AttendanceRollCallEntity.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * data carries the whole roll call as one string; the reply is read as BaseBean.
     */
    public void saveOrUpdateRollCall(ProgressSubscriber subscriber, String classId, String data) {
        Observable observable = mApiService.saveOrUpdateRollCall(classId, data)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Attaches a proof image to a leave id; only the base reply fields are read.
     */
    public void updateVacationProveImage(ProgressSubscriber subscriber, String onlyLeaveid, String proveImage) {
        Observable observable = mApiService.updateVacationProveImage(onlyLeaveid, proveImage)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * Paged records for one student, parsed into StudentRecordInfoEntity.
     */
    public void studentRecordInfo(ProgressSubscriber subscriber, String schoolregid, int currentPage, int pageSize) {
        Observable observable = mApiService.studentRecordInfo(schoolregid, currentPage, pageSize)
                .map(new HttpResultFunc<StudentRecordInfoEntity>(subscriber, StudentRecordInfoEntity.class));
        toSubscribe(observable, subscriber);
    }

    /**
     * schoolCode and classNum narrow the paged confirmation list.
     */
    public void listConfirm(ProgressSubscriber subscriber, String schoolCode, String classNum, int currentPage, int pageSize) {
        Observable observable = mApiService.listConfirm(schoolCode, classNum, currentPage, pageSize)
                .map(new HttpResultFunc<ListConfirmEntity>(subscriber, ListConfirmEntity.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Four strings forwarded in order; the reply is parsed into HttpItem rather than BaseBean.
     */
    public void sendAttendance(ProgressSubscriber subscriber, String classNum, String classId, String confirmId, String teacherAccount) {
        Observable observable = mApiService.sendAttendance(classNum, classId, confirmId, teacherAccount)
                .map(new HttpResultFunc<HttpItem>(subscriber, HttpItem.class));
        toSubscribe(observable, subscriber);
    }

    //记录列表
    public void listReportRecordInfo(ProgressSubscriber subscriber, String recordId) {
        // Records for one record id, parsed into ListReportRecordInfoEntity.
        Observable observable = mApiService.listReportRecordInfo(recordId)
                .map(new HttpResultFunc<ListReportRecordInfoEntity>(subscriber, ListReportRecordInfoEntity.class));
        toSubscribe(observable, subscriber);
    }

    //签到列表按月
    public void listMonthRollCall(ProgressSubscriber subscriber, String confirmYm, String schoolCode, String classNum) {
        // confirmYm, schoolCode and classNum are forwarded; only BaseBean fields are parsed.
        Observable observable = mApiService.listMonthRollCall(confirmYm, schoolCode, classNum)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }

    //记录详情
    public void recordInfoDetails(ProgressSubscriber subscriber, String recordInfoId) {
        // Detail for a record info id, parsed into RecordInfoDetailsEntity.
        Observable observable = mApiService.recordInfoDetails(recordInfoId)
                .map(new HttpResultFunc<RecordInfoDetailsEntity>(subscriber, RecordInfoDetailsEntity.class));
        toSubscribe(observable, subscriber);
    }

    //签名或者签到
    public void saveOrUpdateAutographImage(ProgressSubscriber subscriber, String recordInfoId, String autographImg, String phone) {
        // recordInfoId, image reference and phone are forwarded as strings; the reply is read as
        // BaseBean.
        Observable observable = mApiService.saveOrUpdateAutographImage(recordInfoId, autographImg, phone)
                .map(new HttpResultFunc<BaseBean>(subscriber, BaseBean.class));
        toSubscribe(observable, subscriber);
    }


    /**
     * Unsubscribes every recorded subscriber, including ones whose requests already finished, then
     * empties the list; a null or empty list is a no-op.
     */
    public void cancelAllApiSubscriber() {
        if (mApiSubscribers != null && mApiSubscribers.size() > 0) {
            for (ProgressSubscriber apiSubscriber : mApiSubscribers) {
                apiSubscriber.unsubscribe();
            }
            mApiSubscribers.clear();
        }
    }

    /**
     * Matches by identity. It stops at the first hit, so removing inside the for-each loop cannot
     * trip a ConcurrentModificationException; an unknown subscriber changes nothing.
     */
    public void cancelApiSubscriber(ProgressSubscriber needCancelSubscriber) {
        if (mApiSubscribers != null && mApiSubscribers.size() > 0) {
            for (ProgressSubscriber apiSubscriber : mApiSubscribers) {
                if (apiSubscriber == needCancelSubscriber) {
                    apiSubscriber.unsubscribe();
                    mApiSubscribers.remove(apiSubscriber);
                    break;
                }
            }
        }
    }

    /**
     * The map step for nearly every request: it turns an ApiResult into the requested bean and,
     * for login and switch calls, merges header tokens into it and saves the session.
     */
    private class HttpResultFunc<T> implements Func1<ApiResult, T> {

        /**
         * Its ApiType decides whether the login-merge branch runs.
         */
        ProgressSubscriber subscriber;
        /**
         * Target class for JSON parsing; it must be a BaseBean subclass because of the cast in
         * call.
         */
        Class clazz;

        private HttpResultFunc(ProgressSubscriber subscriber, Class clazz) {
            this.clazz = clazz;
            this.subscriber = subscriber;
        }

        @Override
        public T call(ApiResult apiBean) {
            // When the result carries no JSON data, the ApiResult itself is returned through an
            // unchecked cast, so onNext may receive an ApiResult instead of the bean.
            if (apiBean.apiResultJsonData == null) {
                return (T) apiBean;
            }

            // If clazz does not extend BaseBean the cast throws ClassCastException, which
            // toSubscribe's handler turns into a null value for the subscriber.
            BaseBean baseBean = (BaseBean) JsonUtil.fromJson(apiBean.apiResultJsonData.toString(), clazz);
            // Keeps the raw result on the bean, so callers can still read the server's envelope
            // after parsing.
            baseBean.apiBean = apiBean;

            // This runs after the HTTP exchange, so HeaderInterceptor has already copied this
            // response's XPS-UserToken and XPS-RcToken into the fields.
            ApiType type = subscriber.getApiType();
            // Applies only to UserLogin, swtichStudent and swtichClass, and only once a user token
            // has been received. Example: a login reply with an XPS-UserToken header sets
            // mUserToken, so its AppUserInfo gets both tokens here.
            if (mUserToken != null && (type == ApiType.UserLogin || type == ApiType.swtichStudent || type == ApiType.swtichClass)) {
                // The cast holds because LoadLoginData, swtichStudent and swtichClass all parse
                // AppUserInfo; pairing one of these types with another call would throw.
                AppUserInfo appUserInfo = (AppUserInfo) baseBean;
                appUserInfo.userToken = mUserToken;
                appUserInfo.rcToken = mRcToken;
                // A userId in the body is saved to preferences; an empty one is replaced by the
                // last saved id, so a switch reply without an id keeps the previous user.
                if (!TextUtils.isEmpty(appUserInfo.userId)) {
                    SharedPreferenceHandler.saveUserId(context, appUserInfo.userId);
                } else {
                    appUserInfo.userId = SharedPreferenceHandler.getUserId(context);
                }

                // Keeps the in-memory id in step, since the course calls read mUserId rather than
                // the login info.
                mUserId = appUserInfo.userId;
                // Caches and saves the merged info, so the next request's HeaderInterceptor sends
                // the new user token.
                setLoginInfo(appUserInfo);
            }
            return (T) baseBean;
        }
    }


    /**
     * 处理Rx链接
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {

        // The request runs on the IO scheduler and results arrive on the Android main thread. The
        // subscription starts before the subscriber is recorded, and s must be a
        // ProgressSubscriber for the cast below.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorReturn(new Func1<Throwable, T>() {
                    @Override
                    public T call(Throwable e) {
                        // Upstream errors never reach onError. IOException and ApiException are
                        // emitted as ordinary onNext values through an unchecked cast, and any
                        // other throwable becomes a null onNext, so subscribers must test for
                        // Throwable and null.
                        Log.e("error>>", "error>>>>===" + e.getMessage());
                        e.printStackTrace();
                        if (e instanceof IOException) {
                            return (T) e;
                        }
                        if (e instanceof ApiException) {
                            return (T) e;
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);

        // The list is created on the first request.
        if (mApiSubscribers == null) {
            mApiSubscribers = new ArrayList<>();
        }

        // Recorded so cancelAllApiSubscriber and cancelApiSubscriber can unsubscribe it later;
        // nothing in this class removes it when the request completes.
        mApiSubscribers.add((ProgressSubscriber) s);
    }


    /**
     * Added first in initApiService, so it wraps MoreBaseUrlInterceptor: it adds headers on the
     * way out and reads session headers on the way back.
     */
    class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder requestBuilder;
            // Built fresh per request from model, app version, SDK name and screen pixels; model
            // M1, version 2.3.1, SDK 13 and a 1080 by 2400 screen give "M1/2.3.1 (Android; 13;
            // 1080x2400)".
            String userAgent = String.format("%s/%s (Android; %s; %sx%s)", Build.MODEL, Utils.getVersionName(context), Utils.getAndroidSDKVersionName(), context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            Request request;
            // getLoginInfo may load from preferences, so in the else branch mLoginInfo is non-null
            // and can be read directly.
            if (getLoginInfo() == null ) {//没有会员信息
                // Anonymous requests carry content type, user agent and hardware id but no user
                // token.
                request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        .addHeader("User-Agent", userAgent)
                        .addHeader("XPS-ID", Utils.getHardwareID(context))
                        .build();
                LogUtil.e("User-AgentUser-Agent", "User-Agent:" + userAgent + "   XPS-Devicename："
                        + Build.MODEL + "   XPS-ID:" + Utils.getHardwareID(context)
                        + "   XPS-Version:" + Utils.getVersionName(context)
                        + "    XPS-Pushtoken:" + SharedPreferenceHandler.getDeviceToken(context));
            } else {
                // Logged-in requests get the same three headers plus XPS-Usertoken; the string
                // concatenation turns a null token into the text "null".
                Request originalRequest = chain.request();
                requestBuilder = originalRequest.newBuilder();

                requestBuilder
                        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        .addHeader("User-Agent", userAgent)
                        .addHeader("XPS-ID", Utils.getHardwareID(context))
                        .addHeader("XPS-Usertoken", "" + mLoginInfo.userToken);

                request = requestBuilder.build();
            }

            //请求URL，日志中不输出用户token
            LogUtil.v("===requestUrl", "===requestUrl===header>>" + request.headers().newBuilder().removeAll("XPS-Usertoken").build());
            LogUtil.v("===requestUrl", "===requestUrl>>" + request.url() + "");

            // Passes the request down the chain, through MoreBaseUrlInterceptor, before any
            // response header is read.
            Response originalResponse = chain.proceed(request);
            Headers responseHeaders = originalResponse.headers();

            // A missing header leaves the previous value in place, so tokens persist across
            // responses that omit them; OkHttp matches header names without regard to case.
            if (responseHeaders != null && responseHeaders.size() > 0
                    && responseHeaders.get("XPS-RcToken") != null) {
                mRcToken = responseHeaders.get("XPS-RcToken");
            }


            // Feeds HttpResultFunc, which only merges login results while this field is non-null.
            if (responseHeaders != null && responseHeaders.size() > 0
                    && responseHeaders.get("XPS-UserToken") != null) {
                mUserToken = responseHeaders.get("XPS-UserToken");
            }

            // Updates the id the course calls send, even for responses that are not login replies.
            if (responseHeaders != null && responseHeaders.size() > 0
                    && responseHeaders.get("userid") != null) {
                mUserId = responseHeaders.get("userid");
            }
            return originalResponse;
        }
    }


    /**
     * Added after HeaderInterceptor, so it sees requests that already carry the session headers.
     */
    class MoreBaseUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The system-property check below runs before the CLASS_TOKEN_URL lookup, so when the
            // property is set, course requests also go to that backend.
            Request oldRequest = chain.request();
            //获取老的url
            HttpUrl oldUrl = oldRequest.url();
            //设置 school.backend 时（测试与启动命令），代码所写的 *.example 主机都改发到这个地址
            HttpUrl backend = HttpUrl.parse(System.getProperty("school.backend", ""));
            // Redirects only when the property parses as a URL and the request host ends in
            // ".example"; scheme, host and port are replaced while path and query are kept.
            if (backend != null && oldUrl.host().endsWith(".example")) {
                return chain.proceed(oldRequest.newBuilder().url(oldUrl.newBuilder().scheme(backend.scheme())
                        .host(backend.host()).port(backend.port()).build()).build());
            }
            //获取request的创建者builder
            Request.Builder builder = oldRequest.newBuilder();
            //从request中获取headers，通过CLASS_TOKEN_URL取出即将前往的BaseUrl

            String urlNumName = oldRequest.headers().get(CLASS_TOKEN_URL);
            // An empty header, or one equal to the default base URL, leaves the request untouched.
            if (TextUtils.isEmpty(urlNumName) || TextUtils.equals(urlNumName, "https://api.school-app.example/teacher/")) {//根据Header中自定义的标识符判断是否需要更改baseUrl
                return chain.proceed(oldRequest);
            }
            // Only host and port are taken from the header value; scheme and path stay, so the
            // service path, base path segment included, lands on the new host.
            HttpUrl baseURl = HttpUrl.parse(urlNumName);
            HttpUrl newHttpUrl = oldUrl.newBuilder().host(baseURl.host()).port(baseURl.port()).build();
            // Rebuilds from the builder taken before the lookup, so every header, including
            // CLASS_TOKEN_URL, travels with the rewritten request.
            return chain.proceed(builder.url(newHttpUrl).build());
        }
    }

    /**
     * Called once from the constructor. Interceptor order matters: HeaderInterceptor logs the URL
     * before MoreBaseUrlInterceptor rewrites it, so the logged host is the one the service built.
     */
    private void initApiService() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(new HeaderInterceptor());
        //更改baseurl拦截器
        httpClientBuilder.addInterceptor(new MoreBaseUrlInterceptor());
        OkHttpClient httpClient = httpClientBuilder.build();
        // ResponseConvertFactory decodes bodies for the map steps, and RxJavaCallAdapterFactory
        // lets ApiService methods return rx Observables. The base URL ends with a slash, which
        // Retrofit requires for relative paths.
        mRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://api.school-app.example/teacher/")
                .build();

        // Every request method uses this one proxy, so all calls share the client, interceptors
        // and timeout configured above.
        mApiService = mRetrofit.create(ApiService.class);
    }

}
