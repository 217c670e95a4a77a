/*
 * Shows one notice, fetched by the id that arrives in the starting Intent. onCreate sends the
 * detail request right after binding the views, and the result fills the name, time, title and
 * content fields. Teachers also see a read-count row, and tapping it opens a progress screen for
 * the same id. After a successful load the screen posts an event that NoticeFragment handles by
 * reloading its list.
 */
package net.dalretec.parents.view.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.teacher.ReleasingNotices;
import net.dalretec.parents.frame_module.NoticeProgressActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 类：通知详情页
 */
public class NoticeDetailActivity extends NavigationBarActivity implements SubscriberOnNextListener {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_read_count)
    TextView mTvReadCount;
    @BindView(R.id.ll_read_count)
    LinearLayout mLlReadCount;

    /**
     * Extra key used by startTargetActivity to store the id, by onCreate to send the request, and
     * by viewsOnClick to open the progress screen.
     */
    private static final String sId = "noticeId";

    private Context mContext;

    public static void startTargetActivity(Context mContext, String noticeId,boolean newTask) {
        Intent intent = new Intent(mContext, NoticeDetailActivity.class);
        intent.putExtra(sId, noticeId);
        // Callers that are not an Activity pass true, since Android requires
        // FLAG_ACTIVITY_NEW_TASK when a non-Activity context starts an activity.
        if (newTask){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        // mContext must be set here, before the request on the next lines uses it.
        mContext = this;
        setNavbarTitle(getString(R.string.detail));
        // The detail screen has no right-hand navigation action, so the image is cleared and
        // hidden.
        setRightImage(null, View.GONE);
        mSubscriber = new ProgressSubscriber<Object>(NoticeDetailActivity.this, mContext, true, ApiType.noticeDtail, null);
        DataLoader.getInstance(mContext).noticeDtail(mSubscriber, getIntent().getStringExtra(sId));
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {
        switch (type) {
            case noticeDtail:
                if (data instanceof ReleasingNotices) {
                    ReleasingNotices notices = (ReleasingNotices) data;
                    mTvName.setText(notices.user);
                    mTvTime.setText(notices.time);
                    mTvTitle.setText(notices.title);
                    mTvContent.setText(notices.content);
                    if (KindergartenApplication.getInstance().isTeacher()){
                        // The format receives read_num first and total_num second, so the string
                        // resource must take its two arguments in that order.
                        mTvReadCount.setText(String.format(mContext.getString(R.string.read_count_format),notices.read_num,notices.total_num));
                        mLlReadCount.setVisibility(View.VISIBLE);
                    }else {
                        mLlReadCount.setVisibility(View.GONE);
                    }
                    // Making the content selectable lets the user select and copy the notice text.
                    mTvContent.setTextIsSelectable(true);
                    // Posted only after a detail result of the expected type, so a failed request
                    // does not cause the message list to reload.
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_MessageNotifyce, null));

                }
                break;
        }
    }

    @OnClick({R.id.ll_read_count})
    public void viewsOnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_read_count:
                // Integer.valueOf parses the id extra, so the id must be a decimal integer string
                // or a NumberFormatException is thrown.
                NoticeProgressActivity.StartAct(mContext,Integer.valueOf(getIntent().getStringExtra(sId)));
                break;
        }
    }

    @Override
    public void onApiError(ApiResult t, ApiType type, Object tag) {
        super.onApiError(t, type, tag);
    }
}
