/*
 * Supplies a ViewPager with a fixed set of fragments, copied from the constructor's list, plus tab
 * titles given separately through setTitles. The page count follows the fragment list only. Titles
 * are looked up by the same index, so they must cover every page.
 */
package net.dalretec.parents.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VPFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * setTitles appends rather than replaces, so calling it twice leaves the earlier titles at the
     * front.
     */
    private List<String> mTitleList = new ArrayList<>();

    WeakReference<? extends Activity> mAct;

    public VPFragmentPagerAdapter(FragmentManager fm, WeakReference<? extends Activity> mAct, List<? extends Fragment> list) {
        super(fm);
        this.mAct = mAct;
        // The fragments are copied into the adapter's own list, so later changes to the caller's
        // list do not alter the pages.
        this.fragmentList.addAll(list);
    }

    public void setTitles(List<String> list) {
        mTitleList.addAll(list);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException when fewer titles than fragments have been set.
        return mTitleList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

}
