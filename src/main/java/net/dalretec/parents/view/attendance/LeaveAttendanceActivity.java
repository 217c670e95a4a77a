/*
 * Shows a three-page leave and attendance screen whose tab labels, pages and floating "apply for
 * leave" icon depend on whether the current user is a teacher. onCreate inflates the layout, fills
 * the view fields through ButterKnife, builds the pages in init, and then links pager swipes to
 * the tab styling in initListener. Tab taps go through onClick, which moves the pager and restyles
 * the tabs. Results from activities started for a result go through onActivityResult, which passes
 * each request code to its fragment only while that fragment's page is on screen.
 */
package net.dalretec.parents.view.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.draberex.recyclerviewAdapter.BaseViewPagerAdapter;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;

/**
 * 描述：请假签到activity
 */
public class LeaveAttendanceActivity extends NavigationBarActivity implements SubscriberOnNextListener {


    /**
     * View fields filled by LeaveAttendanceActivity_ViewBinding during ButterKnife.bind and set
     * back to null by its unbind, so none of them can be used before bind runs.
     */
    RelativeLayout mRlLeaveReview;
    TextView mTvLeaveReview;
    View mVLeaveReview;
    RelativeLayout mRlAttendanceRollCall;
    TextView mTvAttendanceRollCall;
    View mVAttendanceRollCall;
    RelativeLayout mRlAttendanceConfirmation;
    TextView mTvAttendanceConfirmation;
    View mVAttendanceConfirmation;
    ViewPager mVpLeaveAttendance;
    ImageView mIvLeaveApplication;
    /**
     * Pages in pager order: index 0 is the review page, 1 the roll call page and 2 the
     * confirmation page; onPageSelected and onActivityResult read this list by those indexes.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Kept apart from the list because onActivityResult calls it directly, with no type check,
     * under request code 10001.
     */
    private LeaveReviewFragment mLeaveReviewFragment;

    /**
     * Starts the screen without extras and without asking for a result.
     */
    public static void StartAct(Context context) {
        Intent intent = new Intent(context, LeaveAttendanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_attendance);
        setNavbarTitle(getString(R.string.leave_attendance));
        // Binding has to happen before init, because init reads mTvLeaveReview, mVpLeaveAttendance
        // and mIvLeaveApplication, which stay null until bind fills them.
        ButterKnife.bind(this);

        init();
        initListener();
    }


    /**
     * The teacher check picks both the first tab's label and the variant of pages 1 and 2; page 0
     * is always a LeaveReviewFragment.
     */
    private void init() {
        if (KindergartenApplication.getInstance().isTeacher()) {
            mTvLeaveReview.setText(getString(R.string.leave_review));
        } else {
            mTvLeaveReview.setText(R.string.leave_online);
        }
        // Each restored call passes the same position the fragment takes in mFragmentList, so the
        // tag lookup and the list index always point at the same page.
        mLeaveReviewFragment = (LeaveReviewFragment) restored(0, LeaveReviewFragment.newInstance());
        mFragmentList.add(mLeaveReviewFragment);

        if (KindergartenApplication.getInstance().isTeacher()) {
            mFragmentList.add(restored(1, TeacherAttendanceRollCallFragment.newInstance()));
        } else {
            mFragmentList.add(restored(1, ParentAttendanceRollCallFragment.newInstance()));
        }

        if (KindergartenApplication.getInstance().isTeacher()) {
            mFragmentList.add(restored(2, TeacherAttendanceConfirmFragment.newInstance()));
        } else {
            mFragmentList.add(restored(2, ParentAttendanceConfirmFragment.newInstance()));
        }

        // The adapter shows the pages in list order, so the tab indexes 0 to 2 used in onClick and
        // updateTab match the list indexes.
        BaseViewPagerAdapter mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mVpLeaveAttendance.setAdapter(mPagerAdapter);
        // The offscreen limit equals the page count (3), so the pager keeps every page alive while
        // the user switches tabs.
        mVpLeaveAttendance.setOffscreenPageLimit(mFragmentList.size());
        // This repeats the page 0 rule from updateTab, because updateTab is not called at startup
        // and page 0 is the first page shown.
        mIvLeaveApplication.setVisibility(KindergartenApplication.getInstance().isTeacher() ? View.GONE : View.VISIBLE);
    }

    /**
     * The page the pager restored after recreation, which it shows instead of a new one, so that
     * results reach the page on screen.
     */
    private BaseFragment restored(int position, BaseFragment created) {
        // Builds the tag from the pager's view id and the position, for example
        // "android:switcher:<pagerId>:1" for the roll call page. If no fragment has that tag, as
        // on a first launch, the newly created fragment is returned; the new instance is built
        // either way.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + mVpLeaveAttendance.getId() + ":" + position);
        return fragment != null ? fragment : created;
    }

