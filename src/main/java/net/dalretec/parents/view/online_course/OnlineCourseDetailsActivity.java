/*
 * Shows a course with a video player, three tabs and a buy button, and subclasses adjust it
 * through getFrom, onFragmentsCreated, loadPurchased and updatePurchased. Loading is a chain:
 * loadDetails fetches mDetail, its arrival fills the intro tab and calls loadPurchased, and that
 * answer calls updatePurchased to unlock the tabs and set the buy button. Buying runs through
 * onClick, then for non-teachers a student picker that answers through onActivityResult, then buy.
 * A zero-price order is opened and the details are reloaded; any other price creates an order and,
 * after a token refresh, requests the payment parameters for it. onRestart runs the chain again,
 * so a finished payment shows as purchased.
 */
package net.dalretec.parents.view.online_course;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.prirario.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.HttpItem;
import net.draberex.NavigationBarActivity;
import net.brisarex.ClientHelper;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.VPFragmentPagerAdapter;
import net.dalretec.parents.bean.online_course.CurriculumCurriculumDetailsEntity;
import net.dalretec.parents.bean.online_course.ListAppUserCurriculumEntity;
import net.dalretec.parents.bean.online_course.OrderCreateEntity;
import net.utils.ToastUtils;

/**
 * 课程详情（未购买时的浏览页）：上方播放区，下方 介绍/目录/课件 三个页签，底部购买。
 * 课程在用户已购课程列表里即为已购买。家长购买前先选孩子；免费课程直接开通，收费课程下单后进支付页
 */
