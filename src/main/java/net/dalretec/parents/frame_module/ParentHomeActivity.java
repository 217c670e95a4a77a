/*
 * The parent home screen, built on FrameActivity's tab frame. It supplies five tab fragments and
 * the title and icon arrays that go with them. When no login info is held it opens tab 3 at once.
 * It also offers two prompt dialogs, one to log in and one to bind a school. Closing either dialog
 * can send the user to tab 3, through changeTabFragment, which keeps the tab bar and the fragment
 * in step.
 */
package net.dalretec.parents.frame_module;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.frame_module.login.BindSchoolActivity;
import net.dalretec.parents.frame_module.mine.MineFragment;
import net.dalretec.parents.view.growthManual.GrowUpFragment;
import net.dalretec.parents.view.home.CampusParentFragment;
import net.dalretec.parents.view.notice.NoticeFragment;
import net.dalretec.parents.view.outdoor.FindFragment;
import net.zalrefen.CommonCloseDialog;

/**
 * desc   : 家长首页
 */
public class ParentHomeActivity extends FrameActivity {

    public static void startTargetActivity(Context context) {
        context.startActivity(new Intent(context, ParentHomeActivity.class));
    }

    /**
     * Callers pass launch flags, for example to clear the task, when this screen must replace the
     * current one.
     */
    public static void startTargetActivity(Context context, int flag) {
        Intent intent = new Intent(context, ParentHomeActivity.class);
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment[] getFragments() {
        // The array index is the tab position and has to line up with the title and icon arrays.
        // Index 3, FindFragment, is the tab used as the fallback elsewhere in this class.
        Fragment[] mFragments = new Fragment[5];
        MineFragment mineFragment = new MineFragment();
        // The mine and notice fragments are given the same inherited unreadListener.
        mineFragment.setListener(unreadListener);
        mFragments[0] = mineFragment;
        mFragments[1] = new GrowUpFragment();
        NoticeFragment noticeFragment = new NoticeFragment();
        noticeFragment.setUnreadListener(unreadListener);
        mFragments[2] = noticeFragment;
        mFragments[3] = new FindFragment();
        mFragments[4] = new CampusParentFragment();

        return mFragments;
    }

    @Override
    public void initView() {
        super.initView();
        //未登录 直接显示首页面
        if (DataLoader.getInstance(mContext).getLoginInfo() == null) {
            tabBarView.selectItem(3);
            changeFragment(3);
        }
    }

    /**
     * Both calls are needed: selectItem only marks the tab, and changeFragment swaps the content.
     */
    private void changeTabFragment(int index) {
        tabBarView.selectItem(index);
        changeFragment(index);
    }

    @Override
    protected String[] getTabBarTitles() {
        return mContext.getResources().getStringArray(R.array.parent_home_tab_name);
    }

    @Override
    protected TypedArray getTabBarIcons() {
        // obtainTypedArray hands the caller a TypedArray that should be recycled after use.
        return mContext.getResources().obtainTypedArray(R.array.frame_tabbar_icon);
    }

    @Override
    protected TypedArray getTabBarClickIcons() {
        return mContext.getResources().obtainTypedArray(R.array.frame_tabbar_onclick_icon);
    }

    /**
     * 弹出登录的弹出框
     */
    public void showLoginDialog(String content,boolean isTurnToTab) {
        // The lambdas below read the dialog back from this builder, which only holds one after
        // create() further down.
        CommonCloseDialog.Builder builder = new CommonCloseDialog.Builder(mContext);
        builder.setTitle("提示")
                .setContent(content)
                .setBtn(v -> {
                    // Confirming closes the dialog and finishes the home screen.
                    if (builder.getDialog() != null) {
                        builder.getDialog().dismiss();
                        finish();
                    }
                })
                .setCloseListener(v -> {
                    // Closing always dismisses the dialog, but it switches to tab 3 only when
                    // isTurnToTab is true.
                    builder.getDialog().dismiss();
                    if (isTurnToTab)
                        changeTabFragment(3);
                })
                .setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_register_success, null));
        builder.create().show();
    }

    /**
     * 弹出绑定学校的弹出框
     */
    public void showBindDialog(String content, int blur_bg, boolean isTurnToTab) {
        // Unlike the login prompt, isTurnToTab is passed on to the builder here, and closing
        // always moves to tab 3.
        CommonCloseDialog.Builder builder = new CommonCloseDialog.Builder(mContext);
        builder.setTitle("提示")
                .setContent(content)
                .setBlurBgRes(blur_bg)
                .setTurnToSettingAct(isTurnToTab)
                .setBtn(v -> {
                    if (builder.getDialog() != null) {
                        builder.getDialog().dismiss();
                        // The bind-school screen opens on top, and this activity stays alive
                        // beneath it.
                        BindSchoolActivity.StartAct(mContext);
                    }
                })
                .setConfirmBtnStr("前往绑定")
                .setCloseListener(v -> {
                    builder.getDialog().dismiss();
                    changeTabFragment(3);
                })
                .setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_register_success, null));
        builder.create().show();
    }
}
