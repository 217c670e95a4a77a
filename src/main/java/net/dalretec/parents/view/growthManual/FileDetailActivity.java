/*
 * Shows one student's growth file: a header with name, age, class, portrait and the teacher and
 * parent fill times, followed by a list of answer records. Two requests run in order. init asks
 * for the student's answer info, and only when that reply arrives does onApiResult request the
 * answer list, whose reply builds the list adapter. Both requests use the lifeCycleId and
 * studentUserId extras that StartAct put in the intent. The title bar colours follow the scroll
 * position, and leaving by the title's back button or the back key returns RESULT_OK.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.growthManual.FileHealthDetailAdapter;
import net.dalretec.parents.bean.growthManual.ListAnswerRecordBean;
import net.dalretec.parents.bean.growthManual.StudentAnswerRecordInfoBean;
import net.utils.ToastUtils;

/**
 * 档案详情
 */
public class FileDetailActivity extends BaseActivity implements SubscriberOnNextListener {

    /**
     * The caller must be a NavigationBarActivity, because the context is cast to it to start this
     * screen for a result with request code 1001.
     */
    public static void StartAct(Context context, String lifeCycleId, String title, String studentUserId) {
        Intent intent = new Intent(context, FileDetailActivity.class);
        intent.putExtra("lifeCycleId", lifeCycleId);
        intent.putExtra("title", title);
        intent.putExtra("studentUserId", studentUserId);

        ((NavigationBarActivity) context).startActivityForResult(intent, 1001);
    }

    FrameLayout mFlBack;
    ImageView mIvBack;
    TextView mTvTitle;
    RelativeLayout mRlTitle;
    TextView mTvNameTitle;
    TextView mTvRefresh;
    ImageView mIvHead;
    TextView mTvName;
    TextView mTvAge;
    TextView mTvClass;
    TextView mTvTeacherFillTime;
    TextView mTvParentFillTime;
    RecyclerView mRvHealthDetail;
    NestedScrollView mSv;

    private FileHealthDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // From KitKat on, the title bar's top padding and its height both grow by the status bar
        // height, so its content keeps its original height below the new padding. For example, a
        // 48 px bar with a 24 px status bar becomes 72 px tall, with its content starting 24 px
        // down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = NavigationBarActivity.getStatusBarHeight(this);
            mRlTitle.setPadding(0, statusBarHeight, 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTitle.getLayoutParams();
            layoutParams.height += statusBarHeight;
            mRlTitle.setLayoutParams(layoutParams);
        }
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mRvHealthDetail.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        mRvHealthDetail.setNestedScrollingEnabled(false);

        String lifeCycleId = getIntent().getStringExtra("lifeCycleId");
        String studentUserId = getIntent().getStringExtra("studentUserId");
        mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.getStudentAnswerRecordInfo, null);
        DataLoader.getInstance(mContext).getStudentAnswerRecordInfo(mSubscriber, lifeCycleId, studentUserId);

        // Only teachers see the refresh entry.
        mTvRefresh.setVisibility(KindergartenApplication.getInstance().isTeacher() ? View.VISIBLE : View.GONE);
        initListener();
    }

    private void initListener() {
        // Up to a scroll of 200 dp, converted to pixels by dipToPixels, the bar is green with a
        // white title and back arrow. Beyond that it turns white with a dark title and arrow. A
        // scrollY exactly at the threshold still counts as the top.
        mSv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY <= Utils.dipToPixels(mContext, 200)) {
                mRlTitle.setBackgroundColor(mContext.getResources().getColor(R.color.green_72B85F));
                mTvTitle.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                mIvBack.setImageResource(R.mipmap.ic_white_back);
            } else {
                mRlTitle.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                mTvTitle.setTextColor(mContext.getResources().getColor(R.color.color33));
                mIvBack.setImageResource(R.mipmap.icon_arrow_prev);
            }
        });

        mFlBack.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // Refresh opens the investigation screen with the same three extras and closes this one
        // without setting a result.
        mTvRefresh.setOnClickListener(v -> {
            String lifeCycleId = getIntent().getStringExtra("lifeCycleId");
            String studentUserId = getIntent().getStringExtra("studentUserId");
            String title = getIntent().getStringExtra("title");
            FileInvestigationActivity.StartAct(mContext, lifeCycleId, title, studentUserId);
            finish();
        });
    }

    @Override
    public void onApiResult(Object result, ApiType apiType, Object param) {
        switch (apiType) {
            case getStudentAnswerRecordInfo:
                if (result instanceof StudentAnswerRecordInfoBean) {

                    StudentAnswerRecordInfoBean info = (StudentAnswerRecordInfoBean) result;
                    mTvNameTitle.setText(info.getName());
                    mTvName.setText(String.format(mContext.getString(R.string.name_format), info.getName()));
                    mTvAge.setText(String.format(mContext.getString(R.string.age_format), info.getAge()));
                    mTvClass.setText(String.format(mContext.getString(R.string.class_format), info.getClassName()));
                    GlideLoader.loadRoundImage(mContext, mIvHead, R.mipmap.ico_touxiang, info.getPortrait());
                    // A record date of 0 is treated as not yet filled, so the not_now text is
                    // shown instead of a formatted time. The parent date below follows the same
                    // rule.
                    if (info.getTeacherRecordDate() != 0) {
                        mTvTeacherFillTime.setText(Utils.getDateTimeToyMdms(info.getTeacherRecordDate()));
                    } else {
                        mTvTeacherFillTime.setText(R.string.not_now);
                    }
                    if (info.getParentRecordDate() != 0) {
                        mTvParentFillTime.setText(Utils.getDateTimeToyMdms(info.getParentRecordDate()));
                    } else {
                        mTvParentFillTime.setText(R.string.not_now);
                    }

                    String lifeCycleId = getIntent().getStringExtra("lifeCycleId");
                    String studentUserId = getIntent().getStringExtra("studentUserId");
                    // The list request starts only after the info reply, so the list never arrives
                    // before the header is filled. This second ProgressSubscriber replaces the
                    // first in mSubscriber and passes false where the first passed true.
                    mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.listAnswerRecord, null);
                    DataLoader.getInstance(mContext).listAnswerRecord(mSubscriber, lifeCycleId, studentUserId);
                }
                break;
            case listAnswerRecord:
                if (result instanceof ListAnswerRecordBean) {
                    ListAnswerRecordBean recordBean = (ListAnswerRecordBean) result;
                    List<ListAnswerRecordBean.DataBean> mDatas = recordBean.getData();
                    // Each list reply builds a new adapter that replaces any earlier one.
                    mAdapter = new FileHealthDetailAdapter(mContext, mDatas);
                    mRvHealthDetail.setAdapter(mAdapter);

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default back handling finishes the activity, matching the
        // back button in the title bar.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object param) {
        // A failure of either request only shows the server message as a short toast, and the
        // screen stays as it was.
        ToastUtils.showShort(mContext, result.message);

    }
}
