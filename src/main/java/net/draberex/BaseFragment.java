/*
 * Base fragment that builds its layout once in onCreate through the abstract onSetLayout, binds
 * ButterKnife views to it, and returns that same layout from onCreateView. BaseView calls are
 * delegated to the owning BaseActivity, and initApi shares that activity's subscription group, so
 * fragment requests end with the activity. A layout listener watches for bottom-edge jumps larger
 * than a third of the display height and reports them to onGlobalChange as the soft keyboard
 * opening or closing. onDestroy releases the presenter, the EventBus registration, the binder and
 * the listener.
 */
package net.draberex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.brisarex.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

//=====================================================================================================================
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView, View.OnClickListener {
    public static final int Dialog_Normal = 1000;
    public static final int Dialog_CanntCancel = 1002;
    public static final int Dialog_UnZip = 1003;
    /**
     * Owning activity, set in onCreate; null until then.
     */
    public BaseActivity mContext;
    public T mPresenter;
    public CompositeSubscription mCompositeSubscription;
    protected ViewGroup mMainLayout;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    //-----------------------------------------------生周期-----------------------------------------------


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, because getBaseActivity casts to it.
        mContext = getBaseActivity();
        EventBus.getDefault().register(this);

        // The layout is built before any view callback, so onCreateView and initView can rely on
        // mMainLayout.
        mMainLayout = (ViewGroup) onSetLayout();
        unbinder = ButterKnife.bind(this, mMainLayout);

        // The threshold is one third of the display height; for example, 1920 pixels gives 640.
        keyHeight = mContext.getWindowManager().getDefaultDisplay().getHeight() / 3;
        // Removed from the same root view in onDestroy.
        mMainLayout.getRootView().addOnLayoutChangeListener(mOnLayoutChangeListener);

        initView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout outlives view recreation and may still sit in an old container.
        // removeAllViews clears every child of that container, not just this layout, so the layout
        // can be returned without already having a parent.
        ViewGroup parent = (ViewGroup) mMainLayout.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        mMainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mMainLayout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 设置布局
     * 在onSetLayout中Fragment完成布局
     */
    abstract public View onSetLayout();

    /**
     * 初始化
     */
    abstract public void initView();

    /**
     * Looks the id up inside this fragment's layout, not the whole activity.
     */
    protected void setOnClick(int id) {
        if (mMainLayout != null)
            mMainLayout.findViewById(id).setOnClickListener(this);
    }

    @Override
    public void setNavbarTitle(String title) {

    }

    @Override
    public void setRightText(String title) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void showCustomDialog(int id) {
        if (mContext != null)
            mContext.showCustomDialog(id);
    }

    @Override
    public void showMsgDialog(String msg) {
        if (mContext != null)
            mContext.showMsgDialog(msg);
    }

    @Override
    public void removeDialog(int id) {
        if (mContext != null)
            mContext.removeDialog(id);
    }

    /**
     * Unlike the dialog helpers above, the delegations below have no null check and need an
     * attached activity.
     */
    @Override
    public void showToast(String msg) {
        mContext.showToast(msg);
    }

    @Override
    public void startViewActivityForResult(Intent intent, int requestCode) {
        mContext.startViewActivityForResult(intent, requestCode);
    }

    @Override
    public void startViewActivity(Intent intent) {
        mContext.startViewActivity(intent);
    }

    @Override
    public void finishActivity() {
        mContext.finishActivity();
    }


    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
        EventBus.getDefault().unregister(this);

        if (unbinder != null)
            unbinder.unbind();
        // Removed from the root view it was added to in onCreate.
        mMainLayout.getRootView().removeOnLayoutChangeListener(mOnLayoutChangeListener);
        super.onDestroy();
    }

    //初始化Presenter
    public T createPresenter(T presenter) {
        if (presenter != null) {
            this.mPresenter = presenter;
        }
        return presenter;
    }

    //获取所属Activity
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * 初始化网络
     */
    public void initApi() {
        // Takes the activity's group, which is created there on demand, so the activity's
        // onDestroy unsubscribes these requests.
        mCompositeSubscription = mContext.getCompositeSubscription();

    }

    protected void onApiError(ApiResult result, ApiType actionType, Object tag) {
        if (mContext != null) {
            mContext.onApiError(result, actionType, tag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {

    }

    /**
     * Set in onCreate from the display height.
     */
    private int keyHeight = 0;//软件盘弹起后所占高度阀值

    View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {//old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

            //   1、原来底部坐标点比现在的大于（肯定从上到下滑动）的值大于keyHeight,监听到软键盘展开
            //   2、根据坐标点参数软键盘关闭了、而且关闭前的键盘顶部到屏幕底部距离大于keyheight。距离（肯定是下到上的滑动）

            if (oldb != 0 && b != 0 && (oldb - b) > keyHeight) {//监听到软键盘弹起...
                // Bottom moved up by more than keyHeight: for example, oldb 1920 and b 1100 differ
                // by 820, which exceeds 640 and is reported as the keyboard opening. Zero bottoms,
                // as on a first layout, are ignored.
                onGlobalChange(true);
            } else if (oldb != 0 && b != 0 && (b - oldb) > keyHeight) {//监听到软件盘关闭...
                // The reverse jump, the bottom moving down past the threshold, is reported as
                // closing; smaller changes report nothing.
                onGlobalChange(false);
            }

        }
    };

    /**
     * 软键盘弹起和关闭时调用此方法
     */
    protected void onGlobalChange(boolean open) {

    }
}
