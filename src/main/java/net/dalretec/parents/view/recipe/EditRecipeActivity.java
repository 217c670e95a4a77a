/*
 * Hosts a two-page ViewPager that switches between a weekly recipe fragment and a daily food
 * fragment, with two buttons acting as tabs. onCreate builds the pages in a fixed order, with
 * index 0 as the week page and index 1 as the today page. The other methods rely on that order:
 * the button clicks, the page listener that swaps button selection and text colors, and the
 * navigation bar's right action, which opens a different screen for each page. Every activity
 * result is passed on to the week fragment.
 */
package net.dalretec.parents.view.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;
import net.dalretec.parents.view.EducationPlantEditActivity;

/**
 * ============================
 * 文 件 名 ：EditRecipeActivity
 * 描 述 ：每周食谱 当日食品查看和上传页
 * ============================
 */
public class EditRecipeActivity extends NavigationBarActivity {

    /**
     * Tab buttons and pager, assigned by ButterKnife.bind in onCreate and null before that call.
     */
    Button mBtnWeekRecipe;
    Button mBtnTodayFood;
    ViewPager mVpFood;

    /**
     * Kept as a field so onActivityResult can forward results to the week page, which means it
     * must be the same instance the pager actually shows.
     */
    private WeekRecipeFragment mWeekRecipeFragment;

    public static void StartAct(Context lContext) {
        lContext.startActivity(new Intent(lContext, EditRecipeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_recipe);
        ButterKnife.bind(this);

        setNavbarTitle(mContext.getString(R.string.edit_recipe));
        setRightImageStaus(View.GONE);
        setRightText(getString(R.string.add));
        setRightTextColor(R.color.deep_blue);
        // Only the week button is turned white here because page 0 is shown first; later switches
        // are restyled by onPageSelected.
        mBtnWeekRecipe.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        // FragmentPagerAdapter tags each fragment it adds as "android:switcher:<pager
        // id>:<position>". After the activity is recreated, it reuses the fragment found under
        // that tag instead of calling getItem. Looking up position 0 first makes
        // mWeekRecipeFragment the restored instance the pager displays, so forwarded results reach
        // it; a fresh instance would never be attached.
        Fragment lRestoredWeek = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + mVpFood.getId() + ":0");
        mWeekRecipeFragment = lRestoredWeek instanceof WeekRecipeFragment
                ? (WeekRecipeFragment) lRestoredWeek : new WeekRecipeFragment();
        TodayFoodFragment mTodayFoodFragment = new TodayFoodFragment();
        // The list order defines the page indices that every listener below assumes: 0 is the week
        // recipe and 1 is today's food.
        List<BaseFragment> listFragment = new ArrayList<>();
        listFragment.add(mWeekRecipeFragment);
        listFragment.add(mTodayFoodFragment);
        VpAdapter mVpAdapter = new VpAdapter(getSupportFragmentManager(), listFragment);
        mVpFood.setAdapter(mVpAdapter);
        mBtnWeekRecipe.setSelected(true);
        setWidgetListener();
    }


    private void setWidgetListener() {
        // Button clicks only move the pager. Button styling is changed in onPageSelected, which
        // also fires when the user swipes.
        mBtnWeekRecipe.setOnClickListener(v -> mVpFood.setCurrentItem(0));
        mBtnTodayFood.setOnClickListener(v -> mVpFood.setCurrentItem(1));
        mVpFood.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mVpFood.setCurrentItem(position);
                // Position 0 highlights the week button. Any other position, which with two pages
                // means 1, highlights the today button; the selected button gets white text and
                // the other gets color33.
                if (position == 0) {
                    mBtnWeekRecipe.setSelected(true);
                    mBtnTodayFood.setSelected(false);
                    mBtnWeekRecipe.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    mBtnTodayFood.setTextColor(mContext.getResources().getColor(R.color.color33));
                } else {
                    mBtnWeekRecipe.setSelected(false);
                    mBtnTodayFood.setSelected(true);
                    mBtnWeekRecipe.setTextColor(mContext.getResources().getColor(R.color.color33));
                    mBtnTodayFood.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onRightImgClick(View v) {
        super.onRightImgClick(v);
        // The action depends on the visible page. Page 0 opens the edit screen with a null
        // argument, the "recipe" string and request code 0x000002. Page 1 opens the upload screen.
        if (mVpFood.getCurrentItem() == 0) {
            EducationPlantEditActivity.StartActForResult(mContext, null, "recipe", 0x000002);
        } else {
            UploadFoodImgActivity.StartAct(mContext);
        }
    }

    /**
     * vp适配器
     */
    static class VpAdapter extends FragmentPagerAdapter {
        /**
         * Holds the caller's list directly; the pager reads its pages from it by index.
         */
        List<BaseFragment> mFragmentList;

        VpAdapter(FragmentManager pFragmentManager, List<BaseFragment> pFragmentList) {
            super(pFragmentManager);
            mFragmentList = pFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Position must be below getCount, otherwise List.get throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }


        @Override
        public int getCount() {
            // A null list yields zero pages instead of a NullPointerException.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code; the null check skips forwarding if
        // the field was never set.
        if (mWeekRecipeFragment != null)
            mWeekRecipeFragment.onActivityResult(requestCode, resultCode, data);
    }
}