public class OnlineCourseDetailsActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    /**
     * Protected, so subclasses can read the same course id key.
     */
    protected static final String sCourseId = "ONLINE_COURSE_ID";
    /**
     * Request code that onActivityResult checks before acting on the student picker's answer.
     */
    private static final int REQUEST_SELECT_STUDENT = 50016;

    VideoView mVvOnlineCourse;
    TextView mTvVideoTitle;
    TabLayout mTlDetails;
    ViewPager mVpDetails;
    TextView mTvBuy;

    protected String mOnlineCourseId;
    protected OnlineCourseIntroFragment mIntroFragment;
    protected OnLineCoursemCatalogFragment mCatalogFragment;
    protected OnLineCoursewareFragment mCoursewareFragment;
    /**
     * Null until the first details response arrives. buy and updatePurchased both read its price,
     * so they depend on that response.
     */
    private CurriculumCurriculumDetailsEntity.ResultBean mDetail;

    public static void StartAct(Context context, String id) {
        Intent intent = new Intent(context, OnlineCourseDetailsActivity.class);
        intent.putExtra(sCourseId, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_course_details);
        setNavbarTitle("课程详情");
        setRightImageStaus(View.GONE);
        mOnlineCourseId = getIntent().getStringExtra(sCourseId);
        mVvOnlineCourse = (VideoView) findViewById(R.id.vv_online_course);
        mTvVideoTitle = (TextView) findViewById(R.id.tv_online_course_video_title);
        mTlDetails = (TabLayout) findViewById(R.id.tl_online_course_details);
        mVpDetails = (ViewPager) findViewById(R.id.vp_online_course_details);
        mTvBuy = (TextView) findViewById(R.id.tv_online_course_buy);
        // Gives the player the standard on-screen playback controls.
        mVvOnlineCourse.setMediaController(new MediaController(this));
        mTvBuy.setOnClickListener(this);
        // The fragments exist before the request goes out, so the details response can be handed
        // to mIntroFragment.
        initFragments();
        loadDetails();
    }

    /**
     * 浏览者身份：本页为 "VISITOR"，已购买页为 "OWNER"
     */
    protected String getFrom() {
        return "VISITOR";
    }

    private void initFragments() {
        // getFrom is called here, inside onCreate, so an override must return a value that needs
        // nothing set up later.
        mIntroFragment = OnlineCourseIntroFragment.newInstance(getFrom());
        mCatalogFragment = OnLineCoursemCatalogFragment.newInstance(mOnlineCourseId, getFrom());
        mCoursewareFragment = OnLineCoursewareFragment.newInstance(mOnlineCourseId, getFrom());
        // The hook runs after the fragments exist but before they are added to the adapter.
        onFragmentsCreated();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mIntroFragment);
        fragments.add(mCatalogFragment);
        fragments.add(mCoursewareFragment);
        VPFragmentPagerAdapter adapter = new VPFragmentPagerAdapter(getSupportFragmentManager(), new WeakReference<>(this), fragments);
        adapter.setTitles(Arrays.asList("介绍", "目录", getString(R.string.service_courseware)));
        mVpDetails.setAdapter(adapter);
        // 三页都保留，详情返回时介绍页已经建好
        mVpDetails.setOffscreenPageLimit(fragments.size());
        mTlDetails.setupWithViewPager(mVpDetails);
    }

    /**
     * 页签 Fragment 建好、还未显示时调用，子类在这里给目录传入已有数据
     */
    protected void onFragmentsCreated() {
    }

    protected void loadDetails() {
        // Its response is handled in the CurriculumCurriculumDetails case, which goes on to
        // loadPurchased.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.CurriculumCurriculumDetails, null);
        DataLoader.getInstance(mContext).curriculumDetails(subscriber, mOnlineCourseId);
    }

    /**
     * 取用户已购课程，看本课程是否在其中
     */
    protected void loadPurchased() {
        // The answer counts the course as purchased when any entry's id matches mOnlineCourseId.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.CurriculumListAppUserCurriculum, null);
        DataLoader.getInstance(mContext).listAppUserCurriculum(subscriber);
    }

    @Override
    protected void onRestart() {
        // onRestart runs only after the activity was stopped, for example when coming back from
        // the payment page; fetching the details again also repeats the purchase check.
        super.onRestart();
        // 从支付页回来时刷新购买状态
        loadDetails();
    }

    /**
     * 目录里点了某一课时，播放它
     */
    public void playChangeUrl(String url, String title) {
        // Replaces whatever was playing and starts the new video at once; the title is shown above
        // the player.
        mTvVideoTitle.setText(title);
        mVvOnlineCourse.setVideoURI(Uri.parse(url));
        mVvOnlineCourse.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_online_course_buy) {
            // 家长要先选给哪个孩子买，老师直接买
            if (KindergartenApplication.getInstance().isTeacher()) {
                // A teacher's order carries a null student number.
                buy(null);
            } else {
                // The picker answers through onActivityResult, which acts only on
                // REQUEST_SELECT_STUDENT with RESULT_OK.
                SelectStudentActivity.StartActForResult(this, mOnlineCourseId);
            }
        }
    }

    private void buy(String studentNo) {
        // The same price is passed to getCentToYuan for the button label; exactly 0 takes the
        // free-order path and skips payment.
        if (mDetail.getPrice() == 0) {
            ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.CurriculumOrderZeroPay, null);
            DataLoader.getInstance(mContext).curriculumOrderZeroPay(subscriber, mOnlineCourseId, studentNo);
        } else {
            ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.CurriculumOrderCreate, null);
            DataLoader.getInstance(mContext).curriculumOrderCreate(subscriber, mOnlineCourseId, studentNo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data does nothing; the STUDENT_NO extra becomes the
        // order's student.
        if (requestCode == REQUEST_SELECT_STUDENT && resultCode == RESULT_OK && data != null) {
            buy(data.getStringExtra("STUDENT_NO"));
        }
    }

    /**
     * The label is set even when the button is hidden, so it is already correct if a later check
     * shows it again.
     */
    protected void updatePurchased(boolean purchased) {
        mCatalogFragment.setPurchased(purchased);
        mCoursewareFragment.setPurchased(purchased);
        mTvBuy.setVisibility(purchased ? View.GONE : View.VISIBLE);
        mTvBuy.setText("立即购买 " + Utils.getCentToYuan(mContext, mDetail.getPrice()));
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {
        switch (type) {
            case CurriculumCurriculumDetails:
                // A null result stops the chain, and the purchase check is not run.
                if (data instanceof CurriculumCurriculumDetailsEntity && ((CurriculumCurriculumDetailsEntity) data).getResult() != null) {
                    mDetail = ((CurriculumCurriculumDetailsEntity) data).getResult();
                    mIntroFragment.updateView(mDetail);
                    // The course name becomes the video title only when no title is set yet, so a
                    // title from playChangeUrl survives a reload.
                    if (mTvVideoTitle.getText().length() == 0) {
                        mTvVideoTitle.setText(mDetail.getName());
                    }
                    loadPurchased();
                }
                break;
            case CurriculumListAppUserCurriculum:
                if (data instanceof ListAppUserCurriculumEntity) {
                    // Starts as false, so a null list or no matching id means not purchased;
                    // TextUtils.equals also accepts null ids.
                    boolean purchased = false;
                    List<ListAppUserCurriculumEntity.ResultBean> list = ((ListAppUserCurriculumEntity) data).getResult();
                    if (list != null) {
                        for (ListAppUserCurriculumEntity.ResultBean bean : list) {
                            if (TextUtils.equals(bean.getId(), mOnlineCourseId)) {
                                purchased = true;
                                break;
                            }
                        }
                    }
                    updatePurchased(purchased);
                }
                break;
            case CurriculumOrderZeroPay:
                // After a free order, the details are reloaded; this repeats the purchase check,
                // which hides the buy button once the course is in the user's list.
                if (data instanceof HttpItem) {
                    ToastUtils.show("购买成功");
                    loadDetails();
                }
                break;
            case CurriculumOrderCreate:
                if (data instanceof OrderCreateEntity) {
                    // The id returned by order creation is passed to getBasePayParam once the
                    // token refresh finishes; when the user comes back, onRestart reloads the
                    // state.
                    String orderId = ((OrderCreateEntity) data).getResult();
                    // 支付参数接口要课程 token，先刷新 token
                    ClientHelper.getClassToken(mContext, () -> ClientHelper.getBasePayParam(mContext, orderId));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        super.onApiError(result, type, tag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused when the screen leaves the foreground; nothing here starts it again
        // on return.
        if (mVvOnlineCourse.isPlaying()) {
            mVvOnlineCourse.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class finishes destroying the activity.
        mVvOnlineCourse.stopPlayback();
        super.onDestroy();
    }
}
