/*
 * Abstract base screen for the class album: a tab bar above a ViewPager. Subclasses supply the tab
 * titles and page fragments, and decide what happens on a tab click and a page change. onCreate
 * inflates the layout and binds the views with ButterKnife, then loadView wires the pager and the
 * tab bar from the arrays the subclass returns. Selecting a page highlights its tab and calls
 * scrollToPage; clicking a tab moves the pager only when topBarbarItemOnClick allows it.
 * UMShareAPI receives activity results and is released when the activity is destroyed.
 */
package net.dalretec.parents.album_module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.prirario.widget.TabBarView;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;
import net.zalrefen.CommentHelper;

public abstract class AlbumActivity extends NavigationBarActivity {

    /**
     * Assigned by AlbumActivity_ViewBinding during ButterKnife.bind in onCreate, and set back to
     * null by unbind.
     */
    TabBarView topBarView;
    ViewPager viewPager;

    /**
     * Upload type and maximum picture count that AlbumFragment's publish button passes to
     * PostCirCleActivity.
     */
    public static final String mUploadImgType = "album";
    public static final int mUploadImgMaxNum = 50;

    private CommentHelper commentHelper;
    /**
     * Index of the selected page, updated by onPageSelected; it starts at 0, so the first tab is
     * selected when the view loads.
     */
    private int currentPage = 0;
    /**
     * Filled by loadView from the subclass. The title count sets both the page count and the tab
     * count.
     */
    protected String[] topBarTitles;
    protected Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Must come before loadView, which uses the bound viewPager and topBarView.
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.classes_album));
        setRightImage(null, View.GONE);
        loadView();
    }

    protected void loadView() {
        // Titles and fragments are loaded before the adapter is set, because the adapter reads
        // both arrays for its count and its items.
        topBarTitles = loadTopBarTitles();
        fragments = loadFragments();
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(currentPage);
        topBarView.setOnItemClickListener(topBarItemClickListener());
        topBarView.setAdapter(topBarAdapter());
        // Selects the tab directly, because setting the pager position here does not pass through
        // the tab click listener.
        topBarView.selectItem(currentPage);
    }

    protected abstract String[] loadTopBarTitles();

    protected abstract Fragment[] loadFragments();

    /**
     * The page count comes from topBarTitles while the items come from fragments, so the two
     * arrays must match index for index.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments[position] : null;
        }

        @Override
        public int getCount() {
            return topBarTitles != null ? topBarTitles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topBarTitles[position];
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs both for swipes and for setCurrentItem after a tab click; the tab highlight
            // follows the page, and the subclass is told through scrollToPage.
            currentPage = position;
            topBarView.selectItem(currentPage);
            scrollToPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    protected TabBarView.OnItemClickListener topBarItemClickListener() {

        return new TabBarView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The subclass can veto the switch: if topBarbarItemOnClick returns false, the
                // pager stays on its current page.
                if (topBarbarItemOnClick(position)) viewPager.setCurrentItem(position);
            }
        };

    }

    /**
     * Gives each tab two looks: getOnView for the selected tab (black text, underline shown) and
     * getOffView for the others (color99 text, underline hidden). Both reuse convertView when one
     * is passed and inflate tab_cell_community only when it is null.
     */
    protected TabBarView.TabBarAdapter topBarAdapter() {

        return new TabBarView.TabBarAdapter() {
            @Override
            public int getCount() {
                return topBarTitles != null ? topBarTitles.length : 0;
            }

            @Override
            public View getOnView(int position, View convertView) {
                if (convertView == null)
                    convertView = View.inflate(mContext, R.layout.tab_cell_community, null);
                TextView tv_tab_name = (TextView) convertView.findViewById(R.id.tv_tab_name);
                tv_tab_name.setText(topBarTitles[position]);
                tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                return convertView;
            }

            @Override
            public View getOffView(int position, View convertView) {
                if (convertView == null)
                    convertView = View.inflate(mContext, R.layout.tab_cell_community, null);
                TextView tv_tab_name = (TextView) convertView.findViewById(R.id.tv_tab_name);
                tv_tab_name.setText(topBarTitles[position]);
                tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.color99));
                convertView.findViewById(R.id.line).setVisibility(View.GONE);

                return convertView;
            }

            @Override
            public void onFocus(View focusView, boolean focus) {

            }
        };

    }

    /**
     * Return true to let a tab click switch the pager to that position.
     */
    protected abstract boolean topBarbarItemOnClick(int position);

    /**
     * Called after every page selection with the new index.
     */
    protected abstract void scrollToPage(int position);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to UMShareAPI after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}
