/*
 * Hosts a tab-based home screen whose subclasses supply the fragments, tab titles and two icon
 * arrays, all indexed by tab position. Once the HomePresenter calls back initView, it wires the
 * TabBarView adapter and click listener, removes fragments the FragmentManager restored, and shows
 * tab 0. changeFragment keeps exactly one tab fragment attached: it adds each one the first time
 * and afterwards only detaches and attaches, tracked by mFragmentAdded and mCurrentIndex. Unread
 * counts reported through unreadListener become badges on the tab whose fragment has the matching
 * class. Back press asks before quitting the app, and a logout event closes the screen.
 */
package net.dalretec.parents.frame_module;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.widget.MsgDialog;
import com.prirario.widget.TabBarView;

import net.draberex.BaseActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.LoadNotice;
import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.frame_module.mine.MineFragment;
import net.dalretec.parents.presenter.home.HomePresenter;
import net.dalretec.parents.view.notice.NoticeFragment;
import net.dalretec.parents.viewinterface.home.HomeContract;

/**
 * desc   : 首页框架，底部页签切换各页面（家长首页、老师首页共用）
 */
public abstract class FrameActivity extends BaseActivity<HomePresenter> implements HomeContract.View {

    protected TabBarView tabBarView;

    /**
     * Filled once in initView. The adapter draws mTabTitles.length tabs while changeFragment
     * indexes this array by tab position, so the fragment, title and icon arrays must all have the
     * same length.
     */
    private Fragment[] mFragments;
    /**
     * 页签页面是否已加入过；加入后切换只做 attach/detach
     */
    private boolean[] mFragmentAdded;
    private String[] mTabTitles;
    /**
     * Owned by this activity and recycled in onDestroy; neither icon array may be read after that.
     */
    private TypedArray mTabIcons;
    private TypedArray mTabClickIcons;
    /**
     * -1 means nothing is shown yet, so the first changeFragment(0) is not skipped and detaches
     * nothing.
     */
    private int mCurrentIndex = -1;

    /**
     * 页签页面，下标即页签位置
     */
    protected abstract Fragment[] getFragments();

    protected abstract String[] getTabBarTitles();

    /**
     * The result is recycled in onDestroy, so each call must return a new array from
     * obtainTypedArray that the subclass does not keep.
     */
    protected abstract TypedArray getTabBarIcons();

