/*
 * Builds the find screen: a ViewPager of three child fragments, with a TabBarView kept in step
 * with it. Picking a tab moves the pager, and settling on a page selects the matching tab. The "my
 * application" link shows only on the last tab and opens ActivityApplyActivity. Choosing the
 * outdoor page as a non-teacher marks that fragment visible and shows its login dialog. The top
 * bar is padded and grown by the status bar height.
 */
package net.dalretec.parents.view.outdoor;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prirario.widget.TabBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.moment_module.adapter.CustomFragmentAdapter;

/**
 * 发现
 */

public class FindFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabBarView.OnItemSelectedListener {

    @BindView(R.id.navbar_id)
    ViewGroup navbar_v;
    @BindView(R.id.tbv_find)
    TabBarView mTabBarView;
    @BindView(R.id.vp_find)
    ViewPager mViewPager;
    @BindView(R.id.tv_my_application)
    TextView mTvMyApplication;

    /**
     * Read from the find_tab_name array. Tab positions map one to one onto mFragments, so the
     * array order must match the order in getFragments.
     */
    private List<String> tabNames;
    private List<BaseFragment> mFragments;
    private TabBarView.TabBarAdapter tabAdapter;

    /**
     * Kept as fields so that onPageSelected can reach the outdoor fragment directly.
     */
    private ParentingStoryFragment mParentingStoryFragment;
    private TodayStoryFragment mTodayStoryFragment;
    private OutdoorFragment mOutdoorFragment;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_find, null);
    }

    @Override
    public void initView() {
        String[] tabNamesList = getResources().getStringArray(R.array.find_tab_name);
        tabNames = new ArrayList<>(Arrays.asList(tabNamesList));


        mFragments = getFragments();

        mViewPager.setAdapter(new CustomFragmentAdapter(getChildFragmentManager(), mFragments));
        mViewPager.addOnPageChangeListener(this);

        tabAdapter = new TabBarView.TabBarAdapter() {
            @Override
            public int getCount() {
                return tabNames.size();
            }

            @Override
            public View getOnView(int position, View convertView) {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.tab_cell_community, null);
                }
                TextView tv = (TextView) convertView.findViewById(R.id.tv_tab_name);
                tv.setText(tabNames.get(position));
                tv.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                View line = convertView.findViewById(R.id.line);
                line.setVisibility(View.VISIBLE);
                return convertView;
            }

            @Override
            public View getOffView(int position, View convertView) {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.tab_cell_community, null);
                }
                TextView tv = (TextView) convertView.findViewById(R.id.tv_tab_name);
                tv.setText(tabNames.get(position));
                tv.setTextColor(mContext.getResources().getColor(R.color.color99));
                View line = convertView.findViewById(R.id.line);
                line.setVisibility(View.GONE);
                return convertView;
            }

            @Override
            public void onFocus(View convertView, boolean isFocus) {

            }
        };

        mTabBarView.setAdapter(tabAdapter);
        mTabBarView.setOnItemSelectedListener(this);
        // The first tab starts out selected.
        mTabBarView.selectItem(0);

        mTvMyApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityApplyActivity.startTargetActivity(mContext);
            }
        });

        setupNavbarHeight();
    }

    /**
     * 根据状态栏的高度，动态设置titlebar高度
     */
    private void setupNavbarHeight() {
        int height = NavigationBarActivity.getStatusBarHeight(mContext);
        navbar_v.setPadding(0, height, 0, 0);
        ViewGroup.LayoutParams layoutParams = navbar_v.getLayoutParams();
        // For example, a 48 px bar on a 24 px status bar becomes 72 px tall, with its content
        // pushed down 24 px.
        layoutParams.height += height;
        navbar_v.setLayoutParams(layoutParams);
    }


    private List<BaseFragment> getFragments() {
        List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
        mParentingStoryFragment = new ParentingStoryFragment();
        mTodayStoryFragment = new TodayStoryFragment();
        mOutdoorFragment = new OutdoorFragment();
        fragmentList.add(mParentingStoryFragment);
        fragmentList.add(mTodayStoryFragment);
        // The outdoor page starts out not user-visible. onPageSelected turns the hint on for
        // non-teachers.
        mOutdoorFragment.setUserVisibleHint(false);
        fragmentList.add(mOutdoorFragment);
        return fragmentList;
    }

    @Override
    public void onItemSelected(int position) {
        // The page change is animated, and onPageSelected then runs for the new page.
        mViewPager.setCurrentItem(position, true);
    }

    /**
     * Lets callers outside the fragment switch tabs; it goes through the same tab selection as a
     * user tap.
     */
    public void setSelect(int pos) {
        mTabBarView.selectItem(pos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 2 is the outdoor fragment. Each time a non-teacher lands on it, the fragment is
        // marked visible and its login dialog is shown.
        if (position == 2 && !KindergartenApplication.getInstance().isTeacher()) {
            mOutdoorFragment.setUserVisibleHint(true);
            mOutdoorFragment.showLoginDialog();
        }
        mTabBarView.selectItem(position);
        // INVISIBLE keeps the link's space in the layout on the other tabs, and setting clickable
        // to false stops taps while it is hidden.
        mTvMyApplication.setVisibility(tabNames.size() - 1 == position ? View.VISIBLE : View.INVISIBLE);
        mTvMyApplication.setClickable(tabNames.size() - 1 == position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
