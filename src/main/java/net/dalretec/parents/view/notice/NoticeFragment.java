/*
 * Messages home tab. It loads a summary list of message entries in one request, adds one more
 * locally saved entry when that entry has unread messages, and reports the result to an optional
 * unread listener. A header row asks the user to turn on notifications. It is removed when
 * notifications are already enabled, which is checked on each resume, or when the user closed it
 * less than 24 hours ago; its button opens the system settings page for the running OS version. On
 * resume, a parent who is not logged in or has no bound student gets a dialog from
 * ParentHomeActivity. The list reloads on NoticeDetailActivity's update event.
 */
package net.dalretec.parents.view.notice;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.JsonUtil;
import com.prirario.Utils;
import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.MessageAdapter;
import net.dalretec.parents.bean.LoadNotice;
import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.frame_module.mine.MineFragment;

/**
 * 消息Fragment
 */

public class NoticeFragment extends BaseFragment implements SubscriberOnNextListener{


    @BindView(R.id.refresh_sv_id)
    SwipeView refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView nodata_tv;
    @BindView(R.id.tv_title_all)
    TextView showAll_tv;
    @BindView(R.id.top_view_id)
    ViewGroup navbar_v;



    private MessageAdapter listAdapter;

    private ProgressSubscriber subscriber;
    private AppUserInfo mUserInfo;
    /**
     * Worked out once in initView from the saved login parameters; onResume reads this stored
     * value rather than checking again.
     */
    private boolean isLogin = false;

    /**
     * Optional; while it is null, results are still shown but not reported.
     */
    private MineFragment.MineFragmentListener unreadListener;

