/*
 * Shows one homework to a parent as two tabbed pages: the homework details and the parent's own
 * submission. Both pages get the homework id from the launch intent. A TabBarView and a ViewPager
 * mirror each other, since picking a tab moves the pager and a page change selects the tab. An OK
 * result for request code 10001 selects the second tab and reloads the submission.
 */
package net.dalretec.parents.homework_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.prirario.widget.TabBarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.moment_module.adapter.CommunityTabAdapter;

/**
 * 家长作业详情界面
 */
public class ParentsHWDetailActivity extends NavigationBarActivity implements TabBarView.OnItemSelectedListener {


    TabBarView tabParentsHomework;
    ViewPager vpParentsHomework;
    private CommunityTabAdapter mTabAdapter;
    private List<String> mTitleList;
    private VpAdapter mVpAdapter;
    private List<BaseFragment> mFragmentList;
    /**
     * Used to reload the submission; instantiateItem replaces it with the instance the pager
     * actually shows.
     */
    private MyHomeworkFragment mMyHomeworkFragment;

    /**
     * Intent extra key for the homework id; an absent extra reads as 0, which MyHomeworkFragment
     * treats as unset.
     */
    static String homeworkIdKey = "homeworkid";

    /**
     * 启动act，传递作业id
     * @param context
     * @param hwId    作业id
     */
    public static void StartAct(Context context, int hwId) {
        Intent intent = new Intent(context, ParentsHWDetailActivity.class);
        intent.putExtra(homeworkIdKey, hwId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_hw_detail);
        ButterKnife.bind(this);
        //设置导航标题
        setNavbarTitle(getString(R.string.homework_parent_title));
        //初始化
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //切换以及对应的Fragment
        String[] stringArray = mContext.getResources().getStringArray(R.array.homework_title);
        mTitleList = new ArrayList<>(Arrays.asList(stringArray));

        mTabAdapter = new CommunityTabAdapter(mContext, mTitleList);
        tabParentsHomework.setAdapter(mTabAdapter);
        tabParentsHomework.setOnItemSelectedListener(this);
        // Tab 0 is selected to match the pager, which starts on page 0.
        tabParentsHomework.selectItem(0);

        mFragmentList = new ArrayList<>();
        //作业详情Fragment
        HomeworkDetailFragment homeworkDetailFragment = new HomeworkDetailFragment();
        //设置作业Id
        homeworkDetailFragment.setupHomewordInfo(getIntent().getIntExtra(homeworkIdKey, 0));
        //我的作业Fragment
        mMyHomeworkFragment = new MyHomeworkFragment();
        mMyHomeworkFragment.setupHomewordInfo(getIntent().getIntExtra(homeworkIdKey, 0));

        //添加Fragment集合
        mFragmentList.add(homeworkDetailFragment);
        // List order must match the homework_title array: position 0 is the detail page and
        // position 1 the submission page.
        mFragmentList.add(mMyHomeworkFragment);

        // The adapter holds the activity only weakly and reads mFragmentList and mTitleList from
        // it on each call.
        WeakReference<ParentsHWDetailActivity> weakReference = new WeakReference<>(this);
        mVpAdapter = new VpAdapter(getSupportFragmentManager(), weakReference);
        vpParentsHomework.setAdapter(mVpAdapter);

        vpParentsHomework.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change, by swipe or by code, updates the tab, so both controls show the
                // same index.
                tabParentsHomework.selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onItemSelected(int position) {
        vpParentsHomework.setCurrentItem(position, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10001 triggers this. The submission page reloads in
        // place, and its request is sent only for a non-zero id.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            tabParentsHomework.selectItem(1);
            if (mMyHomeworkFragment != null) {
                //刷新“我的作业”
                mMyHomeworkFragment.loadData();
            }
        }
    }


    /**
     * ViewPager适配器
     */
    static class VpAdapter extends FragmentPagerAdapter {

        WeakReference<ParentsHWDetailActivity> mAct;

        VpAdapter(FragmentManager fm, WeakReference<ParentsHWDetailActivity> act) {
            super(fm);
            mAct = act;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position.
            return mAct.get().mFragmentList.get(position);

        }

        @Override
        public int getCount() {
            return mAct.get().mFragmentList == null ? 0 : mAct.get().mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mAct.get().mTitleList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment that the FragmentManager already held, rather
            // than the one in mFragmentList, and that instance is the one on screen.
            Object item = super.instantiateItem(container, position);
            if (item instanceof MyHomeworkFragment) {
                // A fragment restored after recreation has lost its homework id.
                ((MyHomeworkFragment) item).setupHomewordInfo(mAct.get().getIntent().getIntExtra(homeworkIdKey, 0));
                // Pointing mMyHomeworkFragment at the shown instance makes onActivityResult reload
                // the visible page, not an unattached copy.
                mAct.get().mMyHomeworkFragment = (MyHomeworkFragment) item;
            }
            return item;
        }
    }
}
