/*
 * Shows a two-page growth manual with a tab bar and a ViewPager kept on the same index, plus a
 * right button that fetches explanatory text. init builds the tab titles from a string array and
 * the fragment list in a matching order: student manual, then growth history. VpAdapter reads both
 * lists straight from the activity, so they must line up by index. A tab pick moves the pager
 * through onItemSelected, and a swipe moves the tab highlight through onPageSelected. The right
 * button sends an appDirections request whose reply arrives in onApiResult, because this class is
 * the subscriber's listener.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.TabBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppDirections;
import net.dalretec.parents.moment_module.adapter.CommunityTabAdapter;
import net.dalretec.parents.moment_module.view.MomentTopBar;
import net.dalretec.parents.view.WebViewActivity;

/**
 * 成长手册
 */
public class GrowthManualActivity extends NavigationBarActivity implements TabBarView.OnItemSelectedListener , SubscriberOnNextListener {

    public static void StartAct(Context context) {
        Intent intent = new Intent(context, GrowthManualActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tbv_growth_manual)
    MomentTopBar mTabBarGrowth;
    @BindView(R.id.vp_growth_manual)
    ViewPager mViewPager;
    /**
     * Indexed like mTitleList and read directly by VpAdapter, so it is filled before the adapter
     * is attached.
     */
    private List<BaseFragment> mFragmentList;
    private CommunityTabAdapter mTabAdapter;
    private List<String> mTitleList;
    private VpAdapter mVpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_manual);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setNavbarTitle(getString(R.string.growth_manual));
        setRightText(getString(R.string.explain));
        setRightImageStaus(View.GONE);
        // The order of the titles must match the fragments added below, with index 0 being the
        // first page.
        String[] growth_manual_titles = mContext.getResources().getStringArray(R.array.growth_Manual_title);
        mTitleList = new ArrayList<>(Arrays.asList(growth_manual_titles));
        mTabAdapter = new CommunityTabAdapter(mContext, mTitleList);
        mTabBarGrowth.setAdapter(mTabAdapter);
        mTabBarGrowth.setOnItemSelectedListener(this);
        // Highlights the first tab to match the pager, which starts on page 0.
        mTabBarGrowth.selectItem(0);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new StudentManualFragment());
        mFragmentList.add(new GrowUpHistoryFragment());

        // Built after mFragmentList is filled; getCount would report 0 pages while the list is
        // still null.
        mVpAdapter = new VpAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mVpAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes the swiped page back to the tab bar; together with onItemSelected this
                // keeps both controls on one index.
                mTabBarGrowth.selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onRightImgClick(View view) {
        super.onRightImgClick(view);
        // The reply is routed to onApiResult with type appDirections. The request carries the
        // logged-in user's school_id, so the text returned is for that school.
        mSubscriber = new ProgressSubscriber<AppDirections>(this, mContext, true, ApiType.appDirections, null);
        DataLoader.getInstance(mContext).appDirections(mSubscriber, "https://api.kindergarten.example/public/app_directions?name=xsdp&school_id="
                + DataLoader.getInstance(mContext).getLoginInfo().school_id);
    }

    @Override
    public void onItemSelected(int position) {
        mViewPager.setCurrentItem(position, true);
    }

    @Override
    public void onApiResult(Object object, ApiType type, Object tag) {
        switch (type) {
            case appDirections:
                // The cast depends on onRightImgClick having typed the subscriber for
                // AppDirections.
                AppDirections appDirections = (AppDirections) object;
                WebViewActivity.startTargetActivity(mContext, getString(R.string
                        .student_comment_notes), null, appDirections.content);
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {

    }

    /**
     * Holds no lists of its own and reads pages and titles through the activity reference.
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
     * position yet.
     */
    static class VpAdapter extends FragmentPagerAdapter {
        GrowthManualActivity mAct;

        VpAdapter(FragmentManager fm, GrowthManualActivity act) {
            super(fm);
            mAct = act;
        }

        @Override
        public Fragment getItem(int position) {
            return mAct.mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Guards against the adapter being asked for a count before init has filled the list.
            return mAct.mFragmentList == null ? 0 : mAct.mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mAct.mTitleList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
