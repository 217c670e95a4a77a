/*
 * Shows a homework's read progress in a list header with two student groups, unread and read, and
 * a hand-in-way label; the list body itself stays empty. Pulling to refresh calls loadData, which
 * sends two homework-detail requests for the id given by setupHomewordInfo. Both replies go to
 * taskListener, which tells them apart by result type and fills the matching views. Tapping the
 * schedule row opens HomeworkScheduleActivity only when the label shows the online hand-in text.
 */
package net.dalretec.parents.homework_module;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirario.JsonUtil;
import com.prirario.widget.SwipeView;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.bean.HomeworkDetailIItem;
import net.dalretec.parents.homework_module.bean.HomeworkReadItem;
import net.dalretec.parents.homework_module.view.GroupStudentView;
import net.utils.ToastUtils;

public class HomeworkProgressFragment extends BaseFragment {
    private TextView mTvHandleHomeWorkType;
    private GroupStudentView unread_view;
    private GroupStudentView read_view;
    private RelativeLayout mRlSchedule;
    /**
     * This field is not assigned here; HomeworkProgressFragment_ViewBinding sets it from the
     * layout, so it is null until binding has run.
     */
    SwipeView swipeView;
    /**
     * The value stays 0 until setupHomewordInfo is called, and loadData treats 0 as no homework
     * and sends no request.
     */
    private int homework_id;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_homework_progress, null);
    }

    public void setupHomewordInfo( int homeworkId){
        this.homework_id = homeworkId;
    }

    @Override
    public void initView() {

        View header = View.inflate(mContext, R.layout.view_homework_progress_header, null);
        mRlSchedule = header.findViewById(R.id.rl_schedule);
        unread_view = header.findViewById(R.id.unread_view_id);
        read_view = header.findViewById(R.id.read_view_id);
        mTvHandleHomeWorkType = header.findViewById(R.id.tv_handle_homework_type);
        swipeView.getListView().addHeaderView(header);
        // The adapter reports zero rows, so the list body stays empty and everything the user sees
        // comes from the header.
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

        swipeView.startRefresh();

        mRlSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the label's text, not stored data, so before the detail reply
                // has set mTvHandleHomeWorkType the tap shows the toast unless the layout's
                // initial text already equals handle_on_line.
                if (TextUtils.equals(mTvHandleHomeWorkType.getText().toString(),
                                getString(R.string.handle_on_line))) {
                        HomeworkScheduleActivity.StartAct(getActivity(),homework_id);
                } else {
                         ToastUtils.show(getString(R.string.homework_not_need_handle_online));
                }
            }
        });

    }

    private void loadData(){
        if(homework_id == 0 ) return;

        // Both requests use ApiType.hwDetail and differ only in the string argument and the result
        // class. The listener must therefore tell replies apart by instanceof rather than by
        // apitype, and the order in which they complete is not fixed.
        ProgressSubscriber psuber = new ProgressSubscriber<HomeworkReadItem>(taskListener, mContext, false, ApiType.hwDetail, null);
        DataLoader.getInstance(mContext).homeworkDetail(psuber, homework_id,"1", HomeworkReadItem.class );

        ProgressSubscriber pDsuber = new ProgressSubscriber<HomeworkDetailIItem>(taskListener, mContext, false, ApiType.hwDetail, null);
        DataLoader.getInstance(mContext).homeworkDetail(pDsuber, homework_id, "2",HomeworkDetailIItem.class );

    }

    private SubscriberOnNextListener taskListener = new SubscriberOnNextListener() {
        @Override
        public void onApiResult(Object object, ApiType apitype, Object tag) {
            // Every reply and every error stops the refresh indicator, so it ends on whichever of
            // the two requests returns first.
            swipeView.stopFreshing();
            if(object instanceof HomeworkReadItem){
                HomeworkReadItem readItem = (HomeworkReadItem)object;
                // Group counts come from the list sizes: for example, three unread students give
                // the title count "3".
                unread_view.loadTitle(mContext.getString( R.string.homework_unread_student ),
                        String.valueOf( readItem.getUnread().size()),
                        readItem.getUnread());
                read_view.loadTitle( mContext.getString( R.string.homework_read_student ),
                        String.valueOf( readItem.getRead().size()),
                        readItem.getRead());
            }else if( object instanceof HomeworkDetailIItem){
                HomeworkDetailIItem hddi = (HomeworkDetailIItem)object;
                mTvHandleHomeWorkType.setText(hddi.getHand_in_way_name());
            }
        }
        @Override
        public void onApiError(ApiResult error, ApiType apitype, Object tag) {
            swipeView.stopFreshing();
            try {
                // The error message is read as a JSON ApiResult. If it is not JSON, or error.error
                // is null, the exception is caught and only printed, and no toast appears.
                ApiResult obj = JsonUtil.fromJson(error.error.getMessage(), ApiResult.class);
                ToastUtils.show(obj.message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
