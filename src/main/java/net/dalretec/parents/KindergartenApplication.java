/*
 * Runs once per process. It stores itself in a static field for getInstance and sets up push,
 * sharing, emoji, and image loading in onCreate. It also keeps a list of live activities, which
 * callers fill with addActivity and empty with removeActivity, so that finishActivityList and exit
 * can close them all.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.prirario.module.emoji.EmojiUtils;
import com.prirario.widget.GlideLoader;

import java.util.LinkedList;
import java.util.List;

import net.brisarex.Configs;
import net.brisarex.DataLoader;
import net.brisarex.UmengPushHandler;
import net.brisarex.UmengSharedHandler;
import net.dalretec.parents.bean.account.AppUserInfo;

/**
 * 应用入口：启动时初始化推送、分享、表情与图片加载，并记录打开的 Activity，便于退出时统一关闭。
 */
public class KindergartenApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static KindergartenApplication mInstance;
    /**
     * A LinkedList with no duplicate check: adding the same activity twice stores it twice, and
     * each remove takes away one copy.
     */
    private List<Activity> mActivityList = new LinkedList<>();

    public static KindergartenApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // BaseActivity 每次创建都调用 getPushAgent().onAppStart()，推送须先初始化
        UmengPushHandler.getInstance().init(this);
        UmengSharedHandler.getInstance().init(this);
        EmojiUtils.setContext(this);
        GlideLoader.init(this);
    }

    /**
     * 当前登录账号是否为老师。
     * 登录信息里带家长信息（patriarch）的是家长账号，其余为老师账号；
     * 未登录时按客户端类型（Configs.TeacherClient）。
     */
    public boolean isTeacher() {
        AppUserInfo info = DataLoader.getInstance(this).getLoginInfo();
        if (info == null) {
            return Configs.TeacherClient;
        }
        // TextUtils.isEmpty treats null and "" the same, so a login with either value counts as a
        // teacher.
        return TextUtils.isEmpty(info.patriarch);
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * 关闭所有打开的 Activity
     */
    public void finishActivityList() {
        // 复制一份再关闭：finish 之后的 onDestroy 会从列表中移除自己
        List<Activity> activities = new LinkedList<>(mActivityList);
        for (Activity activity : activities) {
            activity.finish();
        }
        // The list is cleared at once, because finish only queues destruction and some activities
        // may not have removed themselves yet.
        mActivityList.clear();
    }

    /**
     * 退出应用
     */
    public void exit() {
        finishActivityList();
        // System.exit(0) ends the process at once, without waiting for the finished activities to
        // be destroyed.
        System.exit(0);
    }
}
