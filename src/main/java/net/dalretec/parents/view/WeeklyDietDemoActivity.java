/*
 * Shows two tabs, the weekly recipe and today's meals, in a ViewPager linked to a TabLayout. A
 * page-change listener shows an "all" text on the right of the nav bar only on page 1.
 * onRightImgClick opens the full meal list only when page 1 is current, so these two checks must
 * use the same index as the fragment order.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.VPFragmentPagerAdapter;
import net.dalretec.parents.view.recipe.TodayFoodFragment;
import net.dalretec.parents.view.recipe.TodayFoodListActivity;
import net.dalretec.parents.view.recipe.WeekRecipeFragment;

/**
 * 每周食谱：本周食谱和今日餐点两个页签；在今日餐点页，右上角“全部”打开全部餐点列表
 */
public class WeeklyDietDemoActivity extends NavigationBarActivity {

    TabLayout mTlWeeklyDiet;
    ViewPager mVpWeeklyDiet;

    public static void startTargetActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WeeklyDietDemoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_diet);
        setNavbarTitle("每周食谱");
        // The right image stays hidden; the right side of the bar is used only for the text added
        // on page 1.
        setRightImageStaus(View.GONE);
        mTlWeeklyDiet = (TabLayout) findViewById(R.id.tl_weekly_diet);
        mVpWeeklyDiet = (ViewPager) findViewById(R.id.vp_weekly_diet);
        init();
    }

    private void init() {
        // 页序与标题顺序一致：0 本周食谱，1 今日餐点
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new WeekRecipeFragment());
        fragments.add(new TodayFoodFragment());
        // The fragment order sets the page index, and the title list passed on the next line must
        // follow the same order.
        VPFragmentPagerAdapter adapter = new VPFragmentPagerAdapter(getSupportFragmentManager(), new WeakReference<>(this), fragments);
        adapter.setTitles(Arrays.asList("每周食谱", getString(R.string.today_food)));
        mVpWeeklyDiet.setAdapter(adapter);
        mTlWeeklyDiet.setupWithViewPager(mVpWeeklyDiet);
        // Only real page changes reach this listener.
        mVpWeeklyDiet.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 1 is today's meals; every other position removes the right text.
                if (position == 1) {
                    setRightText(getString(R.string.service_all));
                } else {
                    setRightTextGone();
                }
            }
        });
    }

    @Override
    public void onRightImgClick(View v) {
        // Clicks while the weekly page is current do nothing.
        if (mVpWeeklyDiet.getCurrentItem() == 1) {
            TodayFoodListActivity.StartAct(mContext);
        }
    }
}
