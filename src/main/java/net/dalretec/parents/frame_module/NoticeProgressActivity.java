/*
 * Shows how far a notice has been read, split into unread and read students. StartAct stores the
 * notice id under "noticeId", and loadData reads it back from the intent. Each load goes through
 * the swipe view's refresh listener, and the shared taskListener fills two group views in a list
 * header. The list itself has no rows, so the header is the only content. Both the success and the
 * error path stop the refresh spinner.
 */
package net.dalretec.parents.frame_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prirario.widget.SwipeView;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.bean.HomeworkReadItem;
import net.dalretec.parents.homework_module.view.GroupStudentView;

/**
 * desc   : 通知阅读进度
 */

public class NoticeProgressActivity extends NavigationBarActivity {

    /**
     * Set by the generated binding during ButterKnife.bind, so it is null until onCreate has bound
     * the views.
     */
    SwipeView swipeView;
    private GroupStudentView unread_view, read_view;


    /**
     * One listener serves every load. Only a HomeworkReadItem result updates the headers; any
     * other data type just stops the spinner. Each count shown is the size of its list, so three
     * unread students shows "3".
     */
    private SubscriberOnNextListener taskListener = new SubscriberOnNextListener() {
        @Override
        public void onApiResult(Object data, ApiType apiType, Object o) {
            swipeView.stopFreshing();
            if (data instanceof HomeworkReadItem) {
                unread_view.loadTitle(mContext.getString(R.string.homework_unread_student),
                        String.valueOf(((HomeworkReadItem) data).getUnread().size()), ((HomeworkReadItem) data).getUnread());
                read_view.loadTitle(mContext.getString(R.string.homework_read_student),
                        String.valueOf(((HomeworkReadItem) data).getRead().size()), ((HomeworkReadItem) data).getRead());
            }
        }

        @Override
        public void onApiError(ApiResult apiResult, ApiType apiType, Object o) {
            swipeView.stopFreshing();
            // The server's message is shown as is, and the header views keep whatever they last
            // showed.
            Toast.makeText(mContext,apiResult.message,Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The extra key must match the one loadData reads; an id left out reaches the request as 0.
     */
    public static void StartAct(Context context, int noticeId) {
        Intent intent = new Intent(context, NoticeProgressActivity.class);
        intent.putExtra("noticeId", noticeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_progress);
        // Binding must come before initView, which uses swipeView right away.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Inflated without a parent; the header becomes attached only once it is added to the list
        // below.
        View header = View.inflate(mContext, R.layout.view_homework_progress_header, null);
        unread_view = (GroupStudentView) header.findViewById(R.id.unread_view_id);
        read_view = (GroupStudentView) header.findViewById(R.id.read_view_id);

        setNavbarTitle(getString(R.string.read_progress));

        swipeView.getListView().addHeaderView(header);
        // A zero count means getView is never asked for a row, so the returned null is never used
        // and only the header shows.
        swipeView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        });
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // In this class loadData runs only from the refresh listener, so this call is what leads
        // to the first load.
        swipeView.startRefresh();
    }

    private void loadData() {
        // Defaults to 0 when the extra is missing.
        int noticeId = getIntent().getIntExtra("noticeId", 0);
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(taskListener, mContext, false, ApiType.noticeProgress, null);
        DataLoader.getInstance(mContext).noticeProgress(progressSubscriber, noticeId, HomeworkReadItem.class);
    }


}
