/*
 * Shows three week images (last, this, next) in a ViewPager that is kept in step with a radio
 * group. The plan is fetched for the stored school id on every resume, and the result loads the
 * three URLs into fixed ImageViews. Those URLs are kept in mImgList in page order for the photo
 * viewer and for the placeholder check. The upload button shows when there is no login info or the
 * user is a teacher, and it opens the plan list screen.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.TeachingPlan;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.zalrefen.NestRadioGroup;
import net.zalrefen.PhotoViewer;

/**
 * 教学计划
 */

public class EducationPlanActivity extends NavigationBarActivity implements
        SubscriberOnNextListener {
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.rb_last_week)
    RadioButton mRbLastWeek;

    @BindView(R.id.rb_this_week)
    RadioButton mRbThisWeek;

    @BindView(R.id.rb_next_week)
    RadioButton mRbNextWeek;

    @BindView(R.id.radioGroup)
    NestRadioGroup mRadioGroup;

    @BindView(R.id.placeholder_view_id)
    View placeholder_view;


    private String mSchoolId;
    /**
     * Latest plan from the server; while it is null, radio changes restyle the buttons but do not
     * move the pager.
     */
    private TeachingPlan.SubPlan mSubPlan;

    /**
     * Exactly three pages, index 0 for last week, 1 for this week and 2 for next week; built once
     * in initView and reused by the adapter.
     */
    private ArrayList<ImageView> mViewList;

    /**
     * URLs in the same order as the pages; null until the first result arrives.
     */
    private ArrayList<String> mImgList;

    public static void startTargetActivity(Activity activity) {
        Intent intent = new Intent(activity, EducationPlanActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_plan);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.education_plan));
        setRightImage(R.mipmap.icon_upload, 0);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The plan is fetched again on each resume, including on return from the list screen.
        getTeachingPlan();
    }

    private void getTeachingPlan() {
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.teachingPlan, null);
        DataLoader.getInstance(mContext).teachingPlan(mSubscriber, mSchoolId);
    }

    private void initView() {
        AppUserInfo userInfo = DataLoader.getInstance(mContext).getLoginInfo();
        if (userInfo == null) {
            // With no login info, the upload button is shown just as it is for a teacher.
            setRightImageStaus(View.VISIBLE);
        } else {
            if (KindergartenApplication.getInstance().isTeacher()) {
                setRightImageStaus(View.VISIBLE);
            } else {
                setRightImageStaus(View.GONE);
            }
        }
        mSchoolId = SharedPreferenceHandler.getSchoolId(this);
        if (mSchoolId == null) {
            // Without a school id the rest of setup is skipped: no listeners, pages or adapter.
            // mViewList then stays null, which makes onApiResult ignore results.
            return;
        }

        mRadioGroup.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Every button is restyled on each change: the checked one gets the blue circle
                // and white text, and the others get no background and grey text.
                for (int i = 0; i < group.getChildCount(); i++) {
                    CompoundButton rb = (CompoundButton) group.getChildAt(i);
                    if (rb.isChecked()) {
                        rb.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_blue_circule));
                        rb.setTextColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        rb.setBackgroundDrawable(null);
                        rb.setTextColor(getResources().getColor(R.color.color99));
                    }
                    if (mSubPlan != null) {
                        if (checkedId == R.id.rb_last_week) {
                            viewpager.setCurrentItem(0);
                        } else if (checkedId == R.id.rb_this_week) {
                            viewpager.setCurrentItem(1);
                        } else if (checkedId == R.id.rb_next_week) {
                            viewpager.setCurrentItem(2);
                        }
                    }

                }
            }
        });

        mViewList = new ArrayList<>();
        // Three pages, matching the three URLs in a plan.
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(mContext);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before any plan has loaded do nothing.
                    if (mImgList == null || mImgList.size() == 0) return;

                    PhotoViewer photoViewer = new PhotoViewer(v.getContext(),
                            viewpager.getCurrentItem());
                    photoViewer.setStringListPath(mImgList);
                    photoViewer.showPhotoViewer(v);
                }
            });
            mViewList.add(imageView);
        }

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(mViewList.get(position));
                return mViewList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return super.getPageTitle(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached; it stays in mViewList for reuse.
                container.removeView(mViewList.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewpager.setAdapter(pagerAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mRadioGroup.check(R.id.rb_last_week);
                        break;
                    case 1:
                        mRadioGroup.check(R.id.rb_this_week);
                        break;
                    case 2:
                        mRadioGroup.check(R.id.rb_next_week);
                        break;
                }
                //显示占位图
                if (mImgList != null && mImgList.size() > 0) {
                    // The page position 0–2 indexes mImgList directly, because both hold three
                    // entries in page order.
                    placeholder(mImgList.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The view starts on this week. mSubPlan is still null here, so the radio listener won't
        // move the pager, and the pager is set explicitly.
        mRadioGroup.check(R.id.rb_this_week);
        viewpager.setCurrentItem(1);
    }


    @Override
    public void onRightImgClick(View v) {
        super.onRightImgClick(v);
        EducationListActivity.StartAct(mContext, EducationListActivity.EDUCATION_PLANT);
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {

        switch (type) {
            case teachingPlan:
                // The mViewList check skips results when initView returned early for lack of a
                // school id.
                if (data instanceof TeachingPlan && mViewList != null) {
                    mSubPlan = ((TeachingPlan) data).teachingPlan;
                    GlideLoader.loadNoError(mContext, mViewList.get(0), mSubPlan.lastWeek);
                    GlideLoader.loadNoError(mContext, mViewList.get(1), mSubPlan.thisWeek);
                    GlideLoader.loadNoError(mContext, mViewList.get(2), mSubPlan.nextWeek);
                    mImgList = new ArrayList<>();
                    mImgList.add(mSubPlan.lastWeek);
                    mImgList.add(mSubPlan.thisWeek);
                    mImgList.add(mSubPlan.nextWeek);
                    // The placeholder is set for this week's image on each result.
                    placeholder(mImgList.get(1));
                }
                break;
        }
    }

    private void placeholder(String imgUrl) {
        // A null or empty URL shows the placeholder; any other value hides it.
        placeholder_view.setVisibility(TextUtils.isEmpty(imgUrl) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onApiError(ApiResult ret, ApiType type, Object tag) {
        super.onApiError(ret, type, tag);

    }
}
