/*
 * A five-tab home screen built on FrameActivity: it creates the tab fragments in tab order, hooks
 * the mine and notice fragments to the shared unread listener, and loads titles and icons from
 * array resources.
 */
package net.dalretec.parents.frame_module;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;

import net.dalretec.parents.R;
import net.dalretec.parents.frame_module.mine.MineFragment;
import net.dalretec.parents.moment_module.MomentTabbarFragment;
import net.dalretec.parents.view.home.SchoolFragment;
import net.dalretec.parents.view.notice.NoticeFragment;
import net.dalretec.parents.view.outdoor.FindFragment;

/**
 * desc   : 老师首页
 */
public class HomeActivity extends FrameActivity {

    public static void startTargetActivity(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * setFlags replaces all flags on the intent with the given value rather than adding to them.
     */
    public static void startTargetActivity(Context context, int flags) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    @Override
    protected Fragment[] getFragments() {
        // Tab positions follow this array order: 0 mine, 1 class circle, 2 notices, 3 find, 4 campus.
        Fragment[] mFragments = new Fragment[5];
        MineFragment mineFragment = new MineFragment();
        // FrameActivity looks up the badge tab by fragment class, so this MineFragment gets the
        // mine badge wherever it sits in the array.
        mineFragment.setListener(unreadListener);
        mFragments[0] = mineFragment;
        // 1 普通模式：班级圈 / 亲子圈
        MomentTabbarFragment momentTabbarFragment = new MomentTabbarFragment();
        momentTabbarFragment.setMonitorMode(1);
        mFragments[1] = momentTabbarFragment;
        NoticeFragment noticeFragment = new NoticeFragment();
        // The same listener object as the mine tab; its noticeUnread sums the counts and shows
        // them on the NoticeFragment tab.
        noticeFragment.setUnreadListener(unreadListener);
        mFragments[2] = noticeFragment;
        mFragments[3] = new FindFragment();
        mFragments[4] = new SchoolFragment();
        return mFragments;
    }

    @Override
    protected String[] getTabBarTitles() {
        // The title array sets how many tabs are drawn, so it needs exactly five entries to match
        // the fragment array.
        return mContext.getResources().getStringArray(R.array.home_tab_name);
    }

    @Override
    protected TypedArray getTabBarIcons() {
        // A new TypedArray on every call; FrameActivity recycles it in onDestroy.
        return mContext.getResources().obtainTypedArray(R.array.frame_tabbar_icon);
    }

    @Override
    protected TypedArray getTabBarClickIcons() {
        return mContext.getResources().obtainTypedArray(R.array.frame_tabbar_onclick_icon);
    }
}
