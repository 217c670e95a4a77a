/*
 * The launch screen. It asks for storage and phone-state permissions, and only when they are
 * granted does it run the launch flow. The flow either finishes, opens the guide, or shows a
 * startup image and requests the app config after 1.5 s. The config result drives the version
 * check, then an optional ad countdown, then an auto-login with saved credentials or the login
 * screen. Both requests report to this activity, which tells them apart by ApiType and reuses
 * mSubscriber for each. A failed network check or request shows an exit/retry dialog that repeats
 * the config request.
 */
package net.dalretec.parents.frame_module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;
import com.prirario.widget.MsgDialog;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.progress.ProgressDialogHandler;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.brisarex.CacheHandler;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.AppConfig;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.account.LoginParams;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.service.UpLoadImageService;
import net.dalretec.parents.view.GuideActivity;
import net.zalrefen.VersionDialog;

/**
 * desc   :  启动页
 */

public class StartUpActivity extends BaseActivity implements SubscriberOnNextListener {

    private LoginParams mParams;
    private ProgressDialogHandler mProgressDialogHandler;
    ImageView mIvAdvertise;
    TextView mBtnJump;
    /**
     * Stops the countdown from calling checkAutoLogin a second time after the user has skipped.
     */
    private boolean mJumpStatus = false;//手动跳过
    /**
     * The seconds left in the ad countdown, set from the first ad's delay.
     */
    private int mAdvertiseTimes = 0;//广告显示时间
    /**
     * Filled from the config response; only the first entry is ever shown.
     */
    private ArrayList<AppConfig.AdvertiseList> mAdvertiseLists;

