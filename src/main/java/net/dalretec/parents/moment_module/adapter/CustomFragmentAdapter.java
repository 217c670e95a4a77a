/*
 * Adapts a fixed list of fragments to a pager; page n is item n of the caller's list.
 */
package net.dalretec.parents.moment_module.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import net.draberex.BaseFragment;

/**
 * 固定一组 Fragment 的页面适配器，页序即列表顺序
 */
public class CustomFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list itself, not a copy. A later change to that list changes what getItem
     * and getCount return.
     */
    private List<BaseFragment> mFragments;

    public CustomFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
