/*
 * Serves a fixed list of fragments to a ViewPager, one per page, with an optional parallel list of
 * titles for tabs.
 */
package net.draberex.recyclerviewAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器，可带每页的标题（供TabLayout使用）
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragmentList;
    private List<String> mTitleList;

    /**
     * Without titles, every page falls back to the base title.
     */
    public BaseViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    public BaseViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> titleList) {
        super(fm);
        mFragmentList = fragmentList;
        mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be inside the fragment list; otherwise List.get throws.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional and may be shorter than the fragment list; missing entries fall back
        // to PagerAdapter's default, which returns null.
        if (mTitleList != null && position < mTitleList.size()) {
            return mTitleList.get(position);
        }
        return super.getPageTitle(position);
    }
}
