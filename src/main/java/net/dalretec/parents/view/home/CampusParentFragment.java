/*
 * Hosts the campus tab: a navigation bar stretched to sit under the status bar, and a content
 * frame filled with a child fragment chosen by role. Teachers, and parents whose login info has a
 * non-zero studentId, get CampusFragment. Everyone else gets TouristCampusFragment. The bar views
 * are assigned by CampusParentFragment_ViewBinding, which also routes their taps to myOnClick.
 */
package net.dalretec.parents.view.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.frame_module.FrameActivity;
import net.dalretec.parents.frame_module.login.LoginActivity;

/**
 * 校园列表页的Fragment
 */

public class CampusParentFragment extends BaseFragment {
    ViewGroup navbar_v;
    FrameLayout mFlLeft;
    TextView mTvTitle;
    FrameLayout mFlPersonImg;
    private AppUserInfo mUserInfo;

    @Override
    public View onSetLayout() {
        return ViewGroup.inflate(mContext, R.layout.fragment_campus_parent, null);
    }

    @Override
    public void initView() {
        // navbar_v must already be bound here, because the padding step reads its layout params.
        setupNavbarHeight();
        if (KindergartenApplication.getInstance().isTeacher()) { //老师
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new CampusFragment())
                    .commit();
        } else {     //是家长
            mUserInfo = DataLoader.getInstance(mContext).getLoginInfo();
            // Missing login info or a studentId of 0 is treated as a guest.
            if (mUserInfo != null && mUserInfo.studentId != 0)  //登录
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, new CampusFragment())
                        .commit();
            else                   //游客
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, new TouristCampusFragment())
                        .commit();
        }

    }

    /**
     * 设置状态栏高度
     **/
    private void setupNavbarHeight() {
        int statusbarheight = NavigationBarActivity.getStatusBarHeight(mContext);
        // The top padding pushes the bar's content below the status bar, and the height grows by
        // the same amount so that content keeps its space. A 150-pixel bar with a 72-pixel status
        // bar becomes 222 pixels with 72 pixels of top padding.
        navbar_v.setPadding(0, statusbarheight, 0, 0);
        ViewGroup.LayoutParams lp = navbar_v.getLayoutParams();
        lp.height = lp.height + statusbarheight;
        navbar_v.setLayoutParams(lp);
    }

    /**
     * The left button casts the context to FrameActivity to show the exit dialog. The avatar frame
     * opens login with a bottom slide animation.
     */
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left:             //退出应用
                ((FrameActivity) mContext).showExitAlertDialog();
                break;
            case R.id.fl_person_img:       //用户小头像
                LoginActivity.startTargetActivity(mContext);
                mContext.overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
                break;
        }
    }
}
