/*
 * Shows one homework, identified by an int id from the launching intent. Teachers get a two-page
 * ViewPager holding a progress fragment and a detail fragment, with a TabBarView kept in step with
 * it in both directions. Parents get the detail fragment placed straight into fl_content, with
 * tabs and pager hidden. The screen is launched for result with 0x3e9. When the publish screen it
 * opens reports success, it finishes with RESULT_OK so the caller can reload.
 */
package net.dalretec.parents.homework_module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.TabBarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.moment_module.adapter.CommunityTabAdapter;

/**
 * 作业详情
 */
public class HomeworkDetailActivity extends NavigationBarActivity implements TabBarView.OnItemSelectedListener {

    @BindView(R.id.tab_view_homework)
    TabBarView mTbHomework;
    @BindView(R.id.vp_homework)
    ViewPager mVpHomework;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    private CommunityTabAdapter mTabAdapter;
    private List<String> mTitleList;
    private VpAdapter mVpAdapter;
    private List<BaseFragment> mFragmentList;
    /**
     * The id is read with default 0 when passed to the fragments and default -1 when passed to the
     * publish screen.
     */
    static String homeworkIdKey = "homeworkid";
    static String homeworkTypeKey = "homeworkType";

    /**
     * Takes an Activity because startActivityForResult is needed. HomeworkActivity checks the
     * 0x3e9 request code in its onActivityResult.
     */
    public static void StartAct(Activity context, int id) {
        Intent intent = new Intent(context, HomeworkDetailActivity.class);
        intent.putExtra(homeworkIdKey, id);
        context.startActivityForResult(intent, 0x3e9);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setNavbarTitle(getString(R.string.homework_detail));
        setRightImageStaus(View.GONE);
        String[] tabTitle = mContext.getResources().getStringArray(R.array.homework_title);
        // getPageTitle reads this list by the same page position that getItem uses on
        // mFragmentList.
        mTitleList = new ArrayList(Arrays.asList(tabTitle));
        mTabAdapter = new CommunityTabAdapter(mContext, mTitleList);
        mTbHomework.setAdapter(mTabAdapter);
        mTbHomework.setOnItemSelectedListener(this);
        mTbHomework.selectItem(0);
        mFragmentList = new ArrayList<>();
        Intent intent = getIntent();
        HomeworkDetailFragment homeworkDetailFragment = new HomeworkDetailFragment();
        // Both fragments get the same id, which is 0 if the extra is absent.
        homeworkDetailFragment.setupHomewordInfo(intent.getIntExtra(homeworkIdKey, 0));
        // For teachers, page 0 is the progress fragment and page 1 is the detail fragment.
        if (KindergartenApplication.getInstance().isTeacher()) {
            HomeworkProgressContainerFragment homeworkProgressContainerFragment = new HomeworkProgressContainerFragment();
            homeworkProgressContainerFragment.setupHomewordInfo(intent.getIntExtra(homeworkIdKey, 0));
            mFragmentList.add(homeworkProgressContainerFragment);
            mFragmentList.add(homeworkDetailFragment);
            mFlContent.setVisibility(View.GONE);
        } else {
            mTbHomework.setVisibility(View.GONE);
            mVpHomework.setVisibility(View.GONE);
            mFlContent.setVisibility(View.VISIBLE);
            // For parents mFragmentList stays empty, so the hidden pager's adapter reports 0
            // pages. The commit is asynchronous, so the fragment is attached later.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, homeworkDetailFragment).commit();
        }

        // The static adapter reaches the fragment and title lists through this weak reference
        // rather than holding the activity directly.
        WeakReference<HomeworkDetailActivity> mAct = new WeakReference<>(this);
        mVpAdapter = new VpAdapter(getSupportFragmentManager(), mAct);
        mVpHomework.setAdapter(mVpAdapter);
        mVpHomework.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving the pager selects the matching tab. onItemSelected does the reverse.
                mTbHomework.selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRightImgClick(View v) {
        // Opens the publish screen for this homework, passing -1 if the id extra is missing.
        PublishHomeworkActivity.StartAct(mContext, getIntent().getIntExtra(homeworkIdKey, -1));


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PublishHomeworkActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // Sending RESULT_OK up makes HomeworkActivity reload its list, since it launched this
            // screen with 0x3e9.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onItemSelected(int itemIndex) {
        mVpHomework.setCurrentItem(itemIndex, true);

    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, and calls
     * getItem only for a position it has not yet created.
     */
    static class VpAdapter extends FragmentPagerAdapter {
        WeakReference<HomeworkDetailActivity> mAct;

        VpAdapter(FragmentManager fm, WeakReference<HomeworkDetailActivity> mAct) {
            super(fm);
            this.mAct = mAct;
        }

        @Override
        public Fragment getItem(int position) {
            return mAct.get().mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while the fragment list is still unset.
            return mAct.get().mFragmentList == null ? 0 : mAct.get().mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mAct.get().mTitleList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

}