    private void initListener() {
        // Keeps the tab headers in line with the pager when the user swipes instead of tapping.
        mVpLeaveAttendance.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTab(position);

                // Only the teacher roll call page reloads its list each time it becomes the
                // selected page; the parent variant gets no call here.
                if(position == 1 && mFragmentList.get(1) instanceof TeacherAttendanceRollCallFragment) {
                    ((TeacherAttendanceRollCallFragment) mFragmentList.get(1)).loadList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_leave_review:
                mVpLeaveAttendance.setCurrentItem(0);
                updateTab(0);
                break;
            case R.id.rl_attendance_roll_call:
                mVpLeaveAttendance.setCurrentItem(1);
                updateTab(1);
                break;
            case R.id.rl_attendance_confirmation:
                mVpLeaveAttendance.setCurrentItem(2);
                updateTab(2);
                break;
            // This icon is reachable only where updateTab or init made it visible, meaning page 0
            // for a user who is not a teacher.
            case R.id.iv_leave_application:
                LeaveApplicationActivity.StartAct(mContext);
                break;
            default:
                break;
        }
    }


    /**
     * 更新tab
     *
     * @param position
     */
    private void updateTab(int position) {
        // The selected tab gets blue bold text and a visible underline; the other two get color33
        // normal text and hidden underlines. A position outside 0 to 2 changes nothing.
        switch (position) {
            case 0:
                mTvLeaveReview.setTextColor(mContext.getResources().getColor(R.color.blue_01A3FF));
                mTvAttendanceRollCall.setTextColor(mContext.getResources().getColor(R.color.color33));
                mTvAttendanceConfirmation.setTextColor(mContext.getResources().getColor(R.color.color33));
                mTvLeaveReview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvAttendanceRollCall.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvAttendanceConfirmation.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mVLeaveReview.setVisibility(View.VISIBLE);
                mVAttendanceRollCall.setVisibility(View.GONE);
                mVAttendanceConfirmation.setVisibility(View.GONE);
                // On page 0 the icon follows the same teacher rule as init; pages 1 and 2 always
                // hide it.
                mIvLeaveApplication.setVisibility(KindergartenApplication.getInstance().isTeacher() ? View.GONE : View.VISIBLE);
                break;
            case 1:
                mTvLeaveReview.setTextColor(mContext.getResources().getColor(R.color.color33));
                mTvAttendanceRollCall.setTextColor(mContext.getResources().getColor(R.color.blue_01A3FF));
                mTvAttendanceConfirmation.setTextColor(mContext.getResources().getColor(R.color.color33));
                mTvLeaveReview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvAttendanceRollCall.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvAttendanceConfirmation.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mVLeaveReview.setVisibility(View.GONE);
                mVAttendanceRollCall.setVisibility(View.VISIBLE);
                mVAttendanceConfirmation.setVisibility(View.GONE);
                mIvLeaveApplication.setVisibility(View.GONE);
                break;
            case 2:
                mTvLeaveReview.setTextColor(mContext.getResources().getColor(R.color.color33));
                mTvAttendanceRollCall.setTextColor(mContext.getResources().getColor(R.color.color33));
                mTvAttendanceConfirmation.setTextColor(mContext.getResources().getColor(R.color.blue_01A3FF));
                mTvLeaveReview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvAttendanceRollCall.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvAttendanceConfirmation.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mVLeaveReview.setVisibility(View.GONE);
                mVAttendanceRollCall.setVisibility(View.GONE);
                mVAttendanceConfirmation.setVisibility(View.VISIBLE);
                mIvLeaveApplication.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onApiResult(Object result, ApiType type, Object reqParam) {

    }
    @Override
    public void onApiError(ApiResult result, ApiType type, Object reqParam) {
        super.onApiError(result, type, reqParam);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped before routing. That includes a cancelled
        // picker or an activity closed with no result set.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A result is sent on only if its page is the current pager item, so a result that arrives
        // while another tab is showing is dropped. The fragment-type checks also mean 1001 reaches
        // only the teacher roll call page and 1002 only the parent confirmation page.
        switch (requestCode) {
            // roll call page
            case 1001:
                if (mVpLeaveAttendance.getCurrentItem() == 1) {
                    if(mFragmentList.get(1) instanceof TeacherAttendanceRollCallFragment){
                        mFragmentList.get(1).onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            // leave review page
            case 10001:
                // Request code 10001 is the one LeaveDetailActivity.StartAct uses. Because that
                // activity sets RESULT_OK on back press and after a successful submit, returning
                // from it while page 0 is showing always reaches the review fragment.
                if (mVpLeaveAttendance.getCurrentItem() == 0) {
                    mLeaveReviewFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            // attendance confirmation page
            case 1002:
                if (mVpLeaveAttendance.getCurrentItem() == 2) {
                    if(mFragmentList.get(2) instanceof ParentAttendanceConfirmFragment){
                        mFragmentList.get(2).onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            default:
                break;
        }
    }
}
