/*
 * Shows a homework's progress on two swipeable pages, finished and unfinished, under a tab bar.
 * StartAct passes the homework id as an intent extra, and init copies it into the arguments of
 * both page fragments before building the pager adapter. Tabs and pages are kept in step both
 * ways: selecting a tab moves the pager, and swiping a page selects its tab. ButterKnife.bind runs
 * after setContentView so that the tab bar and pager exist before init uses them.
 */
package net.dalretec.parents.homework_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.TabBarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.VPFragmentPagerAdapter;
import net.dalretec.parents.moment_module.adapter.CommunityTabAdapter;

public class HomeworkScheduleActivity extends NavigationBarActivity implements TabBarView.OnItemSelectedListener {
    @BindView(R.id.tab_homework_schedule)
    TabBarView tabHomeworkSchedule;
    @BindView(R.id.vp_homework_schedule)
    ViewPager vpHomeworkSchedule;

    private CommunityTabAdapter mTabAdapter;
    private VPFragmentPagerAdapter mVpAdapter;

    private List<String> mTitleList;
    private List<BaseFragment> mFragmentList;

    /**
     * This is the intent extra key. The page fragments read the id from their arguments under a
     * different key, "homeworkIdKey", which init writes.
     */
    static String homeworkIdKey = "homeworkid";
    static String homeworkTypeKey = "homeworkType";

    public static void StartAct(Activity ctx, int hid) {
        Intent i = new Intent(ctx, HomeworkScheduleActivity.class);
        i.putExtra(homeworkIdKey, hid);
        // A negative request code makes this act like startActivity, so no result is delivered
        // back to the caller.
        ctx.startActivityForResult(i, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_schedule);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        setNavbarTitle(getString(R.string.homework_situation));
        setRightImageStaus(View.GONE);
        //tab栏
        String[] titleArr = mContext.getResources().getStringArray(R.array.homework_situation_title);
        // Title order must match the order of mFragmentList: index 0 labels the finished page and
        // index 1 the unfinished page.
        mTitleList = new ArrayList<String>(Arrays.asList(titleArr));
        mTabAdapter = new CommunityTabAdapter(mContext, mTitleList);
        tabHomeworkSchedule.setAdapter(mTabAdapter);
        tabHomeworkSchedule.setOnItemSelectedListener(this);
        tabHomeworkSchedule.selectItem(0);

        mFragmentList = new ArrayList<>();

        Bundle bundle = new Bundle();
        // A missing extra becomes -1, which HomeworkUnfinishedFragment treats as no homework,
        // ending its refresh without sending a request.
        bundle.putInt("homeworkIdKey", getIntent().getIntExtra(homeworkIdKey, -1));

        HomeworkFinishFragment homeworkFinishFragment = new HomeworkFinishFragment();
        homeworkFinishFragment.setArguments(bundle);
        HomeworkUnfinishedFragment homeworkUnfinishedFragment = new HomeworkUnfinishedFragment();
        homeworkUnfinishedFragment.setArguments(bundle);


        mFragmentList.add(homeworkFinishFragment);
        mFragmentList.add(homeworkUnfinishedFragment);

        WeakReference<Activity> ctext = new WeakReference<Activity>(this);
        mVpAdapter = new VPFragmentPagerAdapter(getSupportFragmentManager(), ctext, mFragmentList);
        vpHomeworkSchedule.setAdapter(mVpAdapter);
        mVpAdapter.setTitles(mTitleList);

        vpHomeworkSchedule.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes between pages.
                tabHomeworkSchedule.selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemSelected(int position) {
        // This is an animated switch; the page change then fires onPageSelected, which selects
        // this same tab again.
        vpHomeworkSchedule.setCurrentItem(position, true);

    }
}
