/*
 * Lists the parents of one student. StartAct passes the student id and name as extras, and a
 * refresh sends a getParent request for that student. The activity itself receives the reply and
 * fills the swipe list. Both reply and error stop the refresh indicator first.
 */
package net.dalretec.parents.homework_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.prirario.widget.SwipeView;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.adapter.ParentListAdapter;
import net.dalretec.parents.homework_module.bean.ParentBean;
import net.utils.ToastUtils;

public class ParentListActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    SwipeView mSwipeView;

    /**
     * The extra keys "studentId" and "name" must match the ones read in init and loadData.
     */
    public static void StartAct(Context context, String studentId, String name) {
        Intent intent = new Intent(context, ParentListActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The title is the student name followed by 家长 (parents).
        setNavbarTitle(getIntent().getStringExtra("name") + "家长");

        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mSwipeView.startRefresh();
    }

    private void loadData() {
        // Each load puts a new subscriber in the inherited mSubscriber field, tagged getParent so
        // that onApiResult can recognise the reply.
        mSubscriber = new ProgressSubscriber<ParentBean>(this, mContext, false, ApiType.getParent,null);
        String studentId = getIntent().getStringExtra("studentId");
        DataLoader.getInstance(mContext).teacherHomeworkParentInfo(mSubscriber, studentId);
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object param) {
        mSwipeView.stopFreshing();
        if (type == ApiType.getParent){
            if (result instanceof ParentBean){
                // A new adapter is built and set for every successful reply, so the list is
                // replaced, not appended to.
                ParentListAdapter parentListAdapter = new ParentListAdapter(mContext);
                ParentBean parentBean = (ParentBean) result;
                List<ParentBean.DataBean> dataBeans = parentBean.getData();
                parentListAdapter.setmList(dataBeans);
                mSwipeView.setAdapter(parentListAdapter);
            }
        }
    }

    @Override
    public void onApiError(ApiResult ar, ApiType type, Object param) {
        mSwipeView.stopFreshing();
        // Errors show the ApiResult's message as a short toast.
        ToastUtils.showShort(mContext, ar.message);

    }
}
