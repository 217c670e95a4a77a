/*
 * Shows one staff member's portrait, name and HTML introduction, fetched by the id passed in the
 * launch intent. onCreate binds views, builds the web view and hides the top block, then requests
 * the detail; onApiResult fills the views and reveals the top block half a second later. Tapping
 * the portrait opens it in a photo viewer, but only once the detail has loaded.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import net.dalretec.parents.R;
import net.dalretec.parents.bean.TeacherDetail;
import net.utils.DJOtherUtils;
import net.zalrefen.CustomWebView;
import net.zalrefen.PhotoViewer;

public class TeamIntroductionDetailActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    @BindView(R.id.iv_headImg)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.toplayout)
    LinearLayout mToplayout;
    private static String sContent = "content";
    /**
     * Intent extra key under which the record id travels from startTargetActivity to
     * initTeacherIntroducedetail.
     */
    private static String sId = "sId";
    /**
     * Null until the detail arrives; the portrait click checks it.
     */
    private TeacherDetail mTeacherDetail;

    private CustomWebView mWebView;

    /**
     * 动作跳转
     *
     * @param activity
     */
    public static void startTargetActivity(Activity activity, String content, String id) {
        Intent intent = new Intent(activity, TeamIntroductionDetailActivity.class);
        intent.putExtra(sId, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_introduction_detail);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.team_introduction));
        // Hides the right-side navigation image.
        setRightImage(null, View.GONE);
        initView();

        // Must follow initView so that mWebView exists when the result arrives.
        initTeacherIntroducedetail();
    }


    /**
     * 老师介绍详情
     */
    private void initTeacherIntroducedetail() {
        // The result comes back to onApiResult tagged teacherIntroduceDetail; a missing id extra
        // passes null to the loader.
        mSubscriber = new ProgressSubscriber<TeacherDetail>(this, this, true, ApiType.teacherIntroduceDetail, null);
        DataLoader.getInstance(mContext).teacherIntroduceDetail(mSubscriber, getIntent().getStringExtra(sId));
    }

    private void initView() {
        // The container argument is null here, unlike the header view, which passes its frame
        // layout.
        mWebView = DJOtherUtils.getInstance().initWebView(this,null);
        // Hidden until the detail has loaded and the delay in onApiResult has passed.
        mToplayout.setVisibility(View.GONE);
    }

    /**
     * Reached through the portrait click listener that the binding class installs.
     */
    public void viewsOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_headImg:
                // Ignores taps before the detail has loaded.
                if (mTeacherDetail == null) {
                    return;
                }
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(mTeacherDetail.portrait);
                // A one-item list opened at index 0 shows just this portrait.
                PhotoViewer photoViewer = new PhotoViewer(mContext, 0);
                photoViewer.setStringListPath(urlList);
                photoViewer.showPhotoViewer(v);
                break;
        }
    }

    @Override
    public void onApiResult(Object o, ApiType apiType, Object o1) {
        switch (apiType) {
            case teacherIntroduceDetail:
                if (o instanceof TeacherDetail) {

                    mTeacherDetail = (TeacherDetail) o;
                    GlideLoader.loadRoundImage(this,mIvHeadImg,R.mipmap.ico_touxiang,mTeacherDetail.portrait);
                    mTvName.setText(mTeacherDetail.name);
                    mWebView.loadUrlHtml(this, mTeacherDetail.introduction);
                    // The handler is created on the main thread here, so the top block is made
                    // visible on that thread 500 ms after the content is set.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mToplayout.setVisibility(View.VISIBLE);
                        }
                    },500);
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object o) {
        super.onApiError(apiResult, apiType, o);
    }
}
