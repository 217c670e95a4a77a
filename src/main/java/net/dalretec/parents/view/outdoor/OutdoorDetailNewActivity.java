/*
 * Shows one outdoor activity's details and lets a parent sign up for it. startTargetActivity
 * passes the activity id as an intent extra. onCreate binds the views, builds an
 * ActivityDetailPresenter and asks it for the detail of that id, and the presenter answers through
 * updateData. updateData fills the text fields and loads the HTML body into mWebView; after a
 * short delay it reveals the top and bottom layouts and sets the sign-up button's state. Tapping
 * an open button calls paySubmit, payResultData opens the returned page in WebViewActivity, and a
 * pay-finish event marks the button as signed up.
 */
package net.dalretec.parents.view.outdoor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;
import com.prirario.widget.MsgDialog;

import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.PayResult;
import net.dalretec.parents.bean.find.ActivityDetailBean;
import net.dalretec.parents.presenter.Activity.ActivityDetailPresenter;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.viewinterface.Activity.ActivityDetailContract;
import net.utils.DJOtherUtils;
import net.zalrefen.CustomWebView;

/**
 * 户外活动详情页
 */

public class OutdoorDetailNewActivity extends NavigationBarActivity implements ActivityDetailContract.View {

    /**
     * Extra key shared by startTargetActivity, onCreate and payButtonClick; all three must use the
     * same string for the id to travel through the intent.
     */
    private static String activity_id = "activity_id";
    private ActivityDetailPresenter mPresenter;
    /**
     * Created in initView and released in onDestroy, which first detaches it from
     * mWebviewContainer.
     */
    private CustomWebView mWebView;
    /**
     * These views, with the three layouts below, are assigned by
     * OutdoorDetailNewActivity_ViewBinding during ButterKnife.bind, so they are null until
     * onCreate reaches that call.
     */
    ImageView mIvImg;
    TextView mTvTitle;
    TextView mTvAcitivtyPrice;
    TextView mTvTotalPerson;
    TextView mTvSurplusPeople;
    TextView mTvTeacher;
    TextView mTvDate;
    TextView mTvEndDate;
    TextView mTvPrice;
    TextView mTvApply;


    FrameLayout mWebviewContainer;
    LinearLayout mToplayout;
    RelativeLayout mBottomLayout;


    public static void startTargetActivity(Activity activity, String strID) {
        Intent intent = new Intent(activity, OutdoorDetailNewActivity.class);
        intent.putExtra(activity_id, strID);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        setRightImageStaus(View.GONE);
        // Binding must come before anything that touches the view fields, such as initView hiding
        // the layouts or updateData filling the text.
        ButterKnife.bind(this);
        mPresenter = new ActivityDetailPresenter(this, this);
        createPresenter(mPresenter);
        // The id is read back from the extra written by startTargetActivity; the presenter's reply
        // arrives in updateData.
        mPresenter.getActivityDetail(getIntent().getStringExtra(activity_id));
    }

    @Override
    public void initView() {
        setNavbarTitle(getString(R.string.detail));
        mWebView =  DJOtherUtils.getInstance().initWebView(this, null);
        // Both layouts stay hidden until the delayed runnable in updateData makes them visible.
        mToplayout.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
    }


    private void payButtonClick() {
        //户外活动功能暂时不向老师开放
        if (KindergartenApplication.getInstance().isTeacher()) {
            Toast.makeText(this, "活动报名功能暂时不向老师开放", Toast.LENGTH_SHORT).show();
            return;
        }
        // Parents submit the same id the detail was loaded for; the presenter's answer comes back
        // in payResultData.
        mPresenter.paySubmit(getIntent().getStringExtra(activity_id));
    }