    public void setUnreadListener(MineFragment.MineFragmentListener unreadListener) {
        this.unreadListener = unreadListener;
    }

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_notice_home, null);
    }

    @Override
    public void initView() {
        // The login state is read before anything else so that onResume, which runs after setup,
        // has a value.
        isLogin = SharedPreferenceHandler.getLoginParams(mContext) != null;
        ButterKnife.bind(mContext);
        refreshLayout.setOnRefreshListener(refreshListener);
        listAdapter = new MessageAdapter(mContext);
        refreshLayout.setAdapter(listAdapter);
        showAll_tv.setOnClickListener(listener);
        goto_push_view = View.inflate(mContext, R.layout.item_open_push_setting, null);
        goto_push_view.findViewById(R.id.close_no_push_view_id).setOnClickListener(listener);
        goto_push_view.findViewById(R.id.go_to_open_push_id).setOnClickListener(listener);
        // The prompt is added as a header of the list, so it scrolls with the list and can be
        // removed by closePushView alone.
        refreshLayout.getListView().addHeaderView(goto_push_view);
        refreshLayout.startRefresh();
        // Runs after the header is added, so a prompt closed recently is removed again right away.
        checkClosePushSettingTime();
        //沉浸式状态栏设置
        int statusBarHeight = NavigationBarActivity.getStatusBarHeight(mContext);
        navbar_v.setPadding(0,statusBarHeight,0,0);
        ViewGroup.LayoutParams layoutParams = navbar_v.getLayoutParams();
        // Example: a 144 px bar with a 72 px status bar gets a top padding of 72 and a height of
        // 216, so its content keeps 144 px below the status bar.
        layoutParams.height += statusBarHeight;
        navbar_v.setLayoutParams(layoutParams);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };


    private void refreshData() {
        subscriber = new ProgressSubscriber<LoadNotice>(this, mContext, false, ApiType.loadNotice, null);
        DataLoader.getInstance(mContext).loadNotice(subscriber);
    }


    private View goto_push_view;

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {
        // The spinner is stopped first for every result type.
        refreshLayout.stopFreshing();
        if (type == ApiType.loadNotice) {
            if (data instanceof LoadNotice) {
                String rcReceiverMessageInfo = SharedPreferenceHandler.getRcReceiverMessageInfo(mContext);
                LoadNotice notice = (LoadNotice) data;
                ArrayList<Personal.PersonalDataInfo> items = notice.data;
                // The locally saved entry is parsed from JSON when the saved string is not empty,
                // and it is appended at the end only if its unread count is not zero.
                if (!Utils.isTextEmpty(rcReceiverMessageInfo)) {
                    Personal.PersonalDataInfo info = JsonUtil.fromJson(rcReceiverMessageInfo, Personal.PersonalDataInfo.class);
                    if (info.unread != 0) {
                        items.add(info);
                    }
                }
                // The no-data label depends on the combined list, so one unread local entry alone
                // hides it.
                nodata_tv.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                listAdapter.setmList(items);
                if (unreadListener != null) {
                    // The listener gets the server's notice object, which does not include the
                    // locally added entry.
                    unreadListener.noticeUnread(notice);
                }
            }
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType type, Object tag) {
        // An error only stops the spinner; rows already shown stay as they were.
        refreshLayout.stopFreshing();
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_title_all:
                    //查看全部消息
                    NotificationListActivity.startTargetActivity(mContext, "0");
                    break;
                case R.id.close_no_push_view_id:
                    // The close time is saved in milliseconds; checkClosePushSettingTime compares
                    // against it on the next setup.
                    SharedPreferenceHandler.saveClosePushSettingtipsTime(mContext, System.currentTimeMillis());
                    closePushView();
                    break;
                case R.id.go_to_open_push_id:
                    gotoOpenNotifySetting();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so after the user turns notifications on in settings and comes
        // back, the prompt disappears.
        checkNotifySetting();
        // Teachers skip both checks below; for parents the bind check runs only after the login
        // check passes.
        if (!KindergartenApplication.getInstance().isTeacher()) {
            if (!isLogin) {
                ((ParentHomeActivity)getActivity()).showLoginDialog("查看消息页面，请先登录！", true);
                return;
            }
            mUserInfo = DataLoader.getInstance(mContext).getLoginInfo();
            // A studentId of 0 is taken to mean no school and child are bound yet.
            if (mUserInfo.studentId == 0) {
                ((ParentHomeActivity)getActivity()).showBindDialog("该页面为家长功能，请先绑定学校与子女信息！", R.mipmap.ic_activity_blur_bg, false);
            }
        }

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // NoticeDetailActivity posts this after showing a notice; all other events go to the base
        // class.
        if (event.type == BaseEventType.EventType_Update_MessageNotifyce) {//重新加载一次列表
            refreshData();
        } else {
            super.onEventMainThread(event);
        }
    }

    //检查通知权限是否打开
    private void checkNotifySetting() {
        // On versions below 19 the setting is not read and the prompt stays unless it was closed.
        if (Build.VERSION.SDK_INT >= 19) {
            boolean b = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
            if (b) {
                closePushView();
            }
        }

    }

    private void closePushView() {
        // This can run from several places; ListView ignores a header that is not present, so a
        // repeated call has no effect.
        refreshLayout.getListView().removeHeaderView(goto_push_view);
    }

    //检查 关闭提示跳转的时间 距离该次时间是否已经在24小时内
    private void checkClosePushSettingTime() {
        long closePushSettingtipsTime = SharedPreferenceHandler.getClosePushSettingtipsTime(mContext);
        // A value of 0 or less is taken to mean the prompt was never closed.
        if (closePushSettingtipsTime > 0) {
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int. A close 5 hours ago
            // (18,000,000 ms) hides the prompt, while one 30 hours ago leaves it shown.
            if (System.currentTimeMillis() - closePushSettingtipsTime < 24 * 60 * 60 * 1000) {
                closePushView();
            }
        }
    }

    private void gotoOpenNotifySetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            Intent intent = new Intent();
            // On API 26 and above the documented EXTRA_APP_PACKAGE names the app whose
            // notification page should open.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // For API 21 to 25 the package and uid are passed under plain string keys rather than
            // the API 26 constant.
            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT == 19) {
            // On API 19 the app's details page opens instead; API 20 and versions below 19 match
            // no branch, so nothing opens.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            startActivity(intent);
        }
    }

}
