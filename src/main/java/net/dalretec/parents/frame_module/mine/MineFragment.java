/*
 * Builds the "mine" tab: a profile header filled first from the cached login info, then from the
 * personal request, whose result also reveals the homework and album/circle summaries and fills
 * the module grid. initView must run before onApiResult or onEventMainThread, because both use the
 * views it looks up. The personal response also yields a count of modules flagged new, which goes
 * to the listener given to setListener. Bus events update the portrait or the album counts, or, on
 * a student switch, replace mUserInfo and reload.
 */
package net.dalretec.parents.frame_module.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.GridView;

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
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.MineModuleAdapter;
import net.dalretec.parents.album_module.TeacherAlbumViewActivity;
import net.dalretec.parents.bean.LoadNotice;
import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.frame_module.login.ChangeActivity;
import net.dalretec.parents.frame_module.login.ModifyDataActivity;
import net.dalretec.parents.frame_module.login.SettingActivity;
import net.dalretec.parents.frame_module.view.HeaderAlbumCircleView;
import net.dalretec.parents.frame_module.view.HeaderHomeworkView;
import net.dalretec.parents.frame_module.view.HeaderLevelView;

/**
 * 我的：个人信息头部、作业与班级相册/班级圈概况、模块入口（数据来自 user/personal）
 */
public class MineFragment extends BaseFragment implements SubscriberOnNextListener {

    /**
     * 未读数通知首页页签（消息页与我的页共用）
     */
    public interface MineFragmentListener {
        void noticeUnread(LoadNotice notice);

        void mineUnread(int count);
    }

    HeaderLevelView mHeaderView;
    HeaderHomeworkView mHomeworkView;
    HeaderAlbumCircleView mAlbumCircleView;
    GridView mGvModule;

    private MineModuleAdapter mModuleAdapter;
    /**
     * Optional; when it is null the new-module count is still computed but is not delivered
     * anywhere.
     */
    private MineFragmentListener mListener;
    /**
     * Holds the subscriber of the latest personal request; each loadData call replaces it.
     */
    private ProgressSubscriber mSubscriber;
    /**
     * Login info used by the header and for the dial number; set in initView and replaced on a
     * student-switch event.
     */
    private AppUserInfo mUserInfo;

