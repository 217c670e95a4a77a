/*
 * Shared base for the app's screens. onCreate registers the activity with EventBus and the
 * application's activity list, starts push tracking and makes the status bar transparent with
 * light icons; onDestroy undoes those registrations and releases network subscriptions and the
 * presenter. onResume and onPause report to Umeng analytics, and onResume also refreshes an
 * optional tinted eye-protection overlay. Dialog and toast helpers implement BaseView, so
 * presenters and BaseFragment can drive the UI through this activity. Permission answers go
 * through the system callback, which sorts them into all granted, denied, or denied without
 * rationale (offer app settings), then calls the three-argument onRequestPermissionsResult hook
 * that subclasses override.
 */
package net.draberex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.luck.picture.lib.dialog.PictureDialog;
import com.umeng.analytics.MobclickAgent;
import com.prirario.JsonUtil;
import com.prirario.widget.MsgDialog;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.brisarex.BaseEvent;
import net.brisarex.SharedPreferenceHandler;
import net.brisarex.StatusBarUtil;
import net.brisarex.UmengPushHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

//=====================================================================================================================
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements BaseView, View.OnClickListener {
    /**
     * Set through createPresenter; onDestroy calls its unsubscribe and then clears it.
     */
    public T presenter;

    public static final int Dialog_Normal = 1000;
    public static final int Dialog_CanntCancel = 1002;
    public static final int Dialog_UnZip = 1003;

    /**
     * Picture-library loading dialog used by showCustomDialog and removeDialogCustom; only the
     * latest one is kept referenced.
     */
    protected PictureDialog dialog;
    protected ProgressDialog mDialog;
    /**
     * Set to this in onCreate, so it is null before then.
     */
    protected FragmentActivity mContext;
    /**
     * Request subscriptions tied to this activity's life. It is created by initApi or on demand by
     * getCompositeSubscription and unsubscribed in onDestroy; BaseFragment.initApi shares this
     * same group.
     */
    protected CompositeSubscription mCompositeSubscription;
    /**
     * Unsubscribed and cleared in onDestroy if a subclass has set it.
     */
    protected ProgressSubscriber mSubscriber;

    /**
     * Tint overlay placed over the content view while eye protection is on; null when it is off.
     */
    private View mEyeProtectView;

    //-----------------------------------------------生周期-----------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // EventBus needs at least one @Subscribe method on the class to register, and
        // onEventMainThread supplies it; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Removed again in onDestroy.
        KindergartenApplication.getInstance().addActivity(this);
        UmengPushHandler.getInstance().getPushAgent().onAppStart();

        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    /**
     * Called from every onResume, so a change to the preference takes effect when the user returns
     * to the screen. When the preference is on and no overlay exists, a FrameLayout filling
     * android.R.id.content is added above the existing children. When it is off, the overlay is
     * hidden and the reference dropped, so turning it on again later adds a new overlay rather
     * than reshowing the old one.
     */
    protected void initEyeView() {
        if (SharedPreferenceHandler.isOpenEyeProtect(mContext)) {
            if (mEyeProtectView == null) {
                ViewGroup rootViewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                mEyeProtectView = new FrameLayout(this);

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                mEyeProtectView.setBackgroundColor(getResources().getColor(R.color.yellow_F1AB42));
                // Alpha runs from 0 to 255, so 90 leaves the yellow about 35% opaque and the
                // screen beneath stays visible.
                mEyeProtectView.getBackground().setAlpha(90);

                rootViewGroup.addView(mEyeProtectView, layoutParams);
            }
        } else {
            if (mEyeProtectView != null) {
                mEyeProtectView.setVisibility(View.GONE);
                mEyeProtectView = null;
            }
        }
    }

    /**
     * 初始化网络
     */
    public void initApi() {
        // Unlike getCompositeSubscription, this always creates a new group, even when one already
        // exists.
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * 获取订阅管理组
     */
    public CompositeSubscription getCompositeSubscription() {
        // Created on first use, so callers such as BaseFragment.initApi get a group even if
        // initApi was never called.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return this.mCompositeSubscription;
    }

    //初始化Presenter
    public void createPresenter(T presenter) {
        // A null argument leaves the current presenter in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    //-----------------------------------------------View-----------------------------------------------
    protected int getThemeColor() {
        return 0;
    }

    public void setNavbarTitle(String title) {

    }

    public void setRightText(String title) {
    }

    protected void setOnClick(int id) {
        // Ids that are not in the current layout are skipped without error.
        if (findViewById(id) != null)
            findViewById(id).setOnClickListener(this);
    }

    public void stopLoadData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showToast(String msg) {
        // Null messages are dropped; an empty string still produces a toast.
        if (msg != null)
            ToastUtils.showShort(this, msg);
    }

    @Override
    public void showMsgDialog(String msg) {
        // Null or empty messages show nothing. Otherwise a single confirm button appears, and its
        // listener does nothing further.
        if (msg != null && msg.length() > 0)
            showTipsDialog(msg, getString(R.string.confirm), null, new MsgDialog.LeftBtnClickListener() {
                @Override
                public void onClick() {
                }
            }, null);
    }

    public void showMsgDialog(String msg, MsgDialog.LeftBtnClickListener listener) {
        if (msg != null && msg.length() > 0)
            showTipsDialog(msg, getString(R.string.confirm), null, listener, null);
    }

    /**
     * Builds a MsgDialog with the given button labels and attaches whichever listeners are
     * non-null. Any exception from building or showing the dialog is printed and not rethrown.
     */
    public void showTipsDialog(String msg, String left, String right, MsgDialog.LeftBtnClickListener leftListener, MsgDialog.RightBtnClickListener rightListener) {
        try {
            MsgDialog msgDialog = new MsgDialog(this, null, left, right, msg);
            if (leftListener != null) {
                msgDialog.setLeftBtnClickListener(leftListener);
            }
            if (rightListener != null) {
                msgDialog.setRightClickListener(rightListener);
            }
            msgDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showCancelTipsDialog(String msg, String left, String right, MsgDialog.LeftBtnClickListener leftListener, MsgDialog.RightBtnClickListener rightListener) {
        try {
            // Differs from showTipsDialog only by the extra true argument passed to the MsgDialog
            // constructor.
            MsgDialog msgDialog = new MsgDialog(this, null, left, right, msg, true);
            if (leftListener != null) {
                msgDialog.setLeftBtnClickListener(leftListener);
            }
            if (rightListener != null) {
                msgDialog.setRightClickListener(rightListener);
            }

            msgDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCustomDialog(int id) {
        // A finishing activity can no longer host a new window, so nothing is shown in that case.
        if (!this.isFinishing()) {
            // Any dialog still on screen is dismissed first, so only one is kept referenced.
            removeDialogCustom();
            dialog = new PictureDialog(this);
            dialog.show();
        }
    }

    @Override
    public void startViewActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startViewActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    public void removeDialogCustom() {
        try {
            // Exceptions from dismiss are printed and swallowed.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        Log.i("ProgressDialogHandler", "activity-------onDestroy");
        KindergartenApplication.getInstance().removeActivity(this);
        // Releases the requests registered in the group, including those added by fragments that
        // share it through BaseFragment.initApi.
        if (mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
        }

        if (presenter != null) {
            presenter.unsubscribe();
            presenter = null;
        }

        if (mSubscriber != null) {
            mSubscriber.unsubscribe();
            mSubscriber = null;
        }
        // Unregistered before super.onDestroy, so events posted from here on do not reach the
        // activity being torn down.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Base subscriber delivered on the main thread. It gives EventBus a method to find for every
     * subclass, and subclasses override it to react to BaseEvent posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }

    /**
     * Sets or clears only the translucent-status bit in the window flags, leaving the other bits
     * alone. It writes the attributes back so the window applies the change.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * The error message is expected to hold a JSON ApiResult, and that object's message field is
     * shown as a toast. If parsing fails or the error is missing, the exception is printed and
     * nothing is shown.
     */
    protected void onApiError(ApiResult result, ApiType actionType, Object tag) {
        try {
            ApiResult apiResult = JsonUtil.fromJson(result.error.getMessage(), ApiResult.class);
            ToastUtils.show(apiResult.message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook that receives the sorted permission outcome: true with a null list when everything was
     * granted, or false with the names that were denied. The base does nothing; subclasses
     * override it.
     */
    protected void onRequestPermissionsResult(int reqCode, boolean allGranted, String[] deniedPermissions) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        initEyeView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * Returns true only when storage, camera and audio are all granted. Otherwise it requests a
     * wider set of eight permissions under request code 101 and returns false; the answer arrives
     * later through onRequestPermissionsResult.
     */
    public boolean checkFilePermission() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            // A rationale flag on storage means the user has denied it before. In that case the
            // dialog's confirm button finishes the activity and ends the process; the request
            // below is sent either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showMsgDialog("请开通相关权限，否则无法正常使用本应用！", new MsgDialog.LeftBtnClickListener() {
                    @Override
                    public void onClick() {
                        finishActivity();
                        System.exit(0);//退出程序
                    }
                });
            }
            //申请相关权限
            String[] requestPermissions = new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.CALL_PHONE,
                    android.Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.RECORD_AUDIO
            };
            ActivityCompat.requestPermissions(this,
                    requestPermissions, 101);
            return false;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request comes back with empty arrays: nothing was granted or denied.
        if (grantResults.length == 0) {
            return;
        }
        List<String> deniedPermissions = null;
        boolean allGranted = true;
        boolean shouldRedirect = false;
        // The two arrays are parallel: grantResults[i] answers permissions[i].
        for (int i = 0, len = permissions.length; i < len; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // The rationale flag is false after a denial with "don't ask again", when a new
                // request would show no system prompt. The user is then steered to app settings
                // instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    shouldRedirect = true;
                }

                if (deniedPermissions == null) {
                    deniedPermissions = new ArrayList<>();
                }
                deniedPermissions.add(permissions[i]);
            }
        }

        // Example: CAMERA granted and RECORD_AUDIO denied with its rationale still true gives
        // allGranted false and shouldRedirect false, so the hook gets false and [RECORD_AUDIO].
        // Had that rationale been false, the settings dialog would appear instead.
        if (allGranted) {
            onRequestPermissionsResult(requestCode, true, null);
        } else if (shouldRedirect) {
            showMissingPermissionDialog(requestCode, deniedPermissions.toArray(new String[deniedPermissions.size()]));
        } else {
            onRequestPermissionsResult(requestCode, false, deniedPermissions.toArray(new String[deniedPermissions.size()]));
        }
    }

    /**
     * Both buttons report the denial to the hook. The settings button first opens this app's
     * system settings page, so the hook runs without waiting for the user to come back.
     */
    private void showMissingPermissionDialog(final int requestCode, final String[] deniedPermissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(R.string.PermissionDialog_Help);
        builder.setMessage(R.string.PermissionDialog_MissPermissionHint);
        builder.setNegativeButton(R.string.PermissionDialog_Cancel, (dialog, which) -> onRequestPermissionsResult(requestCode, false, deniedPermissions));
        builder.setPositiveButton(R.string.PermissionDialog_Setting, (dialog, which) -> {
            startAppSettings();
            onRequestPermissionsResult(requestCode, false, deniedPermissions);
        });
        builder.setCancelable(true);
        builder.show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme URI selects this app's details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Requests only the permissions not yet granted. Example: with CAMERA already granted,
     * [CAMERA, CALL_PHONE] leads to a request for [CALL_PHONE]. If all are already granted, the
     * hook is called at once with true and no system prompt appears.
     */
    public void requestPermissionsInCompatMode(String[] permissions, int requestCode) {
        List<String> deniedPermission = new ArrayList<>();
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(BaseActivity.this, per) != PackageManager.PERMISSION_GRANTED) {
                deniedPermission.add(per);
            }
        }
        int deniedPermissionLen;
        if ((deniedPermissionLen = deniedPermission.size()) != 0) {
            ActivityCompat.requestPermissions(BaseActivity.this,
                    deniedPermission.toArray(new String[deniedPermissionLen]), requestCode);
        } else {
            onRequestPermissionsResult(requestCode, true, null);
        }
    }
}