    private final int UpdateForce = 1;//强制更新
    private final int UpdateNonobligatory= 2;//选择更新
    private final int UpdateNormal = 3;// 不需要跟新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing more happens here; the launch flow resumes in onRequestPermissionsResult.
        super.onCreate(savedInstanceState);
        // 请求底层敏感权限
        requestPermissionsInCompatMode(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"},
                PERMISSIONS_REQUEST_CODE);
    }

    private void onCreateAction() {
        // If the launch only brought an existing task to the front, this copy finishes without
        // running the flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // When the guide is pending, GuideActivity takes over and none of the config or login
            // steps run here.
            if (SharedPreferenceHandler.getUserGuideShow(this)) {
                startActivity(new Intent(this, GuideActivity.class));
                finish();
            } else {
                init();
            }
        }
    }

    private void init() {
        // The layout is set and bound here, not in onCreate, so the views exist only on the path
        // that uses them.
        setContentView(R.layout.activity_startup);
        ButterKnife.bind(this);
        String imageUrl = CacheHandler.getStartUpImg(this);
        // The image URL comes from an earlier config response; on a first launch nothing is cached
        // and the layout's own image stays.
        if (!Utils.isTextEmpty(imageUrl)) {
            GlideLoader.load(this, mIvAdvertise, R.mipmap.launcher_ico, imageUrl);
        }
        showCustomDialog(Dialog_Normal);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeDialogCustom();
                if (!Utils.isInternetAvaiable(mContext)) {
                    showUnInternet();
                } else {
                    // The role sent with the config request follows the app's teacher flag.
                    String role = (KindergartenApplication.getInstance().isTeacher()) ? "teacher" : "parent";
                    mSubscriber = new ProgressSubscriber(StartUpActivity.this, mContext, true, ApiType.AppConfig, null);
                    DataLoader.getInstance(mContext).AppConfig(mSubscriber, SharedPreferenceHandler.getSchoolId(mContext), role);

                }

            }
        }, 1500);

    }

    /**
     * 验证账号信息
     */
    public void checkAutoLogin() {
        // Saved credentials decide between an auto-login and the login screen.
        mParams = SharedPreferenceHandler.getLoginParams(mContext);
        if (mParams != null) {
            autoLogin();
        } else {
            startHomePage();
        }
    }

    /**
     * 首页或登录页面（未登录）
     */
    private void startHomePage() {
        // Clears any held login info so the login screen starts from a logged-out state.
        DataLoader.getInstance(StartUpActivity.this).setLoginInfo(null);
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        mSubscriber = new ProgressSubscriber(StartUpActivity.this, mContext, true, ApiType.UserLogin, null);
        DataLoader.getInstance(mContext).LoadLoginData(mSubscriber, mParams.name, mParams.password);
    }

    /*--------------------------------------基础点击事件----------------------------------------*/

    public void viewsOnClick(View v) {
        switch (v.getId()) {
            case R.id.btnJump://手动跳过
                // Marks the skip before logging in, so the countdown's own ending doesn't log in
                // again.
                mJumpStatus = true;
                checkAutoLogin();
                break;
        }
    }

    private static int PERMISSIONS_REQUEST_CODE = 1001;

    @Override
    protected void onRequestPermissionsResult(int requestCode, boolean granted, String[] perms) {
        // Any denial closes the app screen. A grant for some other request code does nothing.
        if (granted) {
            if (requestCode == PERMISSIONS_REQUEST_CODE) {
                onCreateAction();
            }
        } else {
            finish();
        }
    }


    /*--------------------------------------APP升级----------------------------------------*/
    private void checkVerion(AppConfig data) {
        // With no config there is no version check, and the flow goes straight to the ad or login
        // step.
        if (data == null) {
            showAutoJump();
            return;
        }
        int versionCode = Utils.getVersionNumber(this);
        AppConfig.VersionInfo versionInfo = data.version_info;
        // Saved before the null check, so a missing version_info is stored too.
        SharedPreferenceHandler.saveAppConfigVersion(mContext, versionInfo);
        // A minversion of 0 is taken to mean there is no update rule.
        if (versionInfo == null || versionInfo.minversion == 0) {
            showVersionDialog(UpdateNormal,versionInfo);
            return;
        }
        // For example, with installed version 5: minversion 6 forces an update; minversion 3 with
        // version 7 offers one; version 5 or lower means no update is needed.
        if ( versionCode < versionInfo.minversion)//强制更新
            showVersionDialog(UpdateForce,versionInfo);
        else if (versionCode == versionInfo.version || versionCode > versionInfo.version)//无需求更新
            showVersionDialog(UpdateNormal,versionInfo);
        else if (versionCode < versionInfo.version)//选择性更新
            showVersionDialog(UpdateNonobligatory,versionInfo);
    }

    /**
     * @param updateFlag 更新标识
     *                   UpdateForce 强制更新
     *                   UpdateNonobligatory 选择更新
     *                   UpdateNormal 不需要跟新
     */
    private void showVersionDialog(int updateFlag,AppConfig.VersionInfo versionInfo) {
        switch (updateFlag) {
            case UpdateForce://强制更新
                VersionDialog dialog1 = new VersionDialog(this);
                dialog1.setMessage(versionInfo.description);
                dialog1.setCancelStr(getString(R.string.version_exit));
                dialog1.setConfimStr(getString(R.string.version_update));
                dialog1.setListener(new VersionDialog.onClickListener() {
                    @Override
                    public void cancelClick(VersionDialog dialog) {
                        // Refusing a forced update exits the process.
                        finish();
                        System.exit(0);
                    }

                    @Override
                    public void confirmClick(VersionDialog dialog) {
                        upGrade(versionInfo.url);
                    }
                });
                dialog1.show();
                break;
            case UpdateNonobligatory://选择更新
                VersionDialog dialog2 = new VersionDialog(this);
                dialog2.setMessage(versionInfo.description);
                dialog2.setCancelStr(getString(R.string.version_cancel));
                dialog2.setConfimStr(getString(R.string.version_update));
                dialog2.setListener(new VersionDialog.onClickListener() {
                    @Override
                    public void cancelClick(VersionDialog dialog) {
                        // Declining an optional update carries on to the ads and login.
                        showAutoJump();
                    }

                    @Override
                    public void confirmClick(VersionDialog dialog) {
                        upGrade(versionInfo.url);
                    }
                });
                dialog2.show();
                break;
            case UpdateNormal://不需要更新
                showAutoJump();
                break;
        }
    }

    /**
     * The URL is opened with ACTION_VIEW, then the app exits either way; an empty URL only shows a
     * toast before exiting.
     */
    private void upGrade(String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.version_valid), Toast.LENGTH_SHORT).show();
        }
        finish();
        System.exit(0);
    }

 /*--------------------------------------数据返回接口----------------------------------------*/

    @Override
    public void onApiResult(Object data, ApiType apiType, Object o) {
        switch (apiType) {
            case UserLogin:
                // A success that does not carry an AppUserInfo is handled like a failed login.
                if (data instanceof AppUserInfo) {
                    AppUserInfo info = (AppUserInfo)data;
                    // The school id saved here is sent with later config requests.
                    SharedPreferenceHandler.saveSchoolId(mContext, info.school_id);
                    if(KindergartenApplication.getInstance().isTeacher()){
                        HomeActivity.startTargetActivity(this);
                    }else {
                        ParentHomeActivity.startTargetActivity(this);
                    }
                    //开启上传服务
                    startService(new Intent(this, UpLoadImageService.class));
                } else
                    loginError();
                break;
            case AppConfig:
                if (data instanceof AppConfig) {
                    AppConfig appConfig = (AppConfig)data;
                    CacheHandler.saveStartUpImg(this, appConfig.start);//保存启动图地址
                    // Stored before checkVerion, because showAutoJump, reached through it, reads
                    // this list.
                    mAdvertiseLists = appConfig.adlist;
                    checkVerion(appConfig);
                }
                break;
        }
    }

    private void loginError() {
        // Clears the saved school id and falls back to the login screen.
        SharedPreferenceHandler.saveSchoolId(mContext, null);
        startHomePage();
    }

    /**
     * 开启广告
     */
    private void showAutoJump() {
        // The countdown starts from the first ad's delay. With a delay of 3 the label shows 3,
        // then 2 and 1 a second apart, then 0, when the button is disabled and login runs unless
        // already skipped. A delay of 0 or less ends after the first tick.
        if (mAdvertiseLists != null && mAdvertiseLists.size() > 0) {
            mAdvertiseTimes = mAdvertiseLists.get(0).delay;
            GlideLoader.load(this, mIvAdvertise, R.mipmap.launcher_ico, mAdvertiseLists.get(0).picurl);
            mBtnJump.setText(getString(R.string.jump) + mAdvertiseTimes);
            mBtnJump.setVisibility(View.VISIBLE);
            final Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdvertiseTimes--;
                    if (mAdvertiseTimes <= 0) {
                        mBtnJump.setEnabled(false);
                        if (!mJumpStatus) {
                            checkAutoLogin();
                        }
                    } else {
                        // The same Runnable posts itself again, so there is exactly one tick per
                        // second.
                        mHandler.postDelayed(this, 1000);
                    }
                    // Updated after the check, so the final label reads 0 or below.
                    mBtnJump.setText(getString(R.string.jump) + mAdvertiseTimes);
                }
            }, 1000);
        } else {
            checkAutoLogin();
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object o) {
        // Login failures go to the login screen. Any other failed request here, which is the
        // config request, shows the network dialog.
        switch (apiType) {
            case UserLogin:
                loginError();
                break;
            default:
                showUnInternet();
                break;
        }
    }

    /**
     * 提示无网络
     */
    private void showUnInternet() {
        try {
            // Which message shows depends on connectivity: with a connection it is a load failure,
            // without one a no-internet notice. Because the dialog can't be cancelled, the user
            // must exit or retry.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(Utils.isInternetAvaiable(this) ? R.string.load_fail : R.string.internet_avaiable_false)
                    .setPositiveButton(R.string.confirm_exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            System.exit(0);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry repeats the network check and config request from init, but
                            // after 500 ms instead of 1500.
                            showCustomDialog(Dialog_Normal);
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    removeDialogCustom();
                                    if (!Utils.isInternetAvaiable(mContext)) {
                                        showUnInternet();
                                    } else {
                                        String role = (KindergartenApplication.getInstance().isTeacher()) ? "teacher" : "parent";
                                        mSubscriber = new ProgressSubscriber(StartUpActivity.this, mContext, true, ApiType.AppConfig, null);
                                        DataLoader.getInstance(mContext).AppConfig(mSubscriber, SharedPreferenceHandler.getSchoolId(mContext), role);
                                    }
                                }
                            }, 500);
                        }
                    })
                    .show();
        } catch (Exception e) {
            // If showing the dialog fails, the error is only logged, and no dialog appears.
            e.printStackTrace();
        }
    }

    /*--------------------------------------返回键 退出----------------------------------------*/

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back presses are consumed on key-down and always ask to confirm exit, so Back never
        // leaves this screen on its own.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitAlertDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected void showExitAlertDialog() {
        showTipsDialog(getString(R.string.message_exit_app), getString(R.string.confirm), getString(R.string.cancel),
                new MsgDialog.LeftBtnClickListener() {
                    @Override
                    public void onClick() {
                        ((KindergartenApplication)getApplication()).finishActivityList();
                        finish();
                        System.exit(0);
                    }
                },
                new MsgDialog.RightBtnClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
    }

}