    public void setListener(MineFragmentListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_mine, null);
    }

    @Override
    public void initView() {
        mHeaderView = (HeaderLevelView) mMainLayout.findViewById(R.id.mine_header_view);
        mHomeworkView = (HeaderHomeworkView) mMainLayout.findViewById(R.id.mine_homework_view);
        mAlbumCircleView = (HeaderAlbumCircleView) mMainLayout.findViewById(R.id.mine_album_circle_view);
        mGvModule = (GridView) mMainLayout.findViewById(R.id.gv_module);
        // 沉浸式状态栏：头部让出状态栏高度
        mHeaderView.setPadding(0, NavigationBarActivity.getStatusBarHeight(mContext), 0, 0);

        mModuleAdapter = new MineModuleAdapter(mContext);
        mGvModule.setAdapter(mModuleAdapter);
        // 作业与相册/班级圈概况在 user/personal 返回后才显示
        mHomeworkView.setVisibility(View.GONE);
        mAlbumCircleView.setVisibility(View.GONE);

        // One flag decides both the header style and whether the teacher album entry is visible.
        boolean isTeacher = KindergartenApplication.getInstance().isTeacher();
        mUserInfo = DataLoader.getInstance(mContext).getLoginInfo();
        mHeaderView.loadViewData(isTeacher ? HeaderLevelView.PersonType.Teacher : HeaderLevelView.PersonType.Parents,
                mUserInfo, headerListener);

        setOnClick(R.id.tv_modify_data);
        setOnClick(R.id.tv_change);
        // 老师的相册（班级相册/我的相册）
        mMainLayout.findViewById(R.id.tv_teacher_album).setVisibility(isTeacher ? View.VISIBLE : View.GONE);
        setOnClick(R.id.tv_teacher_album);

        // 概况只加载一次（相册页多次 setData 会叠加页面），新内容标记由 EventType_Refresh_Album_Circle 清除
        if (mUserInfo != null) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a guest who comes back to this tab is prompted again each time;
        // only a ParentHomeActivity host shows the prompt.
        super.onResume();
        // 家长游客模式：先登录
        if (DataLoader.getInstance(mContext).getLoginInfo() == null && getActivity() instanceof ParentHomeActivity) {
            ((ParentHomeActivity) getActivity()).showLoginDialog("查看我的页面，请先登录！", true);
        }
    }

    private void loadData() {
        // The fragment is its own listener, so the response comes back through onApiResult or
        // onApiError tagged ApiType.Personal.
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.Personal, null);
        DataLoader.getInstance(mContext).personal(mSubscriber);
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {
        // Any other type or payload is ignored, so this method reacts only to the personal
        // request.
        if (type == ApiType.Personal && data instanceof Personal) {
            Personal personal = (Personal) data;
            if (personal.userinfo != null) {
                mHeaderView.refreshPersionData(personal.userinfo);
            }
            // Without dataInfo both summaries stay hidden, as initView left them; the album/circle
            // view also needs an album inside dataInfo.
            if (personal.dataInfo != null) {
                mHomeworkView.setVisibility(View.VISIBLE);
                mHomeworkView.setData(personal);
                if (personal.dataInfo.getAlbum() != null) {
                    mAlbumCircleView.setVisibility(View.VISIBLE);
                    mAlbumCircleView.setData(personal);
                }
            }
            ArrayList<Personal.Module> modules = personal.module;
            // The list goes to the adapter as is, null included, before the new flags are counted.
            mModuleAdapter.setmList(modules);
            // 有新内容的模块数显示在“我的”页签上
            int count = 0;
            if (modules != null) {
                for (Personal.Module module : modules) {
                    // For example, new_flag values 1, 0, 1 give a count of 2, and a null list
                    // gives 0; the listener still receives 0.
                    if (module.new_flag == 1) {
                        count++;
                    }
                }
            }
            if (mListener != null) {
                mListener.mineUnread(count);
            }
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType type, Object tag) {
        // Only delegates, so after a failed first load the summaries stay hidden and the grid
        // keeps its previous content.
        super.onApiError(apiResult, type, tag);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_data:
                ModifyDataActivity.startTargetActivity(mContext);
                break;
            case R.id.tv_change:
                // 老师切换班级，家长切换宝贝；列表由切换页自己加载
                ChangeActivity.startTargetActivity(mContext, new ArrayList<Parcelable>());
                break;
            case R.id.tv_teacher_album:
                TeacherAlbumViewActivity.startTargetActivity(mContext);
                break;
        }
    }

    /**
     * setting opens settings; callPhone uses ACTION_DIAL, which opens the dialer with the teacher
     * number filled in and does not place the call; other types do nothing.
     */
    private HeaderLevelView.MineHeaderOperateListener headerListener = new HeaderLevelView.MineHeaderOperateListener() {
        @Override
        public void operaAction(HeaderLevelView.OperateType t) {
            switch (t) {
                case setting:
                    SettingActivity.startTargetActivity(mContext);
                    break;
                case callPhone:
                    // 拨打老师电话
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mUserInfo.teacher_phone)));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onEventMainThread(BaseEvent event) {
        // event.data is cast by type: a String portrait, an Integer album count, or an AppUserInfo
        // for a switch; a payload of another type throws ClassCastException.
        if (event.type == BaseEventType.UserInfo_Portrait_Change) {
            mHeaderView.refreshPortrait((String) event.data);
        } else if (event.type == BaseEventType.EventType_Refresh_Album_Circle) {
            // The Integer is unboxed, so a null payload would throw here.
            mAlbumCircleView.refreshData((Integer) event.data);
        } else if (event.type == BaseEventType.EventType_SwtichStudent) {
            // 切换宝贝/班级后用新的登录信息刷新
            mUserInfo = (AppUserInfo) event.data;
            mHeaderView.refreshPersionData(mUserInfo);
            // Requests personal again so the summaries, modules and tab count match the newly
            // selected student or class.
            loadData();
        } else {
            // Unhandled event types go on to BaseFragment.
            super.onEventMainThread(event);
        }
    }
}