    protected abstract TypedArray getTabBarClickIcons();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        // HomePresenter 创建时回调 initView
        createPresenter(new HomePresenter(this, this));
    }

    @Override
    public void initView() {
        tabBarView = (TabBarView) findViewById(R.id.tab_bar_view);
        mFragments = getFragments();
        // Starts all false, so every tab is added on its first visit.
        mFragmentAdded = new boolean[mFragments.length];
        mTabTitles = getTabBarTitles();
        mTabIcons = getTabBarIcons();
        mTabClickIcons = getTabBarClickIcons();
        // Set only after the titles and icons are loaded, because the adapter callbacks read them.
        tabBarView.setAdapter(mTabBarAdapter);
        tabBarView.setOnItemClickListener(new TabBarView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                changeFragment(position);
            }
        });
        // 重建时恢复出的旧页面先移除，只留下新建的这一套
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            restored.remove(fragment);
        }
        // commitNow runs the removal synchronously, so it finishes before changeFragment(0) below
        // adds the new fragment into the same container; otherwise old and new fragments could
        // stack in it.
        restored.commitNow();
        // 默认第一个页签
        tabBarView.selectItem(0);
        changeFragment(0);
    }

    /**
     * 显示第 index 个页签的页面；只切换页面，页签选中状态由 tabBarView 负责
     */
    public void changeFragment(int index) {
        // Tapping the tab already shown does nothing.
        if (index == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // detach 的页面只销毁视图，再次 attach 时重新走 onResume
        if (mCurrentIndex >= 0) {
            transaction.detach(mFragments[mCurrentIndex]);
        }
        // Example: the first tap on tab 2 adds it and marks it added; tapping 0 then detaches 2
        // and attaches 0; a later tap on 2 only attaches it, reusing the same instance.
        if (mFragmentAdded[index]) {
            transaction.attach(mFragments[index]);
        } else {
            transaction.add(R.id.fl_frame_content, mFragments[index]);
            mFragmentAdded[index] = true;
        }
        // commitAllowingStateLoss lets a switch go through even after state has been saved; a
        // switch lost that way is harmless because initView rebuilds the tabs from scratch.
        transaction.commitAllowingStateLoss();
        mCurrentIndex = index;
    }

    /**
     * getOffView creates each tab view the first time it is asked for; getOnView receives an
     * existing view and only restyles it. The titles are set once at inflation because they never
     * change.
     */
    private TabBarView.TabBarAdapter mTabBarAdapter = new TabBarView.TabBarAdapter() {
        @Override
        public int getCount() {
            return mTabTitles.length;
        }

        // The selected look: click icon and highlight colour. getResourceId returns 0 when the
        // array has no resource at that position.
        @Override
        public View getOnView(int position, View view) {
            ((ImageView) view.findViewById(R.id.iv_tab_icon)).setImageResource(mTabClickIcons.getResourceId(position, 0));
            ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.home_tab_text_p));
            return view;
        }

        @Override
        public View getOffView(int position, View view) {
            if (view == null) {
                view = View.inflate(mContext, R.layout.item_frame_tabbar, null);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setText(mTabTitles[position]);
            }
            ((ImageView) view.findViewById(R.id.iv_tab_icon)).setImageResource(mTabIcons.getResourceId(position, 0));
            ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color99));
            return view;
        }

        // Left empty: the on and off views already carry the selected styling.
        @Override
        public void onFocus(View view, boolean isFocus) {
        }
    };

    /**
     * 消息页与我的页的未读数，显示在各自页签上
     */
    protected MineFragment.MineFragmentListener unreadListener = new MineFragment.MineFragmentListener() {
        @Override
        public void noticeUnread(LoadNotice notice) {
            // Adds up the unread count of every item; a null list gives 0, which hides the badge.
            int count = 0;
            if (notice.data != null) {
                for (Personal.PersonalDataInfo info : notice.data) {
                    count += info.unread;
                }
            }
            showTabUnread(NoticeFragment.class, count);
        }

        @Override
        public void mineUnread(int count) {
            showTabUnread(MineFragment.class, count);
        }
    };

    /**
     * Finds the tab by fragment class rather than by a fixed index, so tab order can change
     * without touching this code. Example: 150 shows "99+", 5 shows "5", and 0 hides the badge. If
     * no fragment matches, nothing changes.
     */
    private void showTabUnread(Class<? extends Fragment> fragmentClass, int count) {
        for (int i = 0; i < mFragments.length; i++) {
            if (fragmentClass.isInstance(mFragments[i])) {
                TextView unreadTv = (TextView) tabBarView.getItem(i).findViewById(R.id.tv_tab_unread);
                unreadTv.setText(count > 99 ? "99+" : String.valueOf(count));
                unreadTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always asks instead of going back, so Back never just closes the home screen.
        showExitAlertDialog();
    }

    /**
     * 显示退出程序提示框
     */
    public void showExitAlertDialog() {
        // Confirming finishes every activity the application tracks, then this one, then ends the
        // process with System.exit(0). Cancel has an empty handler.
        showTipsDialog(getString(R.string.message_exit_app), getString(R.string.confirm), getString(R.string.cancel),
                new MsgDialog.LeftBtnClickListener() {
                    @Override
                    public void onClick() {
                        ((KindergartenApplication) getApplication()).finishActivityList();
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

    @Override
    public void onEventMainThread(BaseEvent event) {
        // 退出登录（设置页退出、修改密码后重新登录）时关闭首页
        if (event.type == BaseEventType.Event_Logout) {
            // Other event types still go to the base handler.
            finish();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onDestroy() {
        // Recycled before super.onDestroy; the adapter must not be asked for views after this.
        mTabIcons.recycle();
        mTabClickIcons.recycle();
        super.onDestroy();
    }
}