    @Override
    public void updateData(ActivityDetailBean data) {
        // A null result leaves the screen unchanged, with the top and bottom layouts still hidden.
        if (null != data && data instanceof ActivityDetailBean) {
            StringBuffer sb = new StringBuffer();

            mWebView.loadUrlHtml(this, data.content);

            // The count is wrapped in a font tag so Html.fromHtml colors only the number; for a
            // total_num of 30 the text reads 总人数：30人 with 30人 in red.
            sb.append("总人数：").append("<font color='#ff4e4e'>").append(String.valueOf(data.total_num)).append("人").append("</font>");
            mTvTotalPerson.setText(Html.fromHtml(sb.toString()));
            StringBuffer sb1 = new StringBuffer();
            sb1.append("剩余：").append("<font color='#ff4e4e'>").append(String.valueOf(data.remain_num)).append("人").append("</font>");
            mTvSurplusPeople.setText(Html.fromHtml(sb1.toString()));


            GlideLoader.load(mContext, mIvImg, data.cover);

            mTvTitle.setText(data.title);
            // Price is shown with two decimals, so 12.5 becomes ¥ 12.50; the same format fills
            // mTvPrice below.
            mTvAcitivtyPrice.setText(String.format("¥ %.2f", data.price));
            mTvTeacher.setText(String.format("授课老师：%s", data.teacher_name));
            mTvDate.setText(String.format("上课时间：%s", data.specific_time));
            mTvEndDate.setText(String.format("报名截止时间：%s", data.end_time));
            mTvPrice.setText(String.format("¥ %.2f", data.price));

            // 延时显示顶部布局与报名按钮
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mToplayout.setVisibility(View.VISIBLE);
                    mBottomLayout.setVisibility(View.VISIBLE);

                    Drawable draw = ContextCompat.getDrawable(mContext, R.drawable.shape_circle_gray);
                    int strId;

                    // Status is chosen in order: an activity_status of 2 wins over is_enroll, so
                    // an ended activity shows the end label even for a signed-up user. Only the
                    // third branch attaches the click listener that leads to payButtonClick.
                    if (data.activity_status == 2) {
                        strId = R.string.end;
                        draw = ContextCompat.getDrawable(mContext, R.drawable.shape_gray);
                    } else if (data.is_enroll) {
                        //判断是否已报名
                        strId = R.string.apply_successed;
                        draw = ContextCompat.getDrawable(mContext, R.drawable.shape_gray);
                    } else {
                        strId = R.string.apply_now;
                        draw = ContextCompat.getDrawable(mContext, R.drawable.selector_red);
                        mTvApply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payButtonClick();
                            }
                        });
                    }

                    mTvApply.setText(strId);
                    mTvApply.setBackground(draw);
                }
            }, 550);
        }
    }

    @Override
    public void payResultData(PayResult result) {
        if (null != result && result instanceof PayResult) {
            // Only a non-null result opens the payment page; a null one is ignored without any
            // message.
            WebViewActivity.startTargetActivity(this, null, null, result.data);
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Only EventType_Pay_Finish is handled. It switches the button to the signed-up text and
        // gray background without reloading the detail; other event types change nothing.
        switch ((BaseEventType) event.type) {
            case EventType_Pay_Finish:
                mTvApply.setText(R.string.apply_successed);
                mTvApply.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gray));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if initView never created the web view. The view
        // is removed from its container before destroy is called.
        if (null != mWebView) {
            if (null != mWebviewContainer) {
                mWebviewContainer.removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }


    protected void showExitAlertDialog() {
        // Left button clears the app's activity list, finishes this screen and ends the process;
        // the right button's handler does nothing.
        showTipsDialog(getString(R.string.message_exit_app), getString(R.string.confirm), getString(R.string.cancel), new MsgDialog.LeftBtnClickListener() {
            @Override
            public void onClick() {
                ((KindergartenApplication) getApplication()).finishActivityList();
                finish();
                System.exit(0);
            }
        }, new MsgDialog.RightBtnClickListener() {
            @Override
            public void onClick() {

            }
        });
    }

    @Override
    public void onCompelite() {

    }
}
