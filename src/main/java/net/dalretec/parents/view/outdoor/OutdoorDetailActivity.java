/*
 * Detail screen that binds its views and builds a two-page pager whose tab titles come from the
 * outdoor_tab_name string array. Both pages are separate OutdoorDetailFragment instances kept in
 * mFragments. The tab strip follows the pager and writes the selected index into mCurrentPage. On
 * destroy, the activity reaches into each fragment to remove, destroy and drop its WebView.
 */
package net.dalretec.parents.view.outdoor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.CustomViewPager;
import com.prirario.widget.PagerSlidingTab;
import com.prirario.widget.StickyScrollView;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;

public class OutdoorDetailActivity extends NavigationBarActivity {

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_tercher)
    TextView mTvTercher;
    @BindView(R.id.tv_time_long)
    TextView mTvTimeLong;
    @BindView(R.id.pagerSlidingTab)
    PagerSlidingTab mPagerSlidingTab;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.sticky_scroll)
    StickyScrollView mStickyScroll;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    private String[] mTabArrays;
    private Fragment[] mFragments;

    /**
     * Its value when initView ends picks the first page shown, 0 by default.
     */
    public int mCurrentPage = 0;
    private int mScrollY, mScrollX;

    /**
     * The intent carries no extras.
     */
    public static void startTargetActivity(Activity activity){
        activity.startActivity(new Intent(activity,OutdoorDetailActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outdoor_detail);
        // Binding must follow setContentView so the ids resolve, and come before initView, which
        // uses the bound pager and tab strip.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTabArrays = getResources().getStringArray(R.array.outdoor_tab_name);
        // getCount returns the string array's length, not this array's. The array therefore needs
        // exactly two names: with three, getItem(2) would read past mFragments.
        mFragments = new Fragment[2];
        OutdoorDetailFragment fragment = new OutdoorDetailFragment();
        OutdoorDetailFragment fragment2 = new OutdoorDetailFragment();
        mFragments[0] = fragment;
        mFragments[1] = fragment2;
        mViewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
        mPagerSlidingTab.setViewPager(mViewPager);
        // Only page selection is acted on; the other two callbacks are empty.
        mPagerSlidingTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        mViewPager.setCurrentItem(mCurrentPage);
    }

    /**
     * getItem returns the fragments built in initView by index rather than creating new ones.
     */
    private class MyPageAdapter extends FragmentPagerAdapter{

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mTabArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabArrays[position];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both casts rely on each slot holding an OutdoorDetailFragment. Each WebView is removed
        // from its children, destroyed, then nulled. An exception on the first one skips the
        // second and is only printed.
        try {
            if (((OutdoorDetailFragment)mFragments[0]).mWebView != null) {
                ((OutdoorDetailFragment)mFragments[0]).mWebView.removeAllViews();
                ((OutdoorDetailFragment)mFragments[0]).mWebView.destroy();
                ((OutdoorDetailFragment)mFragments[0]).mWebView = null;
            }
            if (((OutdoorDetailFragment)mFragments[1]).mWebView != null) {
                ((OutdoorDetailFragment)mFragments[1]).mWebView.removeAllViews();
                ((OutdoorDetailFragment)mFragments[1]).mWebView.destroy();
                ((OutdoorDetailFragment)mFragments[1]).mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
