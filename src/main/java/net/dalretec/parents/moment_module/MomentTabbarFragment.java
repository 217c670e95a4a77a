/*
 * Hosts two MomentFragment pages in a ViewPager under a top bar: the first gets list type 1, the
 * second list type 2, both the same mode. monitorMode, set before initView, picks the tab titles
 * and the mode passed to both pages. In mode 2 a class chosen on the top bar goes to the second
 * page, and class lists loaded by either page flow back to the top bar through MyCommentListener.
 * Events reaching this fragment are handed to the upload progress view.
 */
package net.dalretec.parents.moment_module;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.List;

import net.draberex.BaseFragment;
import net.brisarex.BaseEvent;
import net.dalretec.parents.R;
import net.dalretec.parents.album_module.view.UploadPictureView;
import net.dalretec.parents.bean.moments.CirCleBean;
import net.dalretec.parents.bean.moments.CirCleData;
import net.dalretec.parents.moment_module.adapter.MomentAdapter;
import net.dalretec.parents.moment_module.view.MomentTopBar;

public class MomentTabbarFragment extends BaseFragment {

    /**
     * Argument keys that MomentFragment.initView reads back.
     */
    public static String commentListenerKey = "commentListenerKey";
    public static String momentTypeKey = "momentTypeKey";

    @BindView(R.id.top_tabbar_tb_id)
    MomentTopBar topBarView;
    @BindView(R.id.viewPager)
    ViewPager containerView;
    @BindView(R.id.uploadPregress_id)
    UploadPictureView uploadPictureView;

    private String[] tabbatTitls;
    private MomentFragment[] fragments;
    /**
     * Must be set before initView; 1 selects the community titles, 2 the supervision titles and
     * the class chooser.
     */
    private int monitorMode;
    public void setMonitorMode(int monitorMode) {
        this.monitorMode = monitorMode;
    }

    @Override
    public View onSetLayout() {
        return ViewGroup.inflate(mContext, R.layout.fragment_moment_tabbar, null);
    }

    @Override
    public void initView() {

        tabbatTitls = getResources().getStringArray(
                monitorMode ==1?R.array.community_tab_name:R.array.monitor_community_tab_name);
        fragments = getFragments(monitorMode);
        // Set on the new pages now so their initView can use it; instantiateItem sets it again on
        // whichever instance the pager uses.
        fragments[0].setMonitorMode(monitorMode);
        fragments[1].setMonitorMode(monitorMode);
        // Pages are kept by the host activity's fragment manager.
        PageAdapter adapter = new PageAdapter(mContext.getSupportFragmentManager());
        containerView.setAdapter(adapter);
        topBarView.loadItem(tabbatTitls, monitorMode);
        topBarView.setViewPage(containerView);
        topBarView.selectItem(0);
        if(monitorMode ==2){
            topBarView.setTopBarListener(new MomentTopBar.MomentTopBarListener() {
                @Override
                public void monitorChooseClassId(CirCleBean.ClassesBean classesBean) {
                    // fragments[1] is kept pointing at the page actually shown by instantiateItem,
                    // and setMonitorClassId calls startRefresh on it.
                    fragments[1].setMonitorClassId(classesBean.class_num);
                }
            });
        }

    }

    /**
     * topBarView must already be bound, since each listener captures it here; each page gets its
     * own bundle and listener, and momentModel becomes the page's modeType.
     */
    private MomentFragment[] getFragments(int momentModel) {
        MomentFragment[] result = new MomentFragment[2];
        Bundle bundle = new Bundle();
        bundle.putParcelable(commentListenerKey, new MyCommentListener(topBarView));
        bundle.putInt(momentTypeKey, 1);
        bundle.putInt(MomentActivity.modeKey, momentModel);
        MomentFragment fragmentall = new MomentFragment();
        fragmentall.setArguments(bundle);
        result[0] = fragmentall;


        Bundle bundleme = new Bundle();
        bundleme.putParcelable(commentListenerKey, new MyCommentListener(topBarView));
        bundleme.putInt(momentTypeKey, 2);
        bundleme.putInt(MomentActivity.modeKey, momentModel);
        MomentFragment momentFragmenMe = new MomentFragment();
        momentFragmenMe.setArguments(bundleme);
        result[1] = momentFragmenMe;

        return result;
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Every event is passed to the upload view; the base class handler is not called.
        uploadPictureView.uploadEventHandle(event);
    }

    /**
     * Holds the top bar it was made with. writeToParcel stores nothing, so an instance rebuilt
     * from a parcel (arguments restored after the process was killed) has no top bar to fill.
     */
    static class MyCommentListener implements MomentAdapter.CommentListener, android.os.Parcelable {
        /**
         * Null for an instance made from a parcel, which turns callbackMonitorClassData into a
         * no-op.
         */
        private MomentTopBar topBarView;

        @Override
        public void callbackMonitorClassData(List<CirCleBean.ClassesBean> classes) {
            if (topBarView != null) topBarView.setClassItems(classes);
        }

        /**
         * Left empty, so this listener ignores reply requests.
         */
        @Override
        public void replyComment(CirCleData data) {

        }

        /**
         * Reads nothing, matching writeToParcel.
         */
        protected MyCommentListener(Parcel in) {
        }

        public MyCommentListener(MomentTopBar topBarView) {
            this.topBarView = topBarView;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

        }

        public static final android.os.Parcelable.Creator<MyCommentListener> CREATOR =
                new android.os.Parcelable.Creator<MyCommentListener>() {
                    @Override
                    public MyCommentListener createFromParcel(Parcel in) {
                        return new MyCommentListener(in);
                    }

                    @Override
                    public MyCommentListener[] newArray(int size) {
                        return new MyCommentListener[size];
                    }
                };
    }

    /**
     * Serves the two pre-built pages and keeps the array in step with the fragments the pager
     * really shows.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment manager holds no page for this position yet.
            return fragments != null ? fragments[position] : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment it already holds for this position, for
            // example after the activity was recreated, instead of the one from getItem; storing
            // it keeps fragments pointing at the live pages.
            MomentFragment fragment = (MomentFragment) super.instantiateItem(container, position);
            fragment.setMonitorMode(monitorMode);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero until initView has built the array, then two.
            return fragments != null ? fragments.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed like the pages, so the string array needs at least two entries.
            return tabbatTitls[position];
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
