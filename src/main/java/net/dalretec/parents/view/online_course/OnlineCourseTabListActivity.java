/*
 * Shows courses by category as tabs over a ViewPager. There is one OnlineCourserTabListFragment
 * per category, plus a leading "全部" entry with an empty id. initData builds mTypeList from the
 * intent, creates the tabs, fragments and adapter, then picks the starting page. The popup click
 * handler and the page listener keep each entry's select flag matching the current page. Because
 * mTypeList is shared by the popup, both listeners and initData, its order must match the tabs and
 * fragments.
 */
package net.dalretec.parents.view.online_course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.draberex.recyclerviewAdapter.BaseViewPagerAdapter;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.CurriculumIndex;
import net.dalretec.parents.view.online_course.view.OnlineCourseSelectTypePopWindow;

/**
 * Description：课程分类标签列表列表
 */
public class OnlineCourseTabListActivity extends NavigationBarActivity {
    @BindView(R.id.tl_tab_type)
    TabLayout mTlType;
    @BindView(R.id.fl_select)
    FrameLayout mFlSelect;
    @BindView(R.id.vp_online_course)
    ViewPager mVpOnlineCourse;
    /**
     * Holds one fragment per mTypeList entry, in the same order; all of them are created at once
     * in initData.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private OnlineCourseSelectTypePopWindow mOnlineCourseSelectTypePopWindow;
    private List<CurriculumIndex.ResultBean.TypeListBean> mTypeList;

    /**
     * @param context
     * @param mAllTypeList        标签列表
     * @param currentIndex        从第几个标签开始展示
     */
    public static void StartAct(Context context, ArrayList<CurriculumIndex.ResultBean.TypeListBean> mAllTypeList, int currentIndex) {
        Intent intent = new Intent(context,OnlineCourseTabListActivity.class);
        intent.putParcelableArrayListExtra("ONLINE_COURSE_TYPE_LIST",mAllTypeList);
        intent.putExtra("ONLINE_COURSE_CURRENT_TYPE_INDEX",currentIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavbarTitle("课程分类");
        setContentView(R.layout.activity_online_course_tab_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mOnlineCourseSelectTypePopWindow = new OnlineCourseSelectTypePopWindow();
        initListener();
        initData();
    }

    private void initListener() {
        mFlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//分类列表
                // The popup gets the same list whose select flags the listeners keep up to date.
                mOnlineCourseSelectTypePopWindow.showPop(OnlineCourseTabListActivity.this,mTypeList);
            }
        });
        mOnlineCourseSelectTypePopWindow.setOnItemClickListener(new OnlineCourseSelectTypePopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks only the chosen entry as selected and moves the pager to that position.
                int size = mTypeList.size();
                for (int i = 0; i < size; i++) {
                    boolean isShow;
                    if (i == position) {
                        isShow = true;
                    } else {
                        isShow = false;
                    }
                    mTypeList.get(i).setSelect(isShow);
                    mVpOnlineCourse.setCurrentItem(position);
                }
            }
        });
        mVpOnlineCourse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the flags in step too. For example, landing on page 2 sets entry 2
                // to true and all others to false.
                int size = mTypeList.size();
                for (int i = 0; i < size;i++){
                    boolean isShow;
                    if (i == position) {
                        isShow = true;
                    } else {
                        isShow = false;
                    }
                    mTypeList.get(i).setSelect(isShow);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        int position = -1;
        if (intent != null){
            // "全部" is placed at index 0, so every category from the caller moves up by one index
            // here.
            mTypeList = new ArrayList<CurriculumIndex.ResultBean.TypeListBean>();
            //添加"全部"
            CurriculumIndex.ResultBean.TypeListBean defaultBean = new CurriculumIndex.ResultBean.TypeListBean();
            defaultBean.setId("");
            defaultBean.setName("全部");
            mTypeList.add(defaultBean);
            mTypeList.addAll(intent.getParcelableArrayListExtra("ONLINE_COURSE_TYPE_LIST"));

            // Defaults to -1 when the caller passed no index.
            position = intent.getIntExtra("ONLINE_COURSE_CURRENT_TYPE_INDEX",-1);
        }

        List<String> tabList = new ArrayList<>();
        for (CurriculumIndex.ResultBean.TypeListBean typeListBean : mTypeList) {
            tabList.add(typeListBean.getName());
            mTlType.addTab(mTlType.newTab().setText(typeListBean.getName()));
            mFragmentList.add(OnlineCourserTabListFragment.newInstance(typeListBean.getId(),"TYPE_LIST"));//fragment 一次性全部加载
        }

        mVpOnlineCourse.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(),mFragmentList, tabList));
        // tabList passes the same names to the adapter that were used for the tabs added above.
        mTlType.setupWithViewPager(mVpOnlineCourse);

        // Index mapping: -1 or 5 opens tab 0, and any other index n opens tab n+1. For example,
        // index 2 on the home row opens tab 3 here.
        if (position != -1){
            if (position == 5){
                mTypeList.get(0).setSelect(true);
                mVpOnlineCourse.setCurrentItem(0);
            }else {
                mTypeList.get(position + 1).setSelect(true);
                mVpOnlineCourse.setCurrentItem(position + 1);
            }
        }else {
            mTypeList.get(0).setSelect(true);
            mVpOnlineCourse.setCurrentItem(0);
        }
    }
}
