/*
 * Serves a fixed list of prebuilt page views to a ViewPager, adding a view to the container when
 * its page is instantiated and removing it when the page is destroyed. The view itself is the page
 * key, so the list must not change while it is shown.
 */
package com.prirario.module.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表情分页，每页是一个已建好的 View
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private final List<View> _views;

    public EmojiPagerAdapter(List<View> views) {
        _views = views;
    }

    @Override
    public int getCount() {
        return _views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = _views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
