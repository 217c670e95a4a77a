/*
 * Screen with two tabs, each a student list fragment: one built with the not-fed type and one with
 * the all-students type. initFragments must run before the pager adapter is built. Tab titles come
 * from a string array and are matched to the fragments by position.
 */
package net.dalretec.parents.view.medicine_feeding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.draberex.recyclerviewAdapter.BaseViewPagerAdapter;
import net.dalretec.parents.R;

public class FeetStudentListActivity extends NavigationBarActivity {


    TabLayout  mTabFeetStudentList;
    ViewPager mVpContainer;
    private List<BaseFragment> mFragmentList = new ArrayList<>();

    public static void StartAct(Context context) {
        context.startActivity(new Intent(context, FeetStudentListActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feet_student_list);
        ButterKnife.bind(this);
        setNavbarTitle("药品喂服");
        initView();
    }

    private void initView() {
        initFragments();
        String[] strings = mContext.getResources().getStringArray(R.array.medicine_feeding_student);

        /*TabLayout 关联 ViewPager*/
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(),
                mFragmentList, Arrays.asList(strings));

        mVpContainer.setAdapter(adapter);
        // The offscreen limit equals the number of titles, so every tab's fragment stays loaded
        // while switching tabs.
        mVpContainer.setOffscreenPageLimit(strings.length);
        mTabFeetStudentList.setupWithViewPager(mVpContainer, true);
    }

    private void initFragments() {
        // This order must match the order of the titles in the medicine_feeding_student array.
        mFragmentList.add(FeetStudentListFragment.newInstance("TYPE_NOT_FEET"));
        mFragmentList.add(FeetStudentListFragment.newInstance("TYPE_ALL_STUDENT"));
    }
}
